/*
 * Turns tag-scoped ad event broadcasts into calls on a single AdListener. registerAdReceiver
 * creates a receiver, stores the tag and registers it for nine actions, each being the tag
 * followed by a fixed suffix. onReceive compares the incoming action against the same
 * concatenations and calls the matching listener method. The listener is attached afterwards
 * through addAdListener, so broadcasts that arrive before that are dropped. Because the tag is
 * part of every action, receivers registered with different tags only hear their own events.
 */
package com.sysalor.ad.adbase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE

class AdBroadcastReceiver : BroadcastReceiver() {
    /**
     * Holds one listener, and each addAdListener call replaces the previous one.
     */
    private var adListener: AdListener? = null;
    private var adTag: String = ""
    fun addAdListener(onAdListener: NormalAdListener) {
        adListener = onAdListener
    }

    /**
     * Builds a NormalAdListener and runs the block with it as receiver so the caller can configure
     * its callbacks, then stores it.
     */
    fun addAdListener(onAdListener: NormalAdListener.() -> Unit) {
        val normalAdListener = NormalAdListener()
        onAdListener.invoke(normalAdListener)
        adListener = normalAdListener
    }

    companion object {
        @JvmStatic
        fun registerAdReceiver(
            contextWrapper: Context,
            adTag: String
        ): AdBroadcastReceiver {
            val adBroadcastReceiver = AdBroadcastReceiver()
            adBroadcastReceiver.adTag = adTag
            val intentFilter = IntentFilter()
            // Each action string is the tag plus a suffix, e.g. tag "splash" gives
            // "splash.com.sysalor.ad.onAdShow"; onReceive must build exactly the same strings or
            // the event is ignored.
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdShow")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdClose")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdClick")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdLoaded")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdRewarded")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdLoadedFail")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdDisLike")

            intentFilter.addAction(adTag + ".com.sysalor.ad.onAdSkip")
            intentFilter.addAction(adTag + ".com.sysalor.ad.onTimeOver")
            // Priority only changes delivery order for ordered broadcasts.
            intentFilter.priority = 1000


            try {
                // Both branches register the receiver as not exported, so broadcasts sent by other
                // apps are not delivered to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    contextWrapper.registerReceiver(
                        adBroadcastReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    ContextCompat.registerReceiver(
                        contextWrapper,
                        adBroadcastReceiver,
                        intentFilter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
            } catch (all: Throwable) {
                // Registration failures are only logged, and the receiver is still returned
                // unregistered, so it will never fire.
                adLogE("广告", all.message)
                adLogE("广告", all.localizedMessage)
            }
            // The caller owns the returned receiver and must unregister it from the same context
            // when done.
            return adBroadcastReceiver
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            when (intent?.action) {
                adTag + ".com.sysalor.ad.onAdShow" -> {
                    var extra = intent.getSerializableExtra("ad_bean")
                    // A missing or non-AdBean extra falls back to a new AdBean, so onAdShow and
                    // onAdClose never receive null; the other events carry no bean.
                    var adBean = (extra as? AdBean) ?: AdBean()
                    adListener?.onAdShow(adBean)
                }

                adTag + ".com.sysalor.ad.onAdClose" -> {
                    var extra = intent.getSerializableExtra("ad_bean")
                    var adBean = (extra as? AdBean) ?: AdBean()
                    adListener?.onAdClose(adBean)
                }

                adTag + ".com.sysalor.ad.onAdClick" -> {
                    adListener?.onAdClick()
                }

                adTag + ".com.sysalor.ad.onAdLoaded" -> {
                    adListener?.onAdLoaded()
                }

                adTag + ".com.sysalor.ad.onAdRewarded" -> {
                    adListener?.onAdRewarded()
                }

                adTag + ".com.sysalor.ad.onAdLoadedFail" -> {
                    adListener?.onAdLoadedFail()
                }

                adTag + ".com.sysalor.ad.onAdDisLike" -> {
                    adListener?.onAdDisLike()
                }

                adTag + ".com.sysalor.ad.onAdSkip" -> {
                    adListener?.onAdSkip()
                }

                adTag + ".com.sysalor.ad.onTimeOver" -> {
                    adListener?.onTimeOver()
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            // Exceptions from the extras or from a listener callback are logged and swallowed
            // rather than propagated out of onReceive.
            e.printStackTrace()
            adLog("广告", "广告-crash:$e")
        }
    }
}
