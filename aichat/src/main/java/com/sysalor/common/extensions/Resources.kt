package com.sysalor.common.extensions

import com.sysalor.common.BaseContext

/** The string resource with this id. */
fun Int.resToString(): String = BaseContext.context.getString(this)
