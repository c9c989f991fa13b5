/*
 * Helpers for the recommend library: logging gated on RecommendLib.instance.isLog, package checks
 * and launches, device facts read from RecommendLib.context, clipboard access, and a separate
 * preference file "recommend_lib". These objects share names with the app's common util objects
 * but sit in this package, so the imports decide which one is used.
 */
package com.sysalor.librecommend.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.sysalor.librecommend.RecommendLib

fun recommendLog(tag: String, msg: String) {
    if (RecommendLib.instance.isLog) Log.d(tag, msg)
}

fun recommendLogE(tag: String, msg: String) {
    if (RecommendLib.instance.isLog) Log.e(tag, msg)
}

object AppUtil {
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * becomes false.
     */
    fun checkApkExist(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun openApkByPackageName(context: Context, packageName: String) {
        // Does nothing when the package has no launch intent. NEW_TASK lets a context that is not
        // an activity start it.
        context.packageManager.getLaunchIntentForPackage(packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Opens the app's page in the Play Store; false when that fails. */
    fun gotoGooglePlay(context: Context, packageName: String): Boolean = try {
        // setPackage limits the intent to the store app, so if that app is missing, startActivity
        // throws and the result is false.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    } catch (e: Exception) {
        false
    }

    fun getFactoryBatchId() = ""

    fun getOSRelease(): String = Build.VERSION.RELEASE

    /**
     * RecommendLib.context must be set before this runs.
     */
    fun getAppVersionCode(): Long = RecommendLib.context.let { it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode }

    fun getOSModel(): String = Build.MODEL

    fun getOSBrand(): String = Build.BRAND

    fun getAndroidId(): String = Settings.Secure.getString(RecommendLib.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object ClipUtils {
    private fun manager(context: Context) = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Puts an empty text clip in place rather than no clip, so getClipData then returns "".
     */
    fun clearClipBoard(context: Context) {
        manager(context).setPrimaryClip(ClipData.newPlainText("", ""))
    }

    fun copyToClipboard(context: Context, text: String) {
        manager(context).setPrimaryClip(ClipData.newPlainText("", text))
    }

    /**
     * Null when there is no clip or its first item has no text.
     */
    fun getClipData(context: Context): String? = manager(context).primaryClip?.getItemAt(0)?.text?.toString()
}

object SPUtil {
    private fun sp(context: Context) = context.getSharedPreferences("recommend_lib", Context.MODE_PRIVATE)

    /**
     * Boolean and String values share one file. Reading a key with the other type's getter throws
     * ClassCastException.
     */
    fun getSP(context: Context, key: String, def: Boolean) = sp(context).getBoolean(key, def)

    fun setSP(context: Context, key: String, value: Boolean) = sp(context).edit().putBoolean(key, value).apply()

    /** The library's settings, such as "recommend_base_url". */
    fun getSP(context: Context, key: String, def: String) = sp(context).getString(key, def) ?: def

    fun setSP(context: Context, key: String, value: String) = sp(context).edit().putString(key, value).apply()
}

object DimenUtil {
    /**
     * Width comes first, as in "1080*2400".
     */
    fun getPhoneResolution(): String = RecommendLib.context.resources.displayMetrics.let { "${it.widthPixels}*${it.heightPixels}" }
}
