/*
 * Selects the next home open-screen ad source on each initAd call and starts its loading on the
 * main thread. One shared instance keeps the source list and a cursor. Only the ADMOB_HIGH,
 * ADMOB_MID and ADMOB_DEF names map to a loader here. Without a supplied list, names come from
 * AdConfig.OPEN_ADS. releaseRes drops the instance and releases both open-ad loaders.
 */
package com.obsavel.videodownload.ads.handle;

import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.util.DebugConfig;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.AdConfig;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdmobDefOpenAdForHome;
import com.obsavel.videodownload.ads.AdmobOpenAdForHome;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合开屏广告的控制器
 */
public class HomeOpenAdHandle {
	
	public static volatile HomeOpenAdHandle mMaterialStoreAdHandle;

	/**
	 * Double-checked creation: the volatile field and the class lock let concurrent first calls
	 * share one instance.
	 */
	public static HomeOpenAdHandle getInstance() {
		if (null == mMaterialStoreAdHandle) {
			synchronized (HomeOpenAdHandle.class) {
				if (null == mMaterialStoreAdHandle) {
					mMaterialStoreAdHandle = new HomeOpenAdHandle();
				}
			}
		}
		return mMaterialStoreAdHandle;
	}

	public Context mContext;
	public int mAdListIndex = 0;
	public List<AdItem> mAdChannel;

	public HomeOpenAdHandle() {
		mContext = VideoDownApplication.Companion.getContext();
	}

	public void initAd() {
		// Stops once the cursor reaches the size of a supplied list; an empty supplied list stops
		// immediately.
		if (mAdChannel != null && getAdListIndex() >= mAdChannel.size()) {
			return;
		}
		final String adName;
		if (null == mAdChannel) {
			if (getAdListIndex() < AdConfig.OPEN_ADS.length) {
				adName = AdConfig.OPEN_ADS[getAdListIndex()];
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
		// The id lookup may append OPEN_ADS defaults with empty ids to a null or one-entry list,
		// and it reads entry 0 when the cursor is past the end.
		final String adId = getAdChannelId();
		new Handler(mContext.getMainLooper()).post(() -> {
            // There is no Facebook case. Any name other than the three Admob ones starts no load,
            // but the cursor still advances after the switch.
            switch (adName) {
                case "ADMOB_HIGH":
                    AdmobOpenAdForHome.getInstance().initAd(mContext, adName, adId);
                    break;
                case "ADMOB_MID":
                    AdmobOpenAdForHome.getInstance().initAd(mContext, adName, adId);
                    break;
                case "ADMOB_DEF":
                    AdmobDefOpenAdForHome.getInstance().initAd(mContext, adId);
                    break;
            }
            setAdListIndex(getAdListIndex() + 1);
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

	
	private List<AdItem> getAdChannel() {
		// Both a null list and a list with fewer than two entries get every OPEN_ADS name
		// appended, so one supplied entry becomes that entry followed by all defaults.
		if (null == mAdChannel || mAdChannel.size() == 0 || mAdChannel.size() == 1) {
			if (null == mAdChannel)
			mAdChannel = new ArrayList<>();
			for(int i =0;i<AdConfig.OPEN_ADS.length;i++) {
				AdItem adItem = new AdItem();
				adItem.setName(AdConfig.OPEN_ADS[i]);
				adItem.setAd_id("");
				mAdChannel.add(adItem);
			}
		}
		return mAdChannel;
	}

	/**
	 * When the first two names match, the second entry is removed and the first is appended last,
	 * turning [A, A', B] into [A, B, A]. The caller's list is mutated, and a new ArrayList is
	 * returned.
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

	private int getAdListIndex() {
		return mAdListIndex;
	}

	private void setAdListIndex(int mAdListIndex) {
		this.mAdListIndex = mAdListIndex;
	}

	/**
	 * After the handle is dropped, a new getInstance call yields cursor 0 with no supplied list.
	 */
	public static void releaseRes() {
		mMaterialStoreAdHandle = null;
		AdmobOpenAdForHome.getInstance().releaseRes();
		AdmobDefOpenAdForHome.getInstance().releaseRes();
	}
}
