/*
 * Runs one encrypted POST request on its own thread and hands the decoded response text to a
 * listener. run builds the endpoint URL from the request param's type and action id, encrypts the
 * param's data with a key from SignatureUtils, writes it as the raw body, and reads the reply
 * through getResponse. That method can also report each chunk's size to an optional VSCommunityUI.
 * The caller builds the thread with its param and listener and then calls start(). The listener is
 * called once, with the body on HTTP 200 and with "" on any other status or on an exception raised
 * before the callback.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.VsCommunity.ConfigServer;

import encrypt.RequestEncryptor;
import com.obsavel.maincomponent.util.DebugConfig;
import shared.util.security.sign.SignatureUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VsCommunityHttpRequestThread extends Thread {
    public static final String TAG = "VsCommunityHttpRequestThread";
    public VsCommunityRequestParam param = null;
    /**
     * Milliseconds; applied separately to the connect and the read timeout, so a slow request can
     * take up to twice this.
     */
    public static final int TIME_OUT = 15000;
    public static final int HTTP_OK = 200;
    public static final String METHOD_POST = "POST";
    // 标记是否已经执行回调处理
    public boolean isResponseCallBack = false;

    /**
     * Without a VSCommunityUI, getResponse reports no read progress.
     */
    public VsCommunityHttpRequestThread(VsCommunityRequestParam requestParam,
                                        HttpThreadListener responseListener) {
        param = requestParam;
        _responseListener = responseListener;
    }

    /**
     * The UI object gets one OnVideoShowUpdateUI call per chunk read from a 200 response.
     */
    public VsCommunityHttpRequestThread(VsCommunityRequestParam requestParam,
                                        VSCommunityUI VideoShowUpdateUI, HttpThreadListener responseListener) {
        param = requestParam;
        _responseListener = responseListener;
        _VideoShowUpdateUI = VideoShowUpdateUI;
    }

    /**
     * May be null; run then skips the callback, but the request is still sent.
     */
    public HttpThreadListener _responseListener;

    /** Receives the response text, "" on a failure. */
    public interface HttpThreadListener {
        void ResponseCallBack(String response);
    }
    public VSCommunityUI _VideoShowUpdateUI;

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes the whole body at once, so
     * multi-byte characters split across chunks stay intact; a null stream yields "".
     */
    private String getResponse(final InputStream inputStream) throws IOException {
        if (null == inputStream) {
            String msg = "inStream is null";
            if (DebugConfig.isDebug && msg != null) {
                Thread thread = Thread.currentThread();
                String logInfo = msg + " | " + thread.getName();
            }

            return "";
        }
        byte[] buffer = new byte[1024];
        int len = 0;
        int size = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
            if (_VideoShowUpdateUI != null) {
                // Passes this chunk's byte count, not the running total; a 2500-byte body gives
                // calls of at most 1024 bytes each, adding up to 2500.
                _VideoShowUpdateUI.OnVideoShowUpdateUI(len);
            }
            size += len;

            String content = String.valueOf(size);
            if (DebugConfig.isDebug && content != null) {
                Thread thread = Thread.currentThread();
                String logInfo = content + " | " + thread.getName();
            }
        }

        byte[] data = bos.toByteArray();

        // Decoded with the platform default charset, not the "Charset" header value sent with the
        // request.
        return new String(data);
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so this call does nothing and the request logic
        // below is all that runs.
        super.run();
        URL url;
        HttpURLConnection conn = null;
        String webUrl = null;
        // A URL is set only for type 0 with one of the two action ids below; any other case leaves
        // webUrl null, new URL then throws inside the try, and the listener receives "".
        if (param.getParam_type() == 0) {
            if (param.getActionID().equals("/downloader/sendMail.html")) {

                // The full URL is the app server prefix, then the "1.0.1" segment, then the action
                // id, joined with no separator added here.
                webUrl =
                        ConfigServer.getAppServer()
                                + "1.0.1"
                                + param.getActionID();
            } else if (param.getActionID().equals("/shuffleClient/getShuffleInfo.htm")) {

                // With no current activity the preference can't be read and the production server
                // is used.
                Context ttt = VideoDownApplication.Companion.getInstance().getCurrentActivity();
                boolean isTestUrl = false;
                if (ttt != null) {
                    try {
                        SharedPreferences sharedPreferences =
                                ttt.getSharedPreferences("video_download_info",
                                        Context.MODE_PRIVATE);
                        // A stored true flag sends this request to the fixed test host instead; a
                        // read failure leaves the default false.
                        isTestUrl = sharedPreferences.getBoolean("is_test_ad_url", false);
                    } catch (Exception e) {
                        String msg = e.toString();
                        if (DebugConfig.isDebug && msg != null) {
                            Thread thread = Thread.currentThread();
                            String logInfo = msg + " | " + thread.getName();
                        }
                    }
                }
                if (!isTestUrl) {
                    webUrl =
                            ConfigServer.getAppServer() +
                                    "1.0.1"
                                    + param.getActionID();
                } else {
                    webUrl =
                            "http://test-server.example:88/zone/1.0.1"
                                    + param.getActionID();
                }
            }

        }
        try {
            /******* 加密开始 *******/
            String key = SignatureUtils.getSignature("YOUR_SIGNATURE_TOKEN", 3, "UTF-8");
            String data = param.getDataToString();
            // Both key and payload are UTF-8 bytes; the server receives only the encrypted bytes.
            byte[] encryptBuf = RequestEncryptor.encrypt(key.getBytes("UTF-8"), data.getBytes("UTF-8"));

            /************** 发送数据 **************/
            url = new URL(webUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(METHOD_POST);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Content-Length is the encrypted length, which need not equal the plain data length.
            conn.setRequestProperty("Content-Length", String.valueOf(encryptBuf.length));
            conn.setRequestProperty("Content-Type", "application/octet-stream");

            conn.connect();
            // The body is written and closed before getResponseCode, which waits for the server's
            // reply.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(encryptBuf);
            out.flush();
            out.close();

            int responseCode = conn.getResponseCode();
            String response = "";
            // Only exactly 200 counts as success; any other status, even another 2xx, delivers "".
            if (responseCode == HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // available() is only an estimate of bytes readable without blocking, not the body
                // size.
                String sizeOfInputStreamReadInfo = String.valueOf(inputStream.available());
                if (DebugConfig.isDebug && sizeOfInputStreamReadInfo != null) {
                    Thread thread = Thread.currentThread();
                    String logInfo = sizeOfInputStreamReadInfo + " | " + thread.getName();
                }
                response = getResponse(inputStream);
                inputStream.close();

                StringBuffer buff = new StringBuffer();
                buff.append("连接成功，response[" + response + "]");
                String msg = buff.toString();
                if (msg != null) {
                    // 设置每一段输出的最长字符数
                    int maxLogSize = 1998;
                    // Splits msg into 1998-character pieces: a 4000-character msg gives i = 0, 1,
                    // 2 with pieces [0,1998), [1998,3996) and [3996,4000); a length that is an
                    // exact multiple ends with one empty piece.
                    for (int i = 0; i <= msg.length() / maxLogSize; i++) {
                        int start = i * maxLogSize;
                        int end = (i + 1) * maxLogSize;
                        end = end > msg.length() ? msg.length() : end;

                        String segment = msg.subSequence(start, end).toString();
                    }
                }
            } else {
                // A null stream makes getResponse return "", so the failure callback always gets
                // an empty string.
                response = getResponse(null);

                StringBuffer buff = new StringBuffer();
                buff.append("连接失败，response[" + response + "]");
                String msg = buff.toString();
                if (msg != null) {
                    // 设置每一段输出的最长字符数
                    int maxLogSize = 1998;
                    for (int i = 0; i <= msg.length() / maxLogSize; i++) {
                        int start = i * maxLogSize;
                        int end = (i + 1) * maxLogSize;
                        end = end > msg.length() ? msg.length() : end;

                        String segment = msg.subSequence(start, end).toString();
                    }
                }
            }
            if (_responseListener != null) {
                // Set before the call, so if the listener itself throws, the catch below does not
                // call it a second time.
                isResponseCallBack = true;
                _responseListener.ResponseCallBack(response);
            } else {
                if (DebugConfig.isDebug) {
                    Thread thread = Thread.currentThread();
                    String logInfo =
                            "VsCommunityHttpRequestThread _responseListener error by not init | " +
                                    thread.getName();
                }
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug) {
                String msg = "thread Exception";
                Thread thread = Thread.currentThread();
                String logInfo = msg + " | " + thread.getName();
            }
            // Only failures that happen before the callback give the listener "".
            if (!isResponseCallBack) {
                if (DebugConfig.isDebug) {
                    String msg = "thread Exception ResponseCallBack";
                    Thread thread = Thread.currentThread();
                    String logInfo = msg + " | " + thread.getName();
                }
                if (_responseListener != null) {
                    _responseListener.ResponseCallBack("");
                }
            }
            // Reset so that, if the thread object is run again, its callback guard starts clear.
            isResponseCallBack = false;
            e.printStackTrace();
            if (DebugConfig.isDebug) {
                String msg = "VsCommunityHttpRequestThread Exception";
                Thread thread = Thread.currentThread();
                String logInfo = msg + " | " + thread.getName();
            }

        } finally {
            // Runs on success and failure alike; conn is still null if the failure came before
            // openConnection.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

}
