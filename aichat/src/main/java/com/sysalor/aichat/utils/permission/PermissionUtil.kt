/*
 * Wraps runtime permission requests. request answers true at once when every permission is already
 * granted. Otherwise it registers a one-shot launcher on the activity's result registry and
 * reports whether all permissions were granted. requestPermission maps that answer to the granted
 * or denied callback, and requestPermissionFromFragment goes through the fragment's activity.
 * requestNotificationPermission asks only on API 33 and above.
 */
package com.sysalor.aichat.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sysalor.aichat.bean.permission.PermissionBean

/** Asks for runtime permissions and answers through the granted or denied callback. */
object PermissionUtil {
    /**
     * Makes each registry key unique, so overlapping requests don't replace each other's launcher.
     */
    private var requestCount = 0

    private fun request(activity: ComponentActivity, permissions: Array<String>, result: (Boolean) -> Unit) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            result(true)
            return
        }
        // lateinit lets the callback refer to its own launcher, so it can unregister itself once
        // the answer arrives.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("permission_" + requestCount++, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher.unregister()
            // An empty result, as when the request is cancelled, counts as denied.
            result(it.isNotEmpty() && it.values.all { granted -> granted })
        }
        launcher.launch(permissions)
    }

    /** With showTips, a refusal also shows the feature's message. */
    @JvmStatic
    fun requestPermission(showTips: Boolean, activity: ComponentActivity, bean: PermissionBean, granted: () -> Unit, denied: () -> Unit) {
        request(activity, bean.permissions) {
            if (it) {
                granted()
            } else {
                if (showTips) Toast.makeText(activity, bean.tipsRes, Toast.LENGTH_LONG).show()
                denied()
            }
        }
    }

    @JvmStatic
    fun requestPermissionFromFragment(showTips: Boolean, fragment: Fragment, bean: PermissionBean, granted: () -> Unit, denied: () -> Unit) {
        requestPermission(showTips, fragment.requireActivity(), bean, granted, denied)
    }

    /** Notifications need asking from Android 13 on; earlier they are allowed. */
    fun requestNotificationPermission(activity: ComponentActivity, done: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < 33) {
            done(true)
        } else {
            request(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), done)
        }
    }
}
