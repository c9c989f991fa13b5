package com.sysalor.aichat.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.dialog.CommonTipsDialog
import com.sysalor.aichat.remote.AppRemoteConfigs
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
import com.sysalor.aichat.pay.data.PaymentInfo
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.aichatnew.mvvm.model.bean.chat.ChatVoiceConfigBean
import com.sysalor.aichatnew.mvvm.model.repositorys.ChatVoiceConfigHolder
import com.sysalor.common.util.SPUtil

/** The home screen's base: widget, deep-link, voice and order steps that the home runs. */
open class BasicHomeActivity : BaseActivity() {

    /** The expert a home-screen widget asks for; -1 when none. */
    suspend fun getExpertId(): Int = intent?.getIntExtra("intent_expert_id", -1) ?: -1

    /** Reads the voice chat's settings (remote "chat_voice_config", JSON) into ChatVoiceConfigHolder. */
    suspend fun loadChatVoice() {
        val json = FirebaseRemoteConfig.getInstance().getString("chat_voice_config")
        runCatching { Gson().fromJson(json, ChatVoiceConfigBean::class.java) }.getOrNull()?.let {
            ChatVoiceConfigHolder.voiceConfig = it
        }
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

    /**
     * When the remote "privacy_version" is newer than the one the user was told of, asks them to
     * read the updated privacy policy, once per version.
     */
    fun privacyUpdateReminder() {
        val version = AppRemoteConfigs.instance.getInt("privacy_version", 0)
        if (version <= SPUtil.getSP("privacy_version_seen", 0)) return
        SPUtil.setSP("privacy_version_seen", version)
        val dialog = CommonTipsDialog()
        dialog.arguments = Bundle().apply {
            putInt(CommonTipsDialog.ARGS_TIPS, R.string.privacy_updated)
            putInt(CommonTipsDialog.ARGS_OK, R.string.privacy_read)
            putInt(CommonTipsDialog.ARGS_NO, R.string.privacy_later)
        }
        dialog.setOnSureClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_privacy))))
        }
        dialog.show(supportFragmentManager, "CommonTipsDialog")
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
