/*
 * Builds the same device, locale and version fields as AiChatApi.buildHeaders into a raw HashMap.
 * Several values are stored without conversion to String, and the device id key is spelled
 * androidId rather than androidid.
 */
package com.sysalor.aichat.server.api;

import com.sysalor.common.util.AppUtil;
import com.sysalor.common.util.DimenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.MainApplication;

public final class CommonParamsBuilder {
    public static final HashMap buildCommonParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("ADsupport", "");
        hashMap.put("appType", "33");
        // Unlike buildHeaders, this method puts batchId, pver, osBrand and androidId as returned,
        // so those map values may be non-String objects or null, which HashMap accepts.
        hashMap.put("batchId", AppUtil.getFactoryBatchId());
        hashMap.put("country", AppUtil.getCurrentLanguageCountry(MainApplication.holder.getInstance()));
        hashMap.put("language", AppUtil.getLanguageCode(MainApplication.holder.getInstance()));
        hashMap.put("languagecode", AppUtil.getCurrentLanguageCountry(MainApplication.holder.getInstance()));
        hashMap.put("pver", AppUtil.getOSRelease());
        hashMap.put("userid", AppUtil.getUserId());
        hashMap.put("countryCode", AppUtil.getLanguageCode(MainApplication.holder.getInstance()));
        // Appending "" makes the version code a String, the same text that String.valueOf gives in
        // buildHeaders.
        hashMap.put("vercode", AppUtil.getAppVersionCode(MainApplication.holder.getInstance()) + "");
        hashMap.put("verCode", AppUtil.getAppVersionCode(MainApplication.holder.getInstance()) + "");
        String phoneResolution = DimenUtil.getPhoneResolution();
        hashMap.put("resolution", phoneResolution);
        try {
            String encode = URLEncoder.encode(AppUtil.getOSModel(), "UTF-8");
            hashMap.put("osModel", encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        hashMap.put("osBrand", AppUtil.getOSBrand());
        hashMap.put("androidId", AppUtil.INSTANCE.getAndroidId());
        return hashMap;
    }
}
