/*
 * Decides whether to show a full-screen interstitial after a download completes or on the home
 * screen, and shows at most one per call. Each entry point checks the activity, VIP status and the
 * daily limits kept by AdsShowLogicUtil, then asks each provider's singleton whether it has an ad
 * loaded. Both entry points share one daily interstitial counter, so a home show also uses up
 * download-complete allowance. Reading the limits can reset stored counters when a new day begins,
 * so even a call that shows nothing may write preferences.
 */
package com.obsavel.videodownload.ads.util;

import kotlin.jvm.internal.Intrinsics;
import vip.billing.common.pref.VipSharePreference;
import common.feature.data.state.AdShowState;


import com.obsavel.maincomponent.base.MostBaseActivity;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForDownComplete;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForHome;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForDownComplete;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForHome;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForDownComplete;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForHome;



public final class AdsShowUtils {
    public static final AdsShowUtils INSTANCE = new AdsShowUtils();

    /**
     * Shows at most one download-complete interstitial. It tries Facebook, then AdMob, then the
     * AdMob default unit, and the first loaded one wins. The daily count grows only when an ad is
     * actually shown.
     */
    public final void showDownCompleteInterstitialAds(MostBaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A finishing activity returns before any preference read, so no daily reset or count
        // change happens on this path.
        if (activity.isFinishing()) {
            return;
        }
        Boolean isVip = VipSharePreference.isVip(activity);
        Intrinsics.checkNotNullExpressionValue(isVip, "VipSharePreference.isVip(activity)");
        // VIP users, a reached daily cap, or a zero or odd download-success count all skip the ad.
        if (isVip.booleanValue() || !AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(activity) || !AdsShowLogicUtil.INSTANCE.isShowInterstitialForDownloadSuccess(activity)) {
            return;
        }
        FaceBookInterstitialAdForDownComplete instance = FaceBookInterstitialAdForDownComplete.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FaceBookInterstitialAdFo…ownComplete.getInstance()");
        // Only a loaded unit is shown, and the daily count rises right after the show call
        // returns, without waiting for any later ad event.
        if (instance.isLoaded()) {
            // The Facebook unit's show call takes no activity, unlike the two AdMob units below.
            FaceBookInterstitialAdForDownComplete.getInstance().showInterstitialAd();
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
            return;
        }
        AdmobInterstitialAdForDownComplete instance2 = AdmobInterstitialAdForDownComplete.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "AdmobInterstitialAdForDownComplete.getInstance()");
        if (instance2.isLoaded()) {
            AdmobInterstitialAdForDownComplete.getInstance().showInterstitialAd(activity);
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
            return;
        }
        AdmobDefInterstitialAdForDownComplete instance3 = AdmobDefInterstitialAdForDownComplete.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance3, "AdmobDefInterstitialAdFo…ownComplete.getInstance()");
        // If none of the three units is loaded, nothing is shown and the daily count stays as it
        // was.
        if (instance3.isLoaded()) {
            AdmobDefInterstitialAdForDownComplete.getInstance().showAd(activity);
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
        }
    }

    /**
     * Uses the same provider order as download complete, but without the every-second rule and
     * with the AdShowState.disabled switch. Returns true only if an ad was shown.
     */
    public final boolean showHomeInterstitialAds(MostBaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.isFinishing()) {
            return false;
        }
        Boolean isVip = VipSharePreference.isVip(activity);
        Intrinsics.checkNotNullExpressionValue(isVip, "VipSharePreference.isVip(activity)");
        if (isVip.booleanValue() || !AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(activity)) {
            return false;
        }
        // This switch is checked after the cap read, so a disabled call can still reset the
        // counters on a new day before returning false.
        if (AdShowState.disabled) {
            return false;
        }
        FaceBookInterstitialAdForHome instance = FaceBookInterstitialAdForHome.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FaceBookInterstitialAdForHome.getInstance()");
        if (instance.isLoaded()) {
            FaceBookInterstitialAdForHome.getInstance().showInterstitialAd();
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
            return true;
        }
        AdmobInterstitialAdForHome instance2 = AdmobInterstitialAdForHome.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "AdmobInterstitialAdForHome.getInstance()");
        if (instance2.isLoaded()) {
            AdmobInterstitialAdForHome.getInstance().showInterstitialAd(activity);
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
            return true;
        }
        AdmobDefInterstitialAdForHome instance3 = AdmobDefInterstitialAdForHome.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance3, "AdmobDefInterstitialAdForHome.getInstance()");
        // Example: a stored count of 2 passes the cap, one show here raises it to 3, and every
        // later call that day returns false at the cap check.
        if (!instance3.isLoaded()) {
            return false;
        }
        AdmobDefInterstitialAdForHome.getInstance().showAd(activity);
        AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
        return true;
    }
}
