package com.brarazo.crop;

public final class BuildConfig {
    public static final String AI_BASE_URL = "https://ai.app.example/";
    public static final String ANALYTICS_BASE_URL = "https://analytics.service.example/";
    public static final String APP_TYPE = "33";
    public static final String BASE_URL = "https://camera.app.example/";
    public static final String BUILD_TYPE = "release";
    public static final String ENJOY_BASE_URL = "https://apis.partner.example/";
    public static final String LIBRARY_PACKAGE_NAME = "com.brarazo.crop";
    public static final String channelName = "googleplay";
    public static final String enjoyChannelName = "GOOGLEPLAY";
    public static final boolean DEBUG = false;
}
