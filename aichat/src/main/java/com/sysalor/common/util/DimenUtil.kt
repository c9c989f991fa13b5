/*
 * Reports the screen size and converts dp to pixels from the display metrics.
 */
package com.sysalor.common.util

import android.content.Context
import com.sysalor.common.BaseContext

object DimenUtil {
    /** The screen size in pixels, as "width*height". */
    @JvmStatic
    fun getPhoneResolution(): String = BaseContext.context.resources.displayMetrics.let { "${it.widthPixels}*${it.heightPixels}" }

    /**
     * Rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
