/*
 * Loads an AppLovin MAX adaptive banner for the ad unit taken from an AdBean and reports the
 * outcome as an AdResult. Both load overloads build a MaxAdView, attach a listener, size the view
 * to the full screen width with the adaptive height, and then start loading. They differ only in
 * where the result goes and on which thread the work runs. Load results go to a callback, while
 * display, hide, click and display-failure events go to adListener, which is read when each event
 * fires.
 */
package com.sysalor.ad.max.requestAd

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.sysalor.ad.util.DensityUtil

/**
 * Max横幅广告加载类
 */
class MaxBanner : AdRequest() {
    /**
     * Replaced on every load call; on success, the current view is what the result hands out.
     */
    var adView: MaxAdView? = null
    var adListener: MaxAdListener? = null

    override suspend fun load(context: Context, adBean: AdBean) {
        adView = MaxAdView(adBean.id, context)
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdCollapsed(ad: MaxAd?) {}
            override fun onAdExpanded(ad: MaxAd?) {}


            override fun onAdLoaded(ad: MaxAd?) {
                printAdInfo(adBean,ad?.networkName)
                // Code 0 marks success, and the result carries the banner view itself, so the
                // receiver gets the view to place.
                loadCallBack?.callback(AdResult.SuccessAdResult(
                        adView,
                        adBean,
                        0,
                        "Max横幅广告加载成功"
                ))
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                // Code 2 marks a load failure; a null error or null message gives an empty
                // message.
                loadCallBack?.callback(AdResult.FailAdResult(
                        adBean,
                        2,
                        error?.message ?: ""
                ))
            }

            // Forwarded only if adListener is set when the event fires; while it is null, the
            // event is dropped.
            override fun onAdDisplayed(ad: MaxAd?) {
                adListener?.onAdDisplayed(ad)
            }

            override fun onAdHidden(ad: MaxAd?) {
                adListener?.onAdHidden(ad)
            }

            override fun onAdClicked(ad: MaxAd?) {
                adListener?.onAdClicked(ad)
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                adListener?.onAdDisplayFailed(ad, error)
            }

        })
        //屏幕宽度
        val width = DensityUtil.getScreenWidth(context)
        val adFormat: MaxAdFormat = MaxAdFormat.BANNER
        // The height comes from the SDK's adaptive size for the screen width in dp and is then
        // turned back into pixels. For example, if the SDK gives 50 dp on a density-3 screen, the
        // view is 150 px tall and as wide as the screen.
        val heightDp = adFormat.getAdaptiveSize(AppLovinSdkUtils.pxToDp(context, width), context).height
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)
        adView?.layoutParams = FrameLayout.LayoutParams(
                width,
                heightPx
        )
        // Marks the request as adaptive so the creative matches the height worked out above.
        adView?.setExtraParameter("adaptive_banner", "true");
        adView?.loadAd()
    }

    /**
     * 加载父类接口实现
     *
     * @param context 活动上下文
     * @param adBean  广告配置
     */
    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        // Unlike the suspend overload, everything here is deferred to runOnIdleUiThread, and the
        // result goes to the passed back rather than to loadCallBack.
        runOnIdleUiThread {
            adView = MaxAdView(adBean.id, context)
            adView?.setListener(object : MaxAdViewAdListener {
                override fun onAdCollapsed(ad: MaxAd?) {}
                override fun onAdExpanded(ad: MaxAd?) {}


                override fun onAdLoaded(ad: MaxAd?) {
                    printAdInfo(adBean,ad?.networkName)
                    back?.callback(AdResult.SuccessAdResult(
                            adView,
                            adBean,
                            0,
                            "Max横幅广告加载成功"
                    ))
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    back?.callback(AdResult.FailAdResult(
                            adBean,
                            2,
                            error?.message ?: ""
                    ))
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

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    adListener?.onAdDisplayFailed(ad, error)
                }

            })
            //屏幕宽度
            val width = DensityUtil.getScreenWidth(context)
            val adFormat: MaxAdFormat = MaxAdFormat.BANNER
            val heightDp =
                    adFormat.getAdaptiveSize(AppLovinSdkUtils.pxToDp(context, width), context).height
            val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)
            adView?.layoutParams = FrameLayout.LayoutParams(
                    width,
                    heightPx
            )
            adView?.setExtraParameter("adaptive_banner", "true");
            adView?.loadAd()
        }
    }
}
