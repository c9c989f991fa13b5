/*
 * Looks the UpdateService up on the first call and forwards every call to it through a null-safe
 * call.
 */
package com.sysalor.router.service.update.wrap

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentManager
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.update.UpdateService

/** Hands the update calls to the registered UpdateService; without one they do nothing. */
object UpdateServiceWrap {
    /**
     * by lazy runs the lookup a single time; a null result is kept too, so later calls never retry
     * the lookup and stay no-ops.
     */
    private val service by lazy { AutoServiceUtil.load(UpdateService::class.java) }

    fun register() {
        service?.register()
    }

    fun unregister() {
        service?.unregister()
    }

    fun check(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        service?.check(launcher)
    }

    fun updateFragmentManger(fragmentManager: FragmentManager) {
        service?.updateFragmentManger(fragmentManager)
    }
}
