// Stand-in for the native ad SDK behind the history list's ad loader: no ad network here, so no ad is ever loaded.
package modules.video.app.ads;

public class BackupAdLoader {
    private static final BackupAdLoader INSTANCE = new BackupAdLoader();

    public static BackupAdLoader getInstance() {
        return INSTANCE;
    }

    public boolean isAdLoaded() {
        return false;
    }
}
