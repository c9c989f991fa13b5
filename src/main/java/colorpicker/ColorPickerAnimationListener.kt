/*
 * Feeds each animation frame's int value into a ColorPickerView and makes the view apply it.
 */
package colorpicker

import android.animation.ValueAnimator
import com.sysalor.common.view.colorpicker.ColorPickerView

class ColorPickerAnimationListener(
    val colorPickerView: ColorPickerView, color: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        colorPickerView.animatedValue = animation.animatedValue as Int
        colorPickerView.applyAnimatedValue()
    }
}
