// Stand-in for the Google Mobile Ads SDK (AdMob): a video ad's player.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
    public void stop() {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
