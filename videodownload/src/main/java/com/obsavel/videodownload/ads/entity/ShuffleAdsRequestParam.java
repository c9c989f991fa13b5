/*
 * Request body asking the server for ad configuration. It carries one supported-channel string for
 * each ad slot and the isNeedZonecode and isNotShuffle int flags. It also carries the app's
 * version name and code, channel, package and module. It is sent as the data of a
 * VsCommunityRequestParam, whose Gson serialization uses these field names as JSON keys, so
 * renaming a field changes what the server receives.
 */
package com.obsavel.videodownload.ads.entity;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

/** The ad-configuration request: the channels each slot supports and the app's identity. */
public class ShuffleAdsRequestParam extends BaseRequestParam {
    public String homeScreenSuportAdChannels;
    public String mystudioSupportedChannels;
    public String playCompleteAccSuportAdChannels;
    public String downCompleteAccSuportAdChannels;
    public String startScreenAccSuportAdChannels;
    public int isNeedZonecode;
    public int isNotShuffle;
    public String appVerName;
    public int appVerCode;
    public String umengChannel;
    public String pkgName;
    public String module;

    public void setHomeScreenSuportAdChannels(String value) { homeScreenSuportAdChannels = value; }
    public void setMystudioSupportedChannels(String value) { mystudioSupportedChannels = value; }
    public void setPlayCompleteAccSuportAdChannels(String value) { playCompleteAccSuportAdChannels = value; }
    public void setDownCompleteAccSuportAdChannels(String value) { downCompleteAccSuportAdChannels = value; }
    public void setStartScreenAccSuportAdChannels(String value) { startScreenAccSuportAdChannels = value; }
    public void setIsNeedZonecode(int value) { isNeedZonecode = value; }
    public void setIsNotShuffle(int value) { isNotShuffle = value; }
    public void setAppVerName(String value) { appVerName = value; }
    public void setAppVerCode(int value) { appVerCode = value; }
    public void setUmengChannel(String value) { umengChannel = value; }
    public void setPkgName(String value) { pkgName = value; }
    public void setModule(String value) { module = value; }
}
