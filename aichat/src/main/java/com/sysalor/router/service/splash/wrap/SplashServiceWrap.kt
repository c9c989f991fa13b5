package com.sysalor.router.service.splash.wrap

import android.content.Context
import android.content.Intent

/** Starts the app's first screen again, as a fresh task. */
object SplashServiceWrap {
    fun startActivity(context: Context, isHot: Boolean) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("is_hot", isHot)
        context.startActivity(intent)
    }
}
