/*
 * Gives the subscription VIP service its launchers and a background purchase refresh. Both
 * launcher methods bind the given ActivityResultCaller to VipActivity: one takes an Int and
 * returns a Boolean, the other passes Intents both ways. updateVipInfo hands purchase querying to
 * an IO coroutine and returns at once.
 */
package com.sysalor.aichat.service.vip

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.vip.SubscriptionVipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launcher.BooleanResultLauncher
import launcher.IntentResultLauncher

class SubscriptionVipServiceImpl : SubscriptionVipService {
    /**
     * Callers choose this overload when they only need a yes/no result back from VipActivity.
     */
    override fun vipMainActivityLauncher(caller: ActivityResultCaller
    ): BaseActivityResultLauncher<Int, Boolean> {
        return BooleanResultLauncher(caller, VipActivity::class.java)
    }

    override fun vipMainActivityLauncherByIntent(caller: ActivityResultCaller
    ): BaseActivityResultLauncher<Intent, Intent> {
        return IntentResultLauncher(caller, VipActivity::class.java)
    }

    override fun showCutoutSubVipTipsDialog(
        fragmentManager: FragmentManager, payRequest: (Boolean) -> Unit
    ) {
    }

    override fun updateVipInfo() {
        // GlobalScope is tied to no lifecycle, so the query keeps running after the calling screen
        // is gone. No result is delivered back to the caller.
        GlobalScope.launch(Dispatchers.IO) {
            // When getService() returns null, the block is skipped and no query runs.
            PayServiceWrap.getService()?.run {
                // 查询订阅项
                queryPurchases()
            }
        }
    }
}
