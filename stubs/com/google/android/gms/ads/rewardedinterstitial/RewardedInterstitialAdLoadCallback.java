// Stand-in for the Google Mobile Ads SDK (AdMob): the answer to a rewarded-interstitial load.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<RewardedInterstitialAd> {}
