/*
 * Runs the store's flexible in-app update. check asks the update manager for update info and, when
 * a flexible update is available, starts the flow through the given launcher. register hooks a
 * listener that shows a restart dialog once the download finishes, and confirming that dialog
 * installs the update. The dialog needs a fragment manager passed in through updateFragmentManger
 * first; without one, the downloaded notice is dropped. register has to come before the download
 * ends for the prompt to appear.
 */
package com.sysalor.aichat.update

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.dialog.CommonTipsDialog
import com.sysalor.common.BaseContext
import com.sysalor.router.service.update.UpdateService

/** The router's update service: a newer version in the store downloads in the background, then asks to restart. */
class UpdateServiceImpl : UpdateService {
    private val manager = AppUpdateManagerFactory.create(BaseContext.context)
    private var fragmentManager: FragmentManager? = null
    /**
     * Fires on every change of install state; only DOWNLOADED leads to the prompt.
     */
    private val listener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) askRestart()
    }

    override fun register() = manager.registerListener(listener)

    override fun unregister() = manager.unregisterListener(listener)

    override fun check(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }
    }

    override fun updateFragmentManger(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    private fun askRestart() {
        val fragmentManager = fragmentManager ?: return
        val dialog = CommonTipsDialog()
        dialog.arguments = Bundle().apply {
            putInt(CommonTipsDialog.ARGS_TIPS, R.string.update_downloaded)
            putInt(CommonTipsDialog.ARGS_OK, R.string.update_restart)
            putInt(CommonTipsDialog.ARGS_NO, R.string.privacy_later)
        }
        // completeUpdate installs the downloaded update and restarts the app.
        dialog.setOnSureClickListener { manager.completeUpdate() }
        dialog.show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "UpdateDialog"
    }
}
