/*
 * Holds ad and feature switches read from a JSON configuration, built by parseShuffleInfo. The
 * parser turns each known channel array into a list of AdItem entries with ad_id and name set,
 * then copies a few string and int settings. Every other field keeps its Java default. Several int
 * switches are exposed as booleans that are true only for the value 1. Parsing stops at the first
 * JSON error but still returns the object, so callers can receive a partly filled response.
 */
package com.obsavel.videodownload.ads.entity;

import android.text.TextUtils;

import com.obsavel.videodownload.ads.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置信息
 */
public class ShuffleAdResponse {
    public String app_featured_status;//是否展示推荐位
    /**
     * Never set by parseShuffleInfo, so it is null unless setMaterialpro_status is called.
     */
    public String materialpro_status;
    public String ordinaryForever;//买断
    public String ordinaryYear;//年
    public String ordinaryMonth;//月
    public String ordinaryWeek;//周
    /**
     * Read with optInt, so it is 0 when the key is missing or its value cannot be read as an int.
     */
    public int guideType;
    public int buying_user_status;//开关    1：开    其他关
    public int retain_window_status;//开关    1：开    其他关

    /**
     * True only when buying_user_status is exactly 1; the 0 that optInt yields for a missing key,
     * or any other value such as 2, gives false.
     */
    public boolean isOpenInstallReferrer() {
        return buying_user_status == 1 ? true : false;
    }

    /**
     * Returns the int field as a boolean, true only for 1; there is no matching setter, so
     * parseShuffleInfo assigns the field directly.
     */
    public boolean getRetain_window_status() {
        return retain_window_status == 1 ? true : false;
    }

    public void setBuying_user_status(int buying_user_status) {
        this.buying_user_status = buying_user_status;
    }

    public int getCharglock_app_featured_status() {
        return charglock_app_featured_status;
    }

    public void setCharglock_app_featured_status(int charglock_app_featured_status) {
        this.charglock_app_featured_status = charglock_app_featured_status;
    }

    public int getCharglock_country_status() {
        return charglock_country_status;
    }

    public void setCharglock_country_status(int charglock_country_status) {
        this.charglock_country_status = charglock_country_status;
    }

    /**
     * These charglock switches are not read by parseShuffleInfo, so they stay 0 unless their
     * setters are called.
     */
    public int charglock_app_featured_status;
    public int charglock_country_status;

    public int getCharglock_checkbox_status() {
        return charglock_checkbox_status;
    }

    public void setCharglock_checkbox_status(int charglock_checkbox_status) {
        this.charglock_checkbox_status = charglock_checkbox_status;
    }

    public int getCharglock_ad_status() {
        return charglock_ad_status;
    }

    public void setCharglock_ad_status(int charglock_ad_status) {
        this.charglock_ad_status = charglock_ad_status;
    }

    /**
     * Like the other charglock fields, not filled by the parser and 0 by default.
     */
    public int charglock_checkbox_status;
    public int charglock_ad_status;

    public int getExitappChooseStatus() {
        return exitappChooseStatus;
    }

    public void setExitappChooseStatus(int exitappChooseStatus) {
        this.exitappChooseStatus = exitappChooseStatus;
    }

    /**
     * Not set by parseShuffleInfo either, so it is 0 until setExitappChooseStatus is called.
     */
    public int exitappChooseStatus;//是否显示退出页选择框

    public String getOrdinaryForever() {
        return ordinaryForever;
    }

    public String getOrdinaryYear() {
        return ordinaryYear;
    }

    public String getOrdinaryMonth() {
        return ordinaryMonth;
    }

    public String getOrdinaryWeek() {
        return ordinaryWeek;
    }

    public void setOrdinaryForever(String ordinaryForever) {
        this.ordinaryForever = ordinaryForever;
    }

    public void setOrdinaryYear(String ordinaryYear) {
        this.ordinaryYear = ordinaryYear;
    }

    public void setOrdinaryMonth(String ordinaryMonth) {
        this.ordinaryMonth = ordinaryMonth;
    }

    public void setOrdinaryWeek(String ordinaryWeek) {
        this.ordinaryWeek = ordinaryWeek;
    }

    public String getMaterialpro_status() {
        return materialpro_status;
    }

    public void setMaterialpro_status(String materialpro_status) {
        this.materialpro_status = materialpro_status;
    }

    /**
     * Filled from the JSON key homeScreenSuportAdChannelsList, not from a key matching this
     * field's name.
     */
    public List<AdItem> mMainAdList;
    /**
     * Filled from the JSON key mystudiochannellist.
     */
    public List<AdItem> mStudioAdList;
    /**
     * Never parsed, so it is 0.0 unless set through its setter.
     */
    public double stickerClickSuportAdChannelsFlowVal;
    public List<AdItem> mainBannerSuportAdChannelsList;
    public List<AdItem> playCompleteAccSuportAdChannelsList;
    public List<AdItem> downCompleteAccSuportAdChannelsList;
    public List<AdItem> startScreenAccSuportAdChannelsList;

    public List<AdItem> getDownCompleteAccSuportAdChannelsList() {
        return downCompleteAccSuportAdChannelsList;
    }

    public void setDownCompleteAccSuportAdChannelsList(List<AdItem> downCompleteAccSuportAdChannelsList) {
        this.downCompleteAccSuportAdChannelsList = downCompleteAccSuportAdChannelsList;
    }

    public List<AdItem> getStartScreenAccSuportAdChannelsList() {
        return startScreenAccSuportAdChannelsList;
    }

    public void setStartScreenAccSuportAdChannelsList(List<AdItem> startScreenAccSuportAdChannelsList) {
        this.startScreenAccSuportAdChannelsList = startScreenAccSuportAdChannelsList;
    }

    public String getApp_featured_status() {
        return app_featured_status;
    }

    public void setApp_featured_status(String app_featured_status) {
        this.app_featured_status = app_featured_status;
    }

    public List<AdItem> getMainBannerSuportAdChannelsList() {
        return mainBannerSuportAdChannelsList;
    }

    public void setMainBannerSuportAdChannelsList(List<AdItem> mainBannerSuportAdChannelsList) {
        this.mainBannerSuportAdChannelsList = mainBannerSuportAdChannelsList;
    }

    public List<AdItem> getPlayCompleteAccSuportAdChannelsList() {
        return playCompleteAccSuportAdChannelsList;
    }

    public void setPlayCompleteAccSuportAdChannelsList(List<AdItem> playCompleteAccSuportAdChannelsList) {
        this.playCompleteAccSuportAdChannelsList = playCompleteAccSuportAdChannelsList;
    }

    public List<AdItem> getmMainAdList() {
        return mMainAdList;
    }

    public void setmMainAdList(List<AdItem> mMainAdList) {
        this.mMainAdList = mMainAdList;
    }

    public List<AdItem> getStudioAdList() {
        return mStudioAdList;
    }

    public void setStudioAdList(List<AdItem> mStudioAdList) {
        this.mStudioAdList = mStudioAdList;
    }

    public double getStickerClickSuportAdChannelsFlowVal() {
        return stickerClickSuportAdChannelsFlowVal;
    }

    public void setStickerClickSuportAdChannelsFlowVal(double stickerClickSuportAdChannelsFlowVal) {
        this.stickerClickSuportAdChannelsFlowVal = stickerClickSuportAdChannelsFlowVal;
    }


    /**
     * Returns null for null or empty input, and also when the text is not a JSON object. Once the
     * response object exists, it is returned even if a later step throws, holding only the fields
     * set before the failure.
     */
    public static ShuffleAdResponse parseShuffleInfo(String jsonStr) {

        if (TextUtils.isEmpty(jsonStr)) return null;
        ShuffleAdResponse mShuffleInfo = null;
        try {
            JSONObject object = new JSONObject(jsonStr);
            mShuffleInfo = new ShuffleAdResponse();
            // Each channel array becomes a new list of AdItem built from its elements. getString
            // throws when ad_id or name is missing, which ends all further parsing. Here an empty
            // array simply leaves mMainAdList null, the same result the blocks below get by
            // setting null explicitly.
            if (object.has("homeScreenSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("homeScreenSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if an element is not an object, for example a bare
                        // string, and that also stops the parse.
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setmMainAdList(data_list2);
                }
            }
            // Example: if the second element of mystudiochannellist lacks name, getString throws
            // and the catch prints the trace. The caller then gets an object with mMainAdList set,
            // every later list, app_featured_status and the ordinary prices still null, and the
            // int switches 0.
            if (object.has("mystudiochannellist")) {
                JSONArray array = object.getJSONArray("mystudiochannellist");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setStudioAdList(data_list2);
                } else {
                    // An empty array is stored as null; a missing key leaves the same null, so
                    // callers cannot tell the two cases apart.
                    mShuffleInfo.setStudioAdList(null);
                }
            }
            if (object.has("mainBannerSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("mainBannerSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setMainBannerSuportAdChannelsList(data_list2);
                } else {
                    mShuffleInfo.setMainBannerSuportAdChannelsList(null);
                }
            }
            if (object.has("mainBannerSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("mainBannerSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setMainBannerSuportAdChannelsList(data_list2);
                } else {
                    mShuffleInfo.setMainBannerSuportAdChannelsList(null);
                }
            }
            if (object.has("playCompleteAccSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("playCompleteAccSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setPlayCompleteAccSuportAdChannelsList(data_list2);
                } else {
                    mShuffleInfo.setPlayCompleteAccSuportAdChannelsList(null);
                }
            }
            if (object.has("downCompleteAccSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("downCompleteAccSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setDownCompleteAccSuportAdChannelsList(data_list2);
                } else {
                    mShuffleInfo.setDownCompleteAccSuportAdChannelsList(null);
                }
            }
            // This is the last array read, so a bad element in any earlier array leaves it null.
            if (object.has("startScreenAccSuportAdChannelsList")) {
                JSONArray array = object.getJSONArray("startScreenAccSuportAdChannelsList");
                if (array != null && array.length() > 0) {
                    List<AdItem> data_list2 = new ArrayList<AdItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AdItem item = new AdItem();
                        item.setAd_id(obj.getString("ad_id"));
                        item.setName(obj.getString("name"));
                        data_list2.add(item);
                    }
                    mShuffleInfo.setStartScreenAccSuportAdChannelsList(data_list2);
                } else {
                    mShuffleInfo.setStartScreenAccSuportAdChannelsList(null);
                }
            }
            // getString runs only after has, so a missing key leaves null. A value stored as a
            // number, such as 1, comes back as the text "1".
            if (object.has("app_featured_status")) {
                String app_featured_status = object.getString("app_featured_status");
                mShuffleInfo.setApp_featured_status(app_featured_status);
            }
            // optString gives an empty string for a missing key, unlike app_featured_status above,
            // which stays null.
            mShuffleInfo.setOrdinaryForever(object.optString("ordinaryForever"));
            mShuffleInfo.setOrdinaryYear(object.optString("ordinaryYear"));
            mShuffleInfo.setOrdinaryMonth(object.optString("ordinaryMonth"));
            mShuffleInfo.setOrdinaryWeek(object.optString("ordinaryWeek"));
            // optInt gives 0 when the key is missing or its value cannot be coerced to an int.
            mShuffleInfo.guideType = object.optInt("guideType");
            // With 0 for a missing key, isOpenInstallReferrer and getRetain_window_status both
            // report false.
            mShuffleInfo.setBuying_user_status(object.optInt("buying_user_status"));
            mShuffleInfo.retain_window_status = object.optInt("retain_window_status");
        } catch (Exception e) {
            // The printed stack trace is the only sign of failure; the return value looks the same
            // after a full parse and after a partial one.
            e.printStackTrace();
        }
        return mShuffleInfo;
    }
}
