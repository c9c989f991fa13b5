package app.base.account.store

import android.content.Context

/** The logged-in Instagram user (its id), kept with the session cookie in prefs video_download_info. */
object LoginStore {
    private fun prefs(context: Context) = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)

    @JvmStatic fun getLoginInfo(context: Context): String? = prefs(context).getString("login_info", "")

    @JvmStatic fun save(context: Context, userId: String, cookie: String) =
        prefs(context).edit().putString("login_info", userId).putString("current_user_cookie", cookie).apply()
}
