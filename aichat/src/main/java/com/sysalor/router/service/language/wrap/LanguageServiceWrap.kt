/*
 * Wraps contexts so they use the app's chosen locale. attachBaseContext returns a new context for
 * an activity's base, and changeAppContext rewrites the application's shared resources in place;
 * both do nothing when no language is stored.
 */
package com.sysalor.router.service.language.wrap

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.sysalor.common.util.SPUtil
import java.util.Locale

/** Applies the language chosen in the app (key "app_language"; empty follows the system). */
object LanguageServiceWrap {
    /**
     * A stored tag such as "pt-BR" becomes language pt, region BR.
     */
    private fun locale(): Locale? = SPUtil.getSP("app_language", "").takeIf { it.isNotEmpty() }?.let { Locale.forLanguageTag(it) }

    fun attachBaseContext(context: Context): Context {
        val locale = locale() ?: return context
        // Works on a copy so the source context's configuration stays untouched.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun changeAppContext(activity: Activity) {
        val locale = locale() ?: return
        val res = activity.applicationContext.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        // Changes the application's own Resources object, so later lookups through the application
        // context use the locale too.
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }
}
