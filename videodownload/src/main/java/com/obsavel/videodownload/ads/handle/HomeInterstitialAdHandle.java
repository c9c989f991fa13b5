/*
 * Steps through the home-screen interstitial ad sources, one per initAd call, and starts loading
 * the chosen source on the main thread. A single shared instance keeps the ordered source list and
 * a cursor. initAd picks the name and id at the cursor, then posts a task that dispatches by name
 * to one of the Admob or Facebook loaders and advances the cursor. Without a supplied list, names
 * come from AdConfig.HOME_INTERSTITIAL_ADS with empty ids. release clears the instance and frees
 * the three loaders.
 */
package com.obsavel.videodownload.ads.handle;


import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForHome;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForHome;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForHome;

import java.util.ArrayList;
import java.util.List;

public class HomeInterstitialAdHandle {

    public static HomeInterstitialAdHandle mMaterialStoreAdHandle;

    /**
     * Lazily created singleton; release sets it back to null, so the next call creates a new
     * handle.
     */
    public static HomeInterstitialAdHandle getInstance() {
        if (null == mMaterialStoreAdHandle) {
            mMaterialStoreAdHandle = new HomeInterstitialAdHandle();
        }
        return mMaterialStoreAdHandle;
    }

    public Context mContext;
    /**
     * Index of the next source. It is read when initAd is called but only incremented inside the
     * posted task on the main thread.
     */
    public int mAdListIndex = 0;
    public List<AdItem> mAdChannel;

    public HomeInterstitialAdHandle() {
        mContext = VideoDownApplication.Companion.getContext();
    }

    public void initAd() {
        // Ends the sequence once a supplied list is exhausted; an empty supplied list ends it
        // immediately.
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
        // Reading the id may populate mAdChannel with defaults when it is null or has at most one
        // entry. An out-of-range cursor reads entry 0 instead of throwing.
        final String adId = getAdChannelId();
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // ADMOB_HIGH and ADMOB_MID go to the same loader, which also receives the name.
                // ADMOB_DEF and FACEBOOK receive only the id. An unmatched name loads nothing but
                // still moves the cursor.
                switch (adName) {
                    case "ADMOB_HIGH":
                        AdmobInterstitialAdForHome.getInstance().initInterstitialAd(mContext, adName, adId);
                        break;
                    case "ADMOB_MID":
                        AdmobInterstitialAdForHome.getInstance().initInterstitialAd(mContext, adName, adId);
                        break;
                    case "ADMOB_DEF":
                        AdmobDefInterstitialAdForHome.getInstance().initInterstitialAd(mContext, adId);
                        break;
                    case "FACEBOOK":
                        FaceBookInterstitialAdForHome.getInstance().initInterstitialAd(mContext, adId);
                        break;
                }


                // Advances after the dispatch, so the next initAd call targets the following
                // source.
                setAdListIndex(getAdListIndex() + 1);
            }
        });

    }

    private String getAdChannelId() {
        // Example: with a list of 3 entries and cursor 3, the id of entry 0 is returned.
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
        // Lists of size 0 or 1 are extended with every default name, each with an empty id. A
        // single supplied entry therefore stays first, and the defaults follow it.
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
     * If entries 0 and 1 have equal names, entry 1 is dropped and entry 0 is appended at the end,
     * so the first two entries no longer share that name. The input list is mutated, and a copy is
     * what gets stored.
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
        // Frees the Admob, Facebook and default Admob home interstitial loaders after the handle
        // is dropped.
        mMaterialStoreAdHandle = null;
        AdmobInterstitialAdForHome.getInstance().releaseRes();
        FaceBookInterstitialAdForHome.getInstance().releaseRes();
        AdmobDefInterstitialAdForHome.getInstance().releaseRes();
    }
}
