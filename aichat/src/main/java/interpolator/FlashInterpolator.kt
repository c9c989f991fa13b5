package interpolator

import android.animation.TimeInterpolator

/** The pay button's flash: it crosses in the first half of each run, then waits. */
class FlashInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float) = (input * 2f).coerceAtMost(1f)
}
