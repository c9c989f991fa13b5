package com.sysalor.router.service.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentManager

/** The in-app update check, provided by the module that talks to the store. */
interface UpdateService {
    fun register()
    fun unregister()
    fun check(launcher: ActivityResultLauncher<IntentSenderRequest>)
    fun updateFragmentManger(fragmentManager: FragmentManager)
}
