/*
 * Callbacks for the splash screen. One stores whether the store reported any purchase. Taps on the
 * ad or the skip button send the user on to the main screen, and a loaded image becomes the ad
 * area's background.
 */
package app.core.download.mvp.ui.listener

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.enjoy.ads.AdError
import com.enjoy.ads.IAdListener
import com.enjoy.ads.NativeAd
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo
import com.obsavel.videodownload.mvp.ui.activity.SplashActivity
import vip.billing.common.pref.VipSharePreference

/** Keeps the subscription state the store reports. */
class SplashPurchaseListener(val activity: SplashActivity) {
    /**
     * Any purchase at all counts as subscribed, and an empty list clears the flag.
     */
    fun onPurchases(purchases: List<String>) =
        VipSharePreference.setGooglePlaySub(activity, purchases.isNotEmpty())
}

/** A tap on the splash ad leaves the splash for the main screen. */
class SplashAdListener(val activity: SplashActivity, val info: SplashImageInfo) : IAdListener {
    override fun onAdLoadSuccess(list: List<NativeAd>) {}
    override fun onAdError(error: AdError) {}
    override fun onAdShowed() {}
    override fun onAdClicked() = SplashActivity.goToMain(activity)
}

/** Shows the loaded splash image in the ad area. */
class SplashImageListener(val activity: SplashActivity, val info: SplashImageInfo) : RequestListener<Drawable> {
    /**
     * Returning false leaves the failure unhandled here, so the ad area keeps its default
     * background.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The background change is posted to the UI thread. Returning false still lets Glide hand
        // the drawable to its target.
        activity.runOnUiThread { activity.findViewById<RelativeLayout>(R.id.rlSplashScreenAd).background = resource }
        return false
    }
}

/**
 * Skipping goes straight to the main screen, the same as tapping the ad.
 */
class SplashSkipClickListener(val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View?) = SplashActivity.goToMain(activity)
}
