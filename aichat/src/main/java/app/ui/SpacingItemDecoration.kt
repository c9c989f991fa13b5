package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.MainApplication

/**
 * RecyclerView item spacing decoration class with 2 directions width spacing support.
 *
 * @property wideSpacing Horizontal spacing.
 * @property narrowSpacing Second horizontal spacing.
 */
class SpacingItemDecoration(val wideSpacing: Int, val narrowSpacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Apply spacing for RecyclerView items.
     *
     * @param outRect [Rect] final spacing.
     * @param view Item view.
     * @param parent [RecyclerView].
     * @param state [RecyclerView.State].
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast needs a StaggeredGridLayoutManager; any other layout manager throws here. Only
        // the parity of the span index is used, so with more than two spans the columns alternate.
        val i = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        val position = parent.getChildAdapterPosition(view)

        // The first item gets no offsets.
        if (MainApplication.holder.instance.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (position != 0) {
                if (i % 2 == 1) {
                    outRect.right = narrowSpacing
                } else {
                    outRect.right = wideSpacing
                    outRect.left = narrowSpacing
                }
            }
        } else {
            if (position != 0) {
                // Odd spans get the wide gap on the left and the narrow one on the right; even
                // spans get only the narrow gap on the left.
                if (i % 2 == 1) {
                    outRect.left = wideSpacing
                    outRect.right = narrowSpacing
                } else {
                    outRect.left = narrowSpacing
                }
            }
        }
    }
}
