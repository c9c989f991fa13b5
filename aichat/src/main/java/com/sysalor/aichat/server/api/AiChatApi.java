/*
 * Gathers device, locale and app fields into a string map for server requests, starts a keyed file
 * download through ServiceApis, and streams an HTTP response body into a file on disk.
 * buildHeaders and saveResponseToFile keep no state between calls. The shared instance gives
 * callers such as FileDownloadMapper a receiver for these instance methods.
 */
package com.sysalor.aichat.server.api;

import com.sysalor.common.util.AppUtil;
import com.sysalor.common.util.DimenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import com.sysalor.aiservice.api.ServiceApis;

import okhttp3.ResponseBody;

import app.MainApplication;

public final class AiChatApi {
    public static final AiChatApi instance = new AiChatApi();

    /**
     * Locale values appear under two keys each: country and languagecode, and language and
     * countryCode. The version code appears under vercode and verCode, and HashMap keys are
     * case-sensitive, so both spellings are kept.
     */
    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ADsupport", "");
        hashMap.put("appType", String.valueOf(33));
        // Appending "" turns the value into a String, and a null reference becomes the text "null"
        // instead of a null map value.
        hashMap.put("batchId", AppUtil.getFactoryBatchId() + "");
        hashMap.put("country", AppUtil.getCurrentLanguageCountry(MainApplication.holder.getInstance()));
        hashMap.put("language", AppUtil.getLanguageCode(MainApplication.holder.getInstance()));
        hashMap.put("languagecode", AppUtil.getCurrentLanguageCountry(MainApplication.holder.getInstance()));
        hashMap.put("pver", AppUtil.getOSRelease() + "");
        hashMap.put("userid", AppUtil.getUserId());
        hashMap.put("countryCode", AppUtil.getLanguageCode(MainApplication.holder.getInstance()));
        hashMap.put("vercode", String.valueOf(AppUtil.getAppVersionCode(MainApplication.holder.getInstance())));
        hashMap.put("verCode", String.valueOf(AppUtil.getAppVersionCode(MainApplication.holder.getInstance())));
        String phoneResolution = DimenUtil.getPhoneResolution();
        hashMap.put("resolution", phoneResolution);
        try {
            // The model name is percent-encoded as UTF-8, so a space becomes "+". Every Java
            // platform must support UTF-8, so the catch that leaves osModel out is not reached in
            // practice.
            String encode = URLEncoder.encode(AppUtil.getOSModel(), "UTF-8");
            hashMap.put("osModel", encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        hashMap.put("osBrand", AppUtil.getOSBrand() + "");
        hashMap.put("androidid", AppUtil.INSTANCE.getAndroidId() + "");
        return hashMap;
    }

    public static Object downloadFileByKey(String key, String path, Continuation continuation) {
        // The path is split into folder and file name: "/data/x/a.png" gives "/data/x" and
        // "a.png", and a bare name with no separator gives a null parent.
        File file = new File(path);
        // The Continuation is passed straight through, so this is called as a Kotlin suspend
        // function and returns whatever ServiceApis.downloadFile returns.
        return ServiceApis.INSTANCE.downloadFile(ServiceApis.INSTANCE.getUrl("files/" + key), file.getParent(), file.getName(), continuation);
    }

    public final File saveResponseToFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        byte[] buffer = new byte[1024];
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File destFile;
        try {
            inputStream = responseBody.byteStream();
            responseBody.contentLength();
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            destFile = new File(dir, destFileName);
            fileOutputStream = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks until read returns -1. With full reads, a 2500-byte body
            // is written as 1024, 1024 and 452 bytes. FileOutputStream truncates an existing file
            // of the same name.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
        // A failing close on success is printed and does not stop the file from being returned.
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destFile;
    }
}
