/*
 * Declares how other modules reach the VIP pages: launchers that take an Int and return a Boolean,
 * or take an Intent and return an Intent, plus a dialog and a refresh of VIP info.
 */
package com.sysalor.router.service.vip

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import com.sysalor.router.launcher.BaseActivityResultLauncher

/** The VIP pages as other modules reach them. */
interface SubscriptionVipService {
    fun vipMainActivityLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Int, Boolean>
    fun vipMainActivityLauncherByIntent(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Intent>
    fun showCutoutSubVipTipsDialog(fragmentManager: FragmentManager, payRequest: (Boolean) -> Unit)
    fun updateVipInfo()
}
