package com.sysalor.router.service

import java.util.ServiceLoader

/** Finds the implementation of a router service that the app registers (META-INF/services). */
object AutoServiceUtil {
    fun <T> load(clazz: Class<T>): T? = ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
}
