// Stand-in for the Google Mobile Ads SDK (AdMob): what answered a request.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() { return null; }
}
