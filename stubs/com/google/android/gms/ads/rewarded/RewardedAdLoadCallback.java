// Stand-in for the Google Mobile Ads SDK (AdMob): the answer to a rewarded load.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<RewardedAd> {}
