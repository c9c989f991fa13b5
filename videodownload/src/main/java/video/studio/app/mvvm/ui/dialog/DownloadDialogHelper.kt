/*
 * Builds and shows the VIP offer and the rating request on the given activity. The VIP dialog's
 * buy button starts a purchase of the vip_subs product. The purchase callback stores the
 * subscription flag that VipSharePreference.isVip reads, then closes the dialog. The rating dialog
 * closes first and then tries to open the store page.
 */
package video.studio.app.mvvm.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.core.download.billing.BillingManager
import com.facebook.videodownload.videodownloaderforfacebook.R
import vip.billing.common.pref.VipSharePreference

object DownloadDialogHelper {
    /** The VIP offer; buying goes through the store, which may refuse. */
    @JvmStatic fun showGoogleVipDialog(activity: Activity, from: Int): Dialog {
        val dialog = AppDialog(activity, R.layout.dialog_google_vip)
        dialog.findViewById<View>(R.id.btnGoogleVipBuy).setOnClickListener {
            BillingManager.getInstance().purchase(activity, "vip_subs") { code, purchases ->
                VipSharePreference.setGooglePlaySub(activity, code == 0 && purchases.isNotEmpty())
                // Code 0 with an empty purchase list stores false but shows no failure toast.
                if (code != 0) Toast.makeText(activity, R.string.str_vip_buy_fail, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }

    /** Asks for a rating; yes opens the app's store page. */
    @JvmStatic fun showGiveMeFiveDialog(activity: Activity, fromExit: Boolean) {
        val dialog = AppDialog(activity, R.layout.dialog_rate_us)
        dialog.findViewById<View>(R.id.btnRateUs).setOnClickListener {
            dialog.dismiss()
            try {
                // A market: link needs a store app. When none is installed, startActivity throws
                // and the toast is shown instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: Exception) {
                Toast.makeText(activity, R.string.str_no_store, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    /**
     * Only dismisses the dialog it was given.
     */
    class DisclaimerTapListener(val activity: Activity, val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) = dialog.dismiss()
    }
}
