package shared.outline.support.generated

import androidx.recyclerview.widget.RecyclerView

/** Clips a list to its outline (rounded backgrounds); the name is the view's id name. */
object OutlineSupport {
    @JvmStatic fun prepareRecyclerView(recyclerView: RecyclerView, name: String) {
        recyclerView.clipToOutline = true
    }
}
