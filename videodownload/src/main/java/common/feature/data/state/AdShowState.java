package common.feature.data.state;

/** Ad state shared across screens. */
public final class AdShowState {
    /** Set once a home interstitial has been handled. */
    public static boolean homeInterstitialHandled;
    /** Home interstitials are off while this is set. */
    public static boolean disabled;
}
