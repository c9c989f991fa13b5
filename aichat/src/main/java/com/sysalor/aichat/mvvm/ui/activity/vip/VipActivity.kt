/*
 * Chooses what the VIP page shows. A VIP sees either the SVIP or the plain membership fragment,
 * decided by the product id of the purchase. Anyone else sees the plans fragment. After a
 * successful payment the same choice runs again with RESULT_OK set, and back presses are ignored
 * while loading is flagged.
 */
package com.sysalor.aichat.mvvm.ui.activity.vip

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.fragment.vip.SvipUserInfoFragment
import com.sysalor.aichat.mvvm.ui.fragment.vip.VipSubInfoPlan03Fragment
import com.sysalor.aichat.mvvm.ui.fragment.vip.VipUserInfoFragment
import com.sysalor.aichat.pay.PaymentStrategy
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.aichatnew.mvvm.viewmodel.vip.SubscriptionVipViewModel
import androidx.activity.viewModels
import kotlinx.coroutines.launch
import vip.VipManager

/**
 * The VIP page: a VIP (subscribed or lifetime) sees the membership, anyone else the plans. Opened with
 * "intent_click_position"; the result is RESULT_OK once the user has paid.
 */
class VipActivity : BaseActivity() {
    private val viewModel by viewModels<SubscriptionVipViewModel>()
    private var showLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        // Only a first creation places the fragment; after recreation the fragment manager
        // restores the one already placed.
        if (savedInstanceState == null) lifecycleScope.launch { showPage() }
    }

    private suspend fun showPage() {
        val page = if (VipManager.instance.isVip()) {
            // Finds the purchase's product id, then checks for a plan whose pair holds that id in
            // first and whose key PaymentStrategy treats as SVIP.
            val productId = viewModel.queryPurchaseInfo().productId
            val strategy = PaymentStrategy.holder.getInstance()
            val svip = strategy.getPlans().any { it.value.first == productId && strategy.isSvip(it.key) }
            if (svip) SvipUserInfoFragment() else VipUserInfoFragment()
        } else VipSubInfoPlan03Fragment()
        // Commits at once and tolerates a saved state, since the coroutine can resume after
        // onSaveInstanceState.
        supportFragmentManager.beginTransaction().replace(R.id.fl_vip, page).commitNowAllowingStateLoss()
    }

    fun setShowLoading(show: Boolean) {
        showLoading = show
    }

    fun paySuccess() {
        setResult(RESULT_OK)
        // Reruns the choice so a user who now counts as VIP is switched to the membership page.
        lifecycleScope.launch { showPage() }
    }

    fun payFail() {}

    /** A user who leaves the purchase gets the free-trial offer. */
    fun payCancel() {
        startActivity(Intent(this, VipFreeTrialActivity::class.java))
    }

    override fun onBackPressed() {
        // While loading is flagged through setShowLoading, back does nothing.
        if (!showLoading) super.onBackPressed()
    }
}
