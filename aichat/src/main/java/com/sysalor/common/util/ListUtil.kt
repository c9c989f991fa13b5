/*
 * A check, callable from Java, that a list is null or empty.
 */
package com.sysalor.common.util

object ListUtil {
    @JvmStatic
    fun isEmpty(list: List<*>?) = list.isNullOrEmpty()
}
