/*
 * Loads native ads for one placement by walking an ordered list of channel entries, one position
 * per initAd call. The list comes from setAdChannel or, when it is missing or too short, from
 * AdConfig.MySTUDIO_ADS with empty ids. initAd reads the name and id at mAdListIndex and posts a
 * main-looper task that starts one of three loaders and then advances the index. release drops the
 * shared instance and the loaders' resources, so the next getInstance starts at position zero with
 * no list.
 */
package com.obsavel.videodownload.ads.handle;

import com.obsavel.maincomponent.util.DebugConfig;

import android.content.Context;
import android.os.Handler;


import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.AdmobDefAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.FaceBookNativeAdForMyStudio;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用所有广告轮询显示和刷新逻辑的管理类
 */
public class MyStudioAdHandle {

    public Context mContext;

    public List<AdItem> mAdChannel;


    /**
     * 广告渠道轮询位置
     */
    public int mAdListIndex = 0;

    public static MyStudioAdHandle mMaterialStoreAdHandle;

    /**
     * Creates the shared handle lazily, on the first call and again on the first call after
     * release has cleared it.
     */
    public static MyStudioAdHandle getInstance() {
        if (mMaterialStoreAdHandle == null) {
            mMaterialStoreAdHandle = new MyStudioAdHandle();
        }
        return mMaterialStoreAdHandle;
    }


    public MyStudioAdHandle() {
        // Takes the application object as context; its main looper is what initAd posts to.
        mContext = VideoDownApplication.Companion.getInstance();
    }

    /**
     * 释放广告资源和实例
     */
    public static void release() {
        // Clearing the static reference means the next getInstance builds a handle with index 0
        // and no channel list.
        mMaterialStoreAdHandle = null;
        //admob和facebook广告资源释放
        FaceBookNativeAdForMyStudio.getInstance().releaseRes();
        AdmobAdvancedNAdForMyVideo.getInstance().releaseRes();
        AdmobDefAdvancedNAdForMyVideo.getInstance().releaseRes();

    }


    /**
     * Only positions 0 and 1 are compared. When they share a name, the second item is dropped and
     * the first item object is appended again, e.g. [HIGH#a, HIGH#b, FACEBOOK] becomes [HIGH#a,
     * FACEBOOK, HIGH#a]. The caller's list is changed in place and a new ArrayList copy is
     * returned; empty and one-item lists pass through unchanged.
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
        // No bounds check here; initAd returns before calling this when the index has reached the
        // list size.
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
     * Returns the live list. When it is null, empty or has one item, every configured name is
     * appended with an empty id, so a one-item list [X] becomes X followed by the configured
     * names.
     */
    public List<AdItem> getAdChannel() {
        if (mAdChannel == null || mAdChannel.size() == 0 || mAdChannel.size() == 1) {
            if (mAdChannel == null) mAdChannel = new ArrayList<>();
            for (int i = 0; i < AdConfig.MySTUDIO_ADS.length; i++) {
                String name = AdConfig.MySTUDIO_ADS[i];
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
     * Once the index reaches the list size nothing is posted, which ends the rotation until
     * setAdListIndex resets it or a new instance is made.
     */
    public void initAd() {
        if (mAdChannel != null) {
            if (getAdListIndex() >= mAdChannel.size())
                return;
        }
        String adName = "";
        if (mAdChannel == null) {
            if (getAdListIndex() >= AdConfig.MySTUDIO_ADS.length) {
                return;
            } else {
                adName = AdConfig.MySTUDIO_ADS[getAdListIndex()];
            }
        } else {
            adName = getAdChannelName();
        }

        String msg = "==========" + adName;
        if (DebugConfig.isDebug && msg != null) {
            String line = msg + " | " + "Thread.currentThread()";
        }

        String finalAdName = adName;
        // When no list was set, getAdChannel inside this call builds it from the configured names,
        // so the id is an empty string.
        final String adId = getAdChannelId();
        // The index advances only when the posted task runs, so two initAd calls made before it
        // runs both read the same position.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int type = -1;
                // ADMOB_HIGH and ADMOB_MID reach the same loader, which also receives the name;
                // the ADMOB_DEF and FACEBOOK loaders get only the id. Any other name loads nothing
                // but still advances the index.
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
                        AdmobAdvancedNAdForMyVideo.getInstance().initNativeAdvcancedAd(mContext, finalAdName, adId);
                        //让轮询+1，请看下面的setAdListIndex方法
                        break;
                    case 1://AdMob
                        AdmobAdvancedNAdForMyVideo.getInstance().initNativeAdvcancedAd(mContext, finalAdName, adId);
                        //让轮询+1，请看下面的setAdListIndex方法
                        break;
                    case 2://AdMob
                        AdmobDefAdvancedNAdForMyVideo.getInstance().initNativeAdvcancedAd(mContext, adId);
                        break;
                    case 3://Facebook
                        FaceBookNativeAdForMyStudio.getInstance().initNativeAd(mContext, adId);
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
     * 返回是否有广告加载成功
     */
    public static boolean isLoadSuccess() {
        //判断所有广告中，是否有一个加载成功
        return AdmobAdvancedNAdForMyVideo.getInstance().isLoaded() || AdmobDefAdvancedNAdForMyVideo.getInstance().isLoaded() || FaceBookNativeAdForMyStudio.getInstance().isLoaded();
    }
}
