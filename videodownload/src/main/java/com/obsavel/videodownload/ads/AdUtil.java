/*
 * Ad display helpers. downCompleteAdHasLoad decides whether a download-complete interstitial is
 * ready and allowed. showAdNametitle replaces a native ad's title with a label made of the channel
 * and a shortened unit id when label display is switched on.
 */
package com.obsavel.videodownload.ads;

import vip.billing.common.pref.VipSharePreference;

import android.content.Context;
import android.text.TextUtils;

import com.obsavel.videodownload.ads.util.AdsShowLogicUtil;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;


public class AdUtil {

    public static boolean isShowAdName = false;

    /**
     * 下载完成 广告是否加载好
     */
    public static boolean downCompleteAdHasLoad(MainActivity mainActivity) {
        // Returns false when the activity is finishing, the user is VIP, interstitials are off in
        // general, or they are off for download success. Only after these checks does it ask
        // whether any of three interstitials has loaded, checking the two AdMob ones before
        // Facebook.
        if (mainActivity.isFinishing()) {
            return false;
        }
        if (VipSharePreference.isVip(mainActivity)) {
            return false;
        }
        if (!AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(mainActivity)) {
            return false;
        }
        if (!AdsShowLogicUtil.INSTANCE.isShowInterstitialForDownloadSuccess(mainActivity)) {
            return false;
        }
        //Admob 广告是否加载
        if (AdmobInterstitialAdForDownComplete.getInstance().isLoaded()) {
            return true;
        }
        if (AdmobDefInterstitialAdForDownComplete.getInstance().isLoaded()) {
            return true;
        }
        //fb 广告是否加载
        if (FaceBookInterstitialAdForDownComplete.getInstance().isLoaded()) {
            return true;
        }
        return false;
    }


    /**
     * 需要显示广告名字时返回广告渠道与ID，否则返回原标题
     */
    public static String showAdNametitle(Context context, String postNativeTitle, String NativeAdType, String native_type, String addId) {
        // The label is shown if the static isShowAdName flag or the stored preference is true.
        // Otherwise the original title is returned, with null turned into "".
        if (!isShowAdName && !context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                .getBoolean("video_download_info", false)) {
            if (postNativeTitle == null || postNativeTitle.equals("")) {
                postNativeTitle = "";
            }
            return postNativeTitle;
        }
        // The unit id is shortened: for "fb" to the part after the last "_", for "ad" to the part
        // after the last "/". Anything still longer than 10 characters keeps only its last 4.
        if (NativeAdType.equals("fb")) {
            int start = addId.lastIndexOf("_");
            addId = addId.substring(start + 1, addId.length());
        }
        if (NativeAdType.equals("ad")) {
            int start = addId.lastIndexOf("/");
            addId = addId.substring(start + 1, addId.length());
        }
        if (addId.length() > 10) {
            int addlenght = addId.length();
            String addRange = addId.substring(addlenght - 4);
            addId = addRange;
        }
        // Example: type "ad", native_type "banner" and id "a/b/1234567890123" give "1234567890123"
        // (13 characters), which is cut to "0123", so the result is "ad-banner==0123". An empty
        // native_type drops the "-banner" part.
        return NativeAdType + (!TextUtils.isEmpty(native_type)? "-" + native_type : "") + "==" +  addId;
    }
}
