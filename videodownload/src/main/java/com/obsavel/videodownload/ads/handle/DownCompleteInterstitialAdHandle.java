/*
 * Chooses the next interstitial ad source for the download-complete moment and starts loading it
 * on the main thread, one source per initAd call. One shared instance holds the source list and a
 * cursor. Each initAd reads the entry at the cursor and posts the load to the main looper, and the
 * posted task then moves the cursor forward by one. Until setAdChannel supplies a list, source
 * names come from AdConfig.HOME_INTERSTITIAL_ADS. release drops the instance, so the next
 * getInstance starts again at cursor 0, and it frees the three held ad loaders.
 */
package com.obsavel.videodownload.ads.handle;


import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForDownComplete;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForDownComplete;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForDownComplete;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器，用来留在主线程滚动播放离屏广告
 */
public class DownCompleteInterstitialAdHandle {

    public static DownCompleteInterstitialAdHandle mMaterialStoreAdHandle;

    /**
     * Built on the first call and kept until release clears the static field.
     */
    public static DownCompleteInterstitialAdHandle getInstance() {
        if (null == mMaterialStoreAdHandle) {
            mMaterialStoreAdHandle = new DownCompleteInterstitialAdHandle();
        }
        return mMaterialStoreAdHandle;
    }

    public Context mContext;
    /**
     * Cursor into the source list, starting at 0. Only the posted task advances it, so two initAd
     * calls made before the main thread runs both read the same position.
     */
    public int mAdListIndex = 0;
    public List<AdItem> mAdChannel;

    public DownCompleteInterstitialAdHandle() {
        mContext = VideoDownApplication.Companion.getContext();
    }

    public void initAd() {
        // A supplied list that has been walked to its end stops the sequence. An empty list stops
        // it at once, because 0 >= 0.
        if (mAdChannel != null && getAdListIndex() >= mAdChannel.size()) {
            return;
        }
        final String adName;
        if (null == mAdChannel) {
            if (getAdListIndex() < AdConfig.HOME_INTERSTITIAL_ADS.length) {
                adName = AdConfig.HOME_INTERSTITIAL_ADS[getAdListIndex()];
            } else {
                return;
            }
        } else {
            adName = getAdChannelName();
        }

        String msg = "===adName===" + adName;
        // Walks the message in chunks of at most 1998 characters.
        while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
        }
        // getAdChannelId may fill mAdChannel with the default names and empty ids when the list is
        // null or holds fewer than two entries. It falls back to entry 0 when the cursor is past
        // the end.
        final String adId = getAdChannelId();
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // Only the "FACEBOOK" name loads anything here. Any other name still advances the
                // cursor, so the next initAd moves on to the following source.
                switch (adName) {
                    case "FACEBOOK":
                        FaceBookInterstitialAdForDownComplete.getInstance().initInterstitialAd(mContext, adId);
                        break;
                }


                // Runs on the main thread, after the load request has been issued.
                setAdListIndex(getAdListIndex() + 1);
            }
        });

    }

    private String getAdChannelId() {
        int index = getAdListIndex() >= getAdChannel().size() ? 0 : getAdListIndex();
        return getAdChannel().get(index).getAd_id();
    }

    private String getAdChannelName() {
        return getAdChannel().get(getAdListIndex()).getName();
    }

    public void setAdChannel(List<AdItem> adItem) {
        mAdChannel = upData(adItem);
    }

    public List<AdItem> getAdChannel() {
        // A list of size 0 or 1 gets every default name appended after whatever it already holds,
        // each with an empty id. For example, one supplied entry plus N defaults gives N+1
        // entries, with the supplied entry first.
        if (null == mAdChannel || mAdChannel.size() == 0 || mAdChannel.size() == 1) {
            if (null == mAdChannel)
                mAdChannel = new ArrayList<>();
            for (int i = 0; i < AdConfig.HOME_INTERSTITIAL_ADS.length; i++) {
                AdItem adItem = new AdItem();
                adItem.setName(AdConfig.HOME_INTERSTITIAL_ADS[i]);
                adItem.setAd_id("");
                mAdChannel.add(adItem);
            }
        }
        return mAdChannel;
    }

    /**
     * Only the first two entries are compared. If they share a name, the second is removed and the
     * first is appended at the end: [FACEBOOK a, FACEBOOK b, X] becomes [FACEBOOK a, X, FACEBOOK
     * a]. The caller's list is changed in place, and a new ArrayList copy of it is returned.
     */
    private List<AdItem> upData(List<AdItem> adItems) {
        AdItem topOldItem = null;
        for (int index = 0; index < adItems.size(); index++) {
            if (index == 0) {
                topOldItem = adItems.get(0);
            } else {
                if (index == 1) {
                    if (adItems.get(1).getName().equals(topOldItem.getName())) {
                        adItems.remove(1);
                        adItems.add(topOldItem);
                    }
                }
            }
        }
        List<AdItem> adItemsTemp = new ArrayList<>();
        adItemsTemp.addAll(adItems);
        return adItemsTemp;
    }

    public int getAdListIndex() {
        return mAdListIndex;
    }

    public void setAdListIndex(int mAdListIndex) {
        this.mAdListIndex = mAdListIndex;
    }

    public static void release() {
        // Because the static field is cleared first, the next getInstance builds a fresh handle
        // with cursor 0 and no list.
        mMaterialStoreAdHandle = null;
        AdmobInterstitialAdForDownComplete.getInstance().releaseRes();
        AdmobDefInterstitialAdForDownComplete.getInstance().releaseRes();
        FaceBookInterstitialAdForDownComplete.getInstance().releaseRes();
    }
}
