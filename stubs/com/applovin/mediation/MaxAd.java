// Stand-in for the AppLovin MAX SDK: a loaded ad (this stand-in never loads one).
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
    String getAdUnitId();
    double getRevenue();
}
