/*
 * Defines the string keys for ad channels and, for each screen, an ordered array of the channels
 * that screen supports. AdTrafficControl.getShuffleAdsRequestParam joins five of these arrays,
 * keeping array order, into comma-separated strings for the ad configuration request. The keys are
 * plain strings, so a value must match what the configuration server and the ad handles expect.
 */
package com.obsavel.videodownload.ads;

public class AdConfig {

    /**
     * 广告标识
     */
    public static final String AD_ADMOB = "ADMOB";
    /**
     * Every placement array lists the AdMob keys as HIGH, then MID, then DEF, so the joined
     * request string keeps that order, for example "ADMOB_HIGH,ADMOB_MID,ADMOB_DEF,FACEBOOK" for
     * the home screen.
     */
    public static final String AD_ADMOB_DEF = "ADMOB_DEF";
    public static final String AD_ADMOB_HIGH = "ADMOB_HIGH";
    public static final String AD_ADMOB_MID = "ADMOB_MID";
    public static final String AD_ENJOYADS = "ENJOYADS";
    public static final String AD_FACEBOOK = "FACEBOOK";
    public static final String AD_FACEBOOK_DEF = "FACEBOOK_DEF";

    public static final String APPWALL_SYSTEM = "system";

    /**
     * LOG
     */
    public static final String AD_TAG = AdConfig.class.getSimpleName();
    /**
     * 主界面
     */
    public static final String[] HOME_INTERSTITIAL_ADS = {
            AD_ADMOB_HIGH,
            AD_ADMOB_MID,
            AD_ADMOB_DEF,
            AD_FACEBOOK,
    };
    /**
     * 工作室
     */
    public static final String[] MySTUDIO_ADS = {
            AD_ADMOB_HIGH,
            AD_ADMOB_MID,
            AD_ADMOB_DEF,
            AD_FACEBOOK,
    };
    /**
     * 播放完成
     */
    public static final String[] PLAY_COMPLETE_ADS = {
            AD_ADMOB_HIGH,
            AD_ADMOB_MID,
            AD_ADMOB_DEF,
            AD_FACEBOOK,
    };
    /**
     * 下载完成
     */
    public static final String[] DOWN_COMPLETE_ADS = {
            AD_ADMOB_HIGH,
            AD_ADMOB_MID,
            AD_ADMOB_DEF,
            AD_FACEBOOK,
    };
    /**
     * 开屏界面
     */
    public static final String[] OPEN_ADS = {
            AD_ADMOB_HIGH,
            AD_ADMOB_MID,
            AD_ADMOB_DEF,
    };
    /**
     * 开屏界面
     */
    public static final String[] SPLASH_SCREEN_ADS = {
            AD_ENJOYADS,
    };
}
