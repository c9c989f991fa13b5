// Stand-in for the AppLovin MAX SDK: a rewarded ad's events.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
    default void onRewardedVideoStarted(MaxAd ad) {}
    default void onRewardedVideoCompleted(MaxAd ad) {}
}
