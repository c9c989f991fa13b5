/*
 * Reads facts about the app, the device and the locale from the platform: package info, Build
 * fields, the first configured locale, the ANDROID_ID setting, and a user id kept through SPUtil
 * under "user_id". Most members are @JvmStatic, so Java callers reach them without INSTANCE.
 * getAndroidId is not, and it reads BaseContext.context instead of taking a context.
 */
package com.sysalor.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.sysalor.common.BaseContext
import java.util.Locale
import java.util.UUID

/** Facts about the app, the device and the user's language, for requests and analytics. */
object AppUtil {
    @JvmStatic
    fun isRunningForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and then the result is false. Only a process named
        // exactly like the package counts, so a process named "pkg:remote" does not match.
        return am.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    /** A random id made once and kept. */
    @JvmStatic
    fun getUserId(): String {
        // A missing key reads as the default "", so an empty value means no id yet. The new UUID
        // is saved so that later calls return the same id. This relies on BaseContext.context
        // being set.
        var id = SPUtil.getSP("user_id", "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            SPUtil.setSP("user_id", id)
        }
        return id
    }

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    /**
     * versionName may be null; the result is "" then.
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Uses the first locale of the current configuration, so en-US gives "en". getLanguageCode
     * returns exactly this value.
     */
    @JvmStatic
    fun getSetLanguageCode(context: Context): String = context.resources.configuration.locales[0].language

    @JvmStatic
    fun getCountryCode(context: Context): String = context.resources.configuration.locales[0].country

    @JvmStatic
    fun getOSModel(): String = Build.MODEL

    @JvmStatic
    fun getOSBrand(): String = Build.BRAND

    /**
     * The API level as digits, such as "33", while getOSRelease gives the release name, such as
     * "13".
     */
    @JvmStatic
    fun getOSVersion(): String = Build.VERSION.SDK_INT.toString()

    @JvmStatic
    fun getOSRelease(): String = Build.VERSION.RELEASE

    fun getAndroidId(): String =
        Settings.Secure.getString(BaseContext.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getLanguageCode(context: Context): String = getSetLanguageCode(context)

    @JvmStatic
    fun getCurrentLanguageCountry(context: Context): String = getLanguageCountry(context)

    @JvmStatic
    fun getAppVersionCode(context: Context): Long = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    /** The build's factory batch; this build has none. */
    @JvmStatic
    fun getFactoryBatchId(): String = ""

    /**
     * Locale en_us gives "en-US". Locale.ROOT keeps the device language from changing the
     * upper-casing. A locale with no country gives "en-".
     */
    @JvmStatic
    fun getLanguageCountry(context: Context): String =
        getSetLanguageCode(context) + "-" + getCountryCode(context).uppercase(Locale.ROOT)
}
