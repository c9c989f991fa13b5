/*
 * An InterstitialAd for tests. It keeps the content callback, drops paid-event listeners and,
 * instead of displaying anything, counts each show call.
 */
package app.testing

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd

/** An AdMob interstitial a test hands the stand-in as its fill (MobileAds.fill); it counts its shows. */
class Interstitial : InterstitialAd() {
    /**
     * Tests read this to check how many times the ad was shown.
     */
    var shows = 0
    private var callback: FullScreenContentCallback? = null
    override fun getFullScreenContentCallback() = callback
    override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
    override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
    override fun getOnPaidEventListener(): OnPaidEventListener? = null
    override fun getResponseInfo() = ResponseInfo()
    /**
     * Only increments the count; the stored callback is never invoked, so no dismissal events
     * reach the caller.
     */
    override fun show(activity: Activity) { shows++ }
}
