// Stand-in for the native ad SDK behind the history list's ad loader: no ad network here, so no ad is ever loaded.
package modules.video.app.ads;

public class PrimaryAdLoader {
    private static final PrimaryAdLoader INSTANCE = new PrimaryAdLoader();

    public static PrimaryAdLoader getInstance() {
        return INSTANCE;
    }

    public boolean isAdLoaded() {
        return false;
    }
}
