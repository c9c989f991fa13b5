// Stand-in for the native ad SDK behind the history list's ad loader: no ad network here, so no ad is ever loaded.
package modules.video.app.ads;

public class FallbackAdLoader {
    private static final FallbackAdLoader INSTANCE = new FallbackAdLoader();

    public static FallbackAdLoader getInstance() {
        return INSTANCE;
    }

    public boolean isAdLoaded() {
        return false;
    }
}
