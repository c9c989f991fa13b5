// Stand-in for the Enjoy ads SDK's ad listener.
package com.enjoy.ads;

import java.util.List;

public interface IAdListener {
    void onAdLoadSuccess(List<NativeAd> list);
    void onAdError(AdError error);
    void onAdShowed();
    void onAdClicked();
}
