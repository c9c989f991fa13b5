// Stand-in for the AppLovin MAX SDK: a reward earned.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
    String getLabel();
}
