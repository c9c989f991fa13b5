/*
 * Carries one splash ad entry: an id, an ad type code and its value, an image URL, a deeplink, an
 * optional NativeAd object and a width and height. The five-argument constructor fills only the
 * id, type, value, URL and deeplink, so nativeAd stays null and both sizes stay 0 until their
 * setters or setWidthHeight are called.
 */
package com.obsavel.videodownload.ads.enjoy.bean;

import com.enjoy.ads.NativeAd;

public class SplashImageInfo {

    public int id;
    public int adType;
    public String imageUrl;
    public String adDeeplink;
    public String adTypeValue;
    public NativeAd nativeAd;
    public int height;
    public int width;

    public SplashImageInfo() {

    }

    /**
     * Note the order: adTypeValue comes before imageUrl here, unlike the field order, so swapping
     * the two strings compiles but stores them wrongly.
     */
    public SplashImageInfo(int id, int adType,String adTypeValue, String imageUrl, String adDeeplink) {
        this.id = id;
        this.adType = adType;
        this.imageUrl = imageUrl;
        this.adDeeplink = adDeeplink;
        this.adTypeValue = adTypeValue;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdDeeplink() {
        return adDeeplink;
    }

    public void setAdDeeplink(String adDeeplink) {
        this.adDeeplink = adDeeplink;
    }

    public String getAdTypeValue() {
        return adTypeValue;
    }

    public void setAdTypeValue(String adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Takes width first, then height; the opposite order of the fields above.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
