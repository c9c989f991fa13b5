/*
 * Carries one integer tag that names an ad-related moment; the three constants are the known tag
 * values, and the tag can be read or replaced after construction.
 */
package com.obsavel.videodownload.ads.event;

public final class AdEvent {
    public static final Companion Companion = new Companion();
    public static final int HOME_CHANGE = 1002;
    public static final int PLAY_FINISH = 1001;
    public static final int DOWNLOAD_FINISH = 1004;

    public int tag;

    public AdEvent(int tag) {
        this.tag = tag;
    }


    public static final class Companion {
        public Companion() {
        }
    }

    public final int getTag() {
        return this.tag;
    }

    public final void setTag(int n) {
        this.tag = n;
    }
}
