package com.obsavel.videodownload.VsCommunity.Api;

/** The result of a request: its action, the server's return code and the whole response. */
public interface VSApiInterFace {
    void VideoShowActionApiCallBake(String action, int retCode, String response);
}
