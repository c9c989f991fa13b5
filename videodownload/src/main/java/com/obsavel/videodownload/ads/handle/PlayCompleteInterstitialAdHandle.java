/*
 * Loads interstitial ads shown after playback by rotating through an ordered list of channel
 * entries, one per initAd call, and picks a loaded ad at display time. The list comes from
 * setAdChannel or, when missing or too short, from the names in AdConfig.HOME_INTERSTITIAL_ADS
 * with empty ids. initAd reads the name and id at mAdListIndex and posts a main-looper task that
 * starts one of three loaders and advances the index. showPlayCompleteInterstitialAds ignores the
 * index: it checks the activity and the AdsShowLogicUtil limits, then shows whichever loader
 * reports a loaded ad.
 */
package com.obsavel.videodownload.ads.handle;


import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForPlayComplete;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForPlayComplete;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForPlayComplete;
import com.obsavel.videodownload.ads.util.AdsShowLogicUtil;


import java.util.ArrayList;
import java.util.List;

public class PlayCompleteInterstitialAdHandle {

    public Context mContext;

    public List<AdItem> mAdChannel;


    /**
     * 广告渠道轮询位置
     */
    public int mAdListIndex = 0;

    public static PlayCompleteInterstitialAdHandle mMaterialStoreAdHandle;

    /**
     * Creates the shared handle lazily, on the first call and on the first call after release.
     */
    public static PlayCompleteInterstitialAdHandle getInstance() {
        if (mMaterialStoreAdHandle == null) {
            mMaterialStoreAdHandle = new PlayCompleteInterstitialAdHandle();
        }
        return mMaterialStoreAdHandle;
    }


    public PlayCompleteInterstitialAdHandle() {
        mContext = VideoDownApplication.Companion.getInstance();
    }


    /**
     * 释放广告资源和实例
     */
    public static void release() {
        // Nulling the static reference first makes the next getInstance start over with index 0
        // and no channel list.
        mMaterialStoreAdHandle = null;
        //admob和facebook广告资源释放
        AdmobInterstitialAdForPlayComplete.getInstance().releaseRes();
        AdmobDefInterstitialAdForPlayComplete.getInstance().releaseRes();
        FaceBookInterstitialAdForPlayComplete.getInstance().releaseRes();
    }


    /**
     * Compares only the first two entries; on equal names the second is removed and the first item
     * object is appended, so [HIGH#a, HIGH#b, FACEBOOK] becomes [HIGH#a, FACEBOOK, HIGH#a]. The
     * argument list is mutated and a separate ArrayList copy is returned.
     */
    private List<AdItem> upData(List<AdItem> list) {
        AdItem item = null;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                item = list.get(0);
            } else if (i == 1) {
                AdItem item1 = list.get(1);
                if (item1.getName().equals(item.getName())) {
                    list.remove(1);
                    list.add(item);
                }
            }
        }
        List<AdItem> fmAdConfig = new ArrayList<>();
        fmAdConfig.addAll(list);
        return fmAdConfig;
    }

    /**
     * 获取当前轮询位置的广告渠道名称
     */
    private String getAdChannelName() {
        // Unchecked index; initAd only reaches this after confirming the index is below the list
        // size.
        AdItem item = getAdChannel().get(getAdListIndex());
        return item.getName();
    }

    /**
     * 获取当前轮询位置的广告渠道Id，越界时取第一项
     */
    private String getAdChannelId() {
        AdItem item = getAdChannel().size() <= getAdListIndex() ? getAdChannel().get(0) : getAdChannel().get(getAdListIndex());
        return item.getAd_id();
    }

    /**
     * Hands back the live list. A null, empty or one-item list gets every name from
     * HOME_INTERSTITIAL_ADS appended with an empty id; lists of two or more are returned
     * untouched.
     */
    public List<AdItem> getAdChannel() {
        if (mAdChannel == null || mAdChannel.size() == 0 || mAdChannel.size() == 1) {
            if (mAdChannel == null) mAdChannel = new ArrayList<>();
            for (int i = 0; i < AdConfig.HOME_INTERSTITIAL_ADS.length; i++) {
                String name = AdConfig.HOME_INTERSTITIAL_ADS[i];
                AdItem item = new AdItem();
                item.setName(name);
                item.setAd_id("");
                mAdChannel.add(item);
            }
        }
        return mAdChannel;
    }

    public int getAdListIndex() {
        return mAdListIndex;
    }

    public void setAdListIndex(int mAdListIndex) {
        this.mAdListIndex = mAdListIndex;
    }

    /**
     * Returns without posting once every position has been used, so repeated calls stop loading
     * until the index is reset.
     */
    public void initAd() {
        if (mAdChannel != null) {
            if (getAdListIndex() >= mAdChannel.size())
                return;
        }
        String adName = "";
        // Without a list, the configured array serves for both the bounds check and the name at
        // this position.
        if (mAdChannel == null) {
            if (getAdListIndex() >= AdConfig.HOME_INTERSTITIAL_ADS.length) {
                return;
            } else {
                adName = AdConfig.HOME_INTERSTITIAL_ADS[getAdListIndex()];
            }
        } else {
            adName = getAdChannelName();
        }

        // 按 1998 个字符分段
        String msg = "===adName===" + adName;
        while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
        }

        String finalAdName = adName;
        // getAdChannel inside this call may build the list from configured names, giving an empty
        // id when setAdChannel was never called.
        final String adId = getAdChannelId();
        // The index moves forward only inside the posted task, so calls made before it runs reuse
        // the same position.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int type = -1;
                // ADMOB_HIGH and ADMOB_MID share one loader that also gets the name; ADMOB_DEF and
                // FACEBOOK use their own loaders with the id only. An unknown name loads nothing,
                // yet the index still advances.
                switch (finalAdName) {
                    case "ADMOB_HIGH":
                        type = 0;
                        break;
                    case "ADMOB_MID":
                        type = 1;
                        break;
                    case "ADMOB_DEF":
                        type = 2;
                        break;
                    case "FACEBOOK":
                        type = 3;
                        break;
                    default:
                        break;
                }
                switch (type) {
                    case 0://AdMob
                        // Read with the name, before the task is posted, so the id comes from the
                        // same position that chose the name.
                        AdmobInterstitialAdForPlayComplete.getInstance().initInterstitialAd(mContext, finalAdName, adId);
                        //让轮询+1，请看下面的setAdListIndex方法
                        break;
                    case 1://AdMob
                        AdmobInterstitialAdForPlayComplete.getInstance().initInterstitialAd(mContext, finalAdName, adId);
                        //让轮询+1，请看下面的setAdListIndex方法
                        break;
                    case 2://AdMob
                        AdmobDefInterstitialAdForPlayComplete.getInstance().initInterstitialAd(mContext, adId);
                        break;
                    case 3://Facebook
                        FaceBookInterstitialAdForPlayComplete.getInstance().initInterstitialAd(mContext, adId);
                        break;
                    default:
                        break;
                }
                //维护一下广告渠道轮询位置的加1
                setAdListIndex(getAdListIndex() + 1);
            }
        });
    }

    /**
     * 设置广告渠道列表；第二项与第一项同名时，第二项被移除并把第一项追加到末尾
     */
    public void setAdChannel(List<AdItem> list) {
        mAdChannel = upData(list);
    }



    /**
     * 显示完整观看视频后弹出的插页广告
     */
    public void showPlayCompleteInterstitialAds(Activity activity) {

        // A finishing or destroyed activity gets no ad and leaves the daily count alone.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        //控制总弹出条件（请看AdsShowLogicUtil注释）
        if (!AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(activity)) {
            return;
        }
        //根据播放完成场景的控制条件来决定是否显示广告
        if (!AdsShowLogicUtil.INSTANCE.isShowInterstitialForPlayComplete(activity)) {
            // The scene rule is consulted only after the overall rule has passed.
            return;
        }
        // Fixed priority independent of the rotation order: Facebook first, then the loader used
        // by ADMOB_HIGH and ADMOB_MID, then the ADMOB_DEF loader. At most one ad is shown per
        // call, and the daily count is saved only when one is shown; with nothing loaded the call
        // does nothing.
        if (FaceBookInterstitialAdForPlayComplete.getInstance().isLoaded()) {
            FaceBookInterstitialAdForPlayComplete.getInstance().showInterstitialAd();
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
        } else if (AdmobInterstitialAdForPlayComplete.getInstance().isLoaded()) {
            // The AdMob loaders take the activity to show in, while the Facebook one is called
            // without it.
            AdmobInterstitialAdForPlayComplete.getInstance().showInterstitialAd(activity);
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
        } else if (AdmobDefInterstitialAdForPlayComplete.getInstance().isLoaded()) {
            AdmobDefInterstitialAdForPlayComplete.getInstance().showAd(activity);
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(activity);
        }

    }


}
