/*
 * Stores the VIP flag as google_play_sub in the same video_download_info file that other helpers
 * use, so the key must not collide with theirs. isVip reads only this flag, which is false when it
 * was never set.
 */
package vip.billing.common.pref

import android.content.Context

/** The subscription state last reported by the store (prefs video_download_info). */
object VipSharePreference {
    private fun prefs(context: Context) = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)

    @JvmStatic fun getGooglePlaySub(context: Context): Boolean = prefs(context).getBoolean("google_play_sub", false)
    @JvmStatic fun setGooglePlaySub(context: Context, sub: Boolean) = prefs(context).edit().putBoolean("google_play_sub", sub).apply()
    @JvmStatic fun isVip(context: Context): Boolean = getGooglePlaySub(context)
}
