/*
 * Calls optional ad-network helper classes through reflection, looking each one up by its fully
 * qualified class name at run time. init and addTestDevicesId forward the same arguments to all
 * three helpers in a fixed order, while getAdLoader picks a single helper by a type string. A
 * helper class or method that cannot be found resolves to null and is skipped, so a missing helper
 * never raises an error here. Exceptions thrown inside an invoked helper method are not caught and
 * reach the caller.
 */
package com.sysalor.ad

import android.content.Context
import com.sysalor.ad.adbase.interfaces.AdLoader
import java.lang.reflect.Method

object Utils {

    /**
     * Class.forName needs these exact names, so renaming or moving a helper class makes every
     * lookup for it quietly return null.
     */
    private const val GP_UTIL_NAME = "com.sysalor.ad.GpUtils"
    private const val MAX_UTIL_NAME = "com.sysalor.ad.MaxUtils"
    private const val CN_UTIL_NAME = "com.sysalor.ad.CnUtils"
    private const val METHOD_DEVICE_NAME = "addTestDevicesId"

    private const val METHOD_LOADER_NAME = "getAdLoader"
    private const val METHOD_INIT_NAME = "init"

    /**
     * Resolves a public method by name and parameter types, with null paramTypes meaning a
     * no-argument lookup; any failure, such as ClassNotFoundException or NoSuchMethodException,
     * yields null.
     */
    private fun getUtilClassMethod(
        className: String,
        methodName: String,
        paramTypes: Array<Class<*>>? = null
    ): Method? {
        return try {
            val gpAdLoadClass = Class.forName(className)
            if (paramTypes == null) {
                gpAdLoadClass.getMethod(methodName)
            } else {
                gpAdLoadClass.getMethod(methodName, *paramTypes)
            }

        } catch (e: Exception) {
            null
        }
    }

    fun addTestDevicesId(context: Context, assetPath: String) {
        val addTestDevicesIdMethod = getUtilClassMethod(
            GP_UTIL_NAME,
            METHOD_DEVICE_NAME,
            arrayOf(Context::class.java, String::class.java)
        )
        // A null receiver means the helper method must be static; an instance method would throw
        // here.
        addTestDevicesIdMethod?.invoke(null, context, assetPath)

        val maxAddTestDevicesIdMethod = getUtilClassMethod(
            MAX_UTIL_NAME,
            METHOD_DEVICE_NAME,
            arrayOf(Context::class.java, String::class.java)
        )
        maxAddTestDevicesIdMethod?.invoke(null, context, assetPath)

        val cnAddTestDevicesIdMethod = getUtilClassMethod(
            CN_UTIL_NAME,
            METHOD_DEVICE_NAME,
            arrayOf(Context::class.java, String::class.java)
        )
        cnAddTestDevicesIdMethod?.invoke(null, context, assetPath)
    }

    /**
     * Maps "admob", "max" and "chuanshanjia" to the GP, MAX and CN helpers. Any other type, a
     * missing helper or a return value that is not an AdLoader gives null, e.g. getAdLoader("max")
     * without MaxUtils returns null.
     */
    fun getAdLoader(type: String): AdLoader? {
        var adLoader: AdLoader? = null

        when (type) {
            "admob" -> {
                val method = getUtilClassMethod(
                    GP_UTIL_NAME,
                    METHOD_LOADER_NAME
                )

                (method?.invoke(null) as? AdLoader)?.let { adLoader = it }
            }
            "max" -> {
                val method = getUtilClassMethod(
                    MAX_UTIL_NAME,
                    METHOD_LOADER_NAME
                )
                (method?.invoke(null) as? AdLoader)?.let { adLoader = it }
            }
            "chuanshanjia" -> {
                val method = getUtilClassMethod(
                    CN_UTIL_NAME,
                    METHOD_LOADER_NAME
                )
                (method?.invoke(null) as? AdLoader)?.let { adLoader = it }
            }
        }
        return adLoader
    }

    fun init(context: Context) {
        val gpMethod = getUtilClassMethod(
            GP_UTIL_NAME,
            METHOD_INIT_NAME,
            arrayOf(Context::class.java)
        )
        gpMethod?.invoke(null, context)

        val maxMethod = getUtilClassMethod(
            MAX_UTIL_NAME,
            METHOD_INIT_NAME,
            arrayOf(Context::class.java)
        )
        maxMethod?.invoke(null, context)

        val cnMethod = getUtilClassMethod(
            CN_UTIL_NAME,
            METHOD_INIT_NAME,
            arrayOf(Context::class.java)
        )
        cnMethod?.invoke(null, context)
    }
}
