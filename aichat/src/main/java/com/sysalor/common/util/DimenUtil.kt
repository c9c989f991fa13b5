package com.sysalor.common.util

import com.sysalor.common.BaseContext

object DimenUtil {
    /** The screen size in pixels, as "width*height". */
    @JvmStatic
    fun getPhoneResolution(): String = BaseContext.context.resources.displayMetrics.let { "${it.widthPixels}*${it.heightPixels}" }
}
