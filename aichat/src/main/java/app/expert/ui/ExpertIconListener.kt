package app.expert.ui

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * An expert's animated icon: once loaded, the animation replaces the static image, unless the
 * views were bound to another item (their tag) meanwhile.
 */
class ExpertIconListener(private val image: ImageView, private val animation: LottieAnimationView, private val url: String?) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        if (animation.tag != url) return
        animation.setComposition(result)
        animation.playAnimation()
        animation.visibility = View.VISIBLE
        image.visibility = View.GONE
    }
}
