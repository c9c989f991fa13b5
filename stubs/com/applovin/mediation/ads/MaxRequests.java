// Stand-in for the AppLovin MAX SDK: every ad unit id a load was asked for.
package com.applovin.mediation.ads;

import java.util.ArrayList;
import java.util.List;

public final class MaxRequests {
    /** The ad unit ids loaded so far, oldest first. */
    public static final List<String> requested = new ArrayList<>();
}
