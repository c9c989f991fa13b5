/*
 * Loads an AppLovin MAX rewarded ad for the AdBean's id and reports the load result, then forwards
 * display, hide, click, display-failure and reward events to adListener. There are two entry
 * points: the suspend load reports through the inherited loadCallBack, and the other reports
 * through the passed back inside runOnIdleUiThread. Both require an Activity and keep the created
 * ad in rewardedAd, so each new load overwrites it. Video start and completion events are ignored.
 */
package com.sysalor.ad.max.requestAd

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

class MaxRewarded : AdRequest() {
    /**
     * Set this before the ad is shown; while it is null, every show-time event is silently
     * dropped.
     */
    var adListener: MaxAdListener? = null
    /**
     * Stays null until a load runs, and holds only the latest instance.
     */
    var rewardedAd: MaxRewardedAd? = null
    override suspend fun load(context: Context, bean: AdBean) {
        // Throws before any listener is attached, so a non-Activity context reaches no callback.
        if (context !is Activity) {
            throw Exception("max 插屏广告context 必须是Activity实例")
        }
        rewardedAd = MaxRewardedAd.getInstance(bean.id, context)
        // The listener must be attached before loadAd runs, or the load outcome would never reach
        // loadCallBack.
        rewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                bean.printAdInfo(ad?.networkName)
                // Code 0 with this object as the ad, so the receiver can later show it through
                // rewardedAd.
                loadCallBack?.callback(
                    AdResult.SuccessAdResult(
                        this@MaxRewarded,
                        bean,
                        0,
                        "Max横幅广告加载成功"
                    )
                )
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                adListener?.onAdDisplayed(ad)
            }

            override fun onAdHidden(ad: MaxAd?) {
                adListener?.onAdHidden(ad)
            }

            override fun onAdClicked(ad: MaxAd?) {
                adListener?.onAdClicked(ad)
            }

            override fun onAdLoadFailed(s: String?, e: MaxError?) {
                // Code 2; the message is empty when the error is null.
                loadCallBack?.callback(AdResult.FailAdResult(bean, 2, e?.message ?: ""))
            }

            override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) {
                adListener?.onAdDisplayFailed(ad, e)
            }

            // Empty, so the reward reaches callers only through onUserRewarded.
            override fun onRewardedVideoStarted(ad: MaxAd?) {

            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {

            }

            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                adListener?.onUserRewarded(ad, reward)
            }
        })

        // Does nothing if rewardedAd is null.
        rewardedAd?.run {
            loadAd()
        }
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        if (context !is Activity) {
            throw Exception("max 插屏广告context 必须是Activity实例")
        }
        // The Activity check above runs synchronously, so the exception reaches the caller
        // directly rather than the UI-thread task.
        runOnIdleUiThread {// 在ui线程初始化广告
            rewardedAd = MaxRewardedAd.getInstance(adBean.id, context)
            rewardedAd?.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    adBean.printAdInfo(ad?.networkName)

                    back?.callback(
                        AdResult.SuccessAdResult(
                            this@MaxRewarded,
                            adBean,
                            0,
                            "Max横幅广告加载成功"
                        )
                    )
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    adListener?.onAdDisplayed(ad)
                }

                override fun onAdHidden(ad: MaxAd?) {
                    adListener?.onAdHidden(ad)
                }

                override fun onAdClicked(ad: MaxAd?) {
                    adListener?.onAdClicked(ad)
                }

                override fun onAdLoadFailed(s: String?, e: MaxError?) {
                    // Uses the same codes as the suspend variant: 0 for success, 2 for failure.
                    back?.callback(AdResult.FailAdResult(adBean, 2, e?.message ?: ""))
                }

                override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) {
                    adListener?.onAdDisplayFailed(ad, e)
                }

                override fun onRewardedVideoStarted(ad: MaxAd?) {

                }

                override fun onRewardedVideoCompleted(ad: MaxAd?) {

                }

                override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                    adListener?.onUserRewarded(ad, reward)
                }
            })

            rewardedAd?.run {
                loadAd()
            }
        }
    }

}
