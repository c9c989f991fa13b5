/*
 * Callback contract for an ad load that ends with either a list of native ads or a failure.
 */
package com.obsavel.videodownload.ads.enjoy;

import com.enjoy.ads.NativeAd;

import java.util.List;

public interface AdLoadingListener {
    abstract public void onLoadSuccess(List<NativeAd> list);

    abstract public void onLoadFailed();

}
