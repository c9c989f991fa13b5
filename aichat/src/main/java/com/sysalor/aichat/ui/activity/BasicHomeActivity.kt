package com.sysalor.aichat.ui.activity

import android.app.Activity
import android.content.Intent
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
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

    /** Opens what a link names: an expert's chat (expert_id), or a web page in the browser. */
    suspend fun handleDeepLink(intent: Intent?, activity: Activity) {
        val data = intent?.data ?: return
        val expertId = data.getQueryParameter("expert_id")?.toIntOrNull()
        if (expertId != null) {
            ExpertsRepository.instance.getExperts().find { it.id == expertId }?.let { ChatActivity.start(activity, 0, it) }
        } else if (data.scheme == "http" || data.scheme == "https") {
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
