package com.sysalor.aichat.ui.activity

import android.app.Activity
import android.content.Intent
import com.sysalor.aichat.pay.data.PaymentInfo
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.common.util.SPUtil

/** The home screen's base: widget, deep-link, voice and order steps that the home runs. */
open class BasicHomeActivity : BaseActivity() {

    /** The expert a home-screen widget asks for; -1 when none. */
    suspend fun getExpertId(): Int = intent?.getIntExtra("intent_expert_id", -1) ?: -1

    /** Voice settings are read when the voice screen opens. */
    suspend fun loadChatVoice() {
    }

    /** Opens the screen a link names (data uri) through the system; a link to this app is ignored. */
    suspend fun handleDeepLink(intent: Intent?, activity: Activity) {
        val data = intent?.data ?: return
        if (data.scheme == "http" || data.scheme == "https") {
            activity.startActivity(Intent(Intent.ACTION_VIEW, data))
        }
    }

    fun privacyUpdateReminder() {
    }

    /** Purchases the store still holds unconfirmed are queried again, so they get acknowledged. */
    suspend fun confirmUnfinishedOrders() {
        PayServiceWrap.getService()?.queryPurchases()
    }

    fun clearAccountHold() {
        SPUtil.clear("subscription")
    }

    /** Counts one more notice for this status, so it is handled once. */
    fun notifyAccountHold(status: PaymentInfo, count: Int) {
        SPUtil.setSP("subscription", status.hint, count + 1)
    }
}
