package com.obsavel.videodownload.VsCommunity.Api;

/** Progress of a request, for a screen that shows it. */
public interface VSCommunityUI {
    void OnVideoShowInitUI();

    void OnVideoShowUpdateUI(int progress);
}
