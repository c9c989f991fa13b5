/*
 * Rotates through the home native ad sources, one per initAd call, and starts loading the chosen
 * one on the main thread. The shared instance keeps a source list and a cursor. initAd takes the
 * name and id at the cursor, then posts a task that routes to an Admob advanced, default Admob
 * advanced or Facebook native loader and bumps the cursor. Default names come from
 * AdConfig.MySTUDIO_ADS. releaseRes drops the instance and releases those three loaders.
 */
package com.obsavel.videodownload.ads.handle;

import com.obsavel.maincomponent.util.DebugConfig;

import android.content.Context;
import android.os.Handler;


import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobAdvancedNAdForHome;
import com.obsavel.videodownload.ads.AdmobDefAdvancedNAdForHome;
import com.obsavel.videodownload.ads.FaceBookNativeAdForHome;

import java.util.ArrayList;
import java.util.List;

public class HomeNativeAdHandle {

    public static HomeNativeAdHandle mMaterialStoreAdHandle;

    /**
     * Created on first use; releaseRes resets it, so a later call yields a handle at cursor 0.
     */
    public static HomeNativeAdHandle getInstance() {
        if (null == mMaterialStoreAdHandle) {
            mMaterialStoreAdHandle = new HomeNativeAdHandle();
        }
        return mMaterialStoreAdHandle;
    }

    public Context mContext;
    /**
     * Cursor of the next source; it is advanced only by the task posted to the main looper.
     */
    public int mAdListIndex = 0;
    public List<AdItem> mAdChannel;

    public HomeNativeAdHandle() {
        mContext = VideoDownApplication.Companion.getContext();
    }

    public void initAd() {
        // Once the cursor reaches the size of a supplied list, initAd does nothing. An empty list
        // stops at the first call.
        if (mAdChannel != null && getAdListIndex() >= mAdChannel.size()) {
            return;
        }
        final String adName;
        if (null == mAdChannel) {
            if (getAdListIndex() < AdConfig.MySTUDIO_ADS.length) {
                adName = AdConfig.MySTUDIO_ADS[getAdListIndex()];
            } else {
                return;
            }
        } else {
            adName = getAdChannelName();
        }

        String msg = "==========" + adName;
        // The debug line is only built when debug logging is enabled.
        if (DebugConfig.isDebug && msg != null) {
            String line = Thread.currentThread() + " | " + msg;
        }
        // This lookup can fill a null or too-short list with MySTUDIO_ADS defaults, and it uses
        // entry 0 whenever the cursor has run past the end.
        final String adId = getAdChannelId();
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Both ADMOB_HIGH and ADMOB_MID use the same advanced loader with the name passed
                // through. Names matching no case load nothing, yet the cursor still moves on.
                switch (adName) {
                    case "ADMOB_HIGH":
                        AdmobAdvancedNAdForHome.getInstance().initNativeAdvcancedAd(mContext, adName, adId);
                        break;
                    case "ADMOB_MID":
                        AdmobAdvancedNAdForHome.getInstance().initNativeAdvcancedAd(mContext, adName, adId);
                        break;
                    case "ADMOB_DEF":
                        AdmobDefAdvancedNAdForHome.getInstance().initNativeAdvcancedAd(mContext, adId);
                        break;
                    case "FACEBOOK":
                        FaceBookNativeAdForHome.getInstance().initNativeAd(mContext, adId);
                        break;
                }


                // Incremented on the main thread after the load starts.
                setAdListIndex(getAdListIndex() + 1);
            }
        });

    }

    private String getAdChannelId() {
        // Falls back to index 0 rather than failing when the cursor is out of range.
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
        // Size 0 or 1 triggers appending all MySTUDIO_ADS names with empty ids; for example, one
        // supplied entry becomes that entry followed by every default.
        if (null == mAdChannel || mAdChannel.size() == 0 || mAdChannel.size() == 1) {
            if (null == mAdChannel)
                mAdChannel = new ArrayList<>();
            for (int i = 0; i < AdConfig.MySTUDIO_ADS.length; i++) {
                AdItem adItem = new AdItem();
                adItem.setName(AdConfig.MySTUDIO_ADS[i]);
                adItem.setAd_id("");
                mAdChannel.add(adItem);
            }
        }
        return mAdChannel;
    }

    /**
     * Compares only the first two names. On a match the second entry is removed and the first is
     * re-added last: [A, A', B] becomes [A, B, A]. The argument list is modified, and a new list
     * is returned.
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

    public static void releaseRes() {
        // The static is nulled before the loaders are released, so getInstance starts over with an
        // empty state.
        mMaterialStoreAdHandle = null;
        FaceBookNativeAdForHome.getInstance().releaseRes();
        AdmobAdvancedNAdForHome.getInstance().releaseRes();
        AdmobDefAdvancedNAdForHome.getInstance().releaseRes();
    }
}
