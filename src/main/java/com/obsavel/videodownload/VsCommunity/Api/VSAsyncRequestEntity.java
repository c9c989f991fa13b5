/*
 * Runs one community request off the UI thread as an Android AsyncTask. doInBackground takes the
 * first VsCommunityRequestParam, and when its method code is 0, doPost encrypts the parameter text
 * with ThreeDes under a key from EncryptUtils, posts it as an octet stream to the URL built from
 * the action ID, and reads the reply body into a string. onPreExecute and onProgressUpdate report
 * to the optional VSCommunityUI, and onPostExecute hands the returned string to the
 * ResponseListener on the UI thread. Both callbacks come from the constructors or the setter and
 * must be in place before execute is called.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import common.base.util.log.DebugConfig;
import common.security.crypto.util.EncryptUtils;

import crypto.ThreeDes;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @Encode UTF-8
 */
public class VSAsyncRequestEntity extends AsyncTask<VsCommunityRequestParam, Integer, String> {

    public static final String TAG = "VideoShowAsyncRequestEntity";

    public static final String METHOD_POST = "POST";

    public static final int HTTP_OK = 200;

    /**
     * Used as both the connect timeout and the read timeout of the POST, in milliseconds: 30 *
     * 1000 = 30 seconds.
     */
    public static final int TIME_OUT = 30 * 1000;

    /**
     * Receives the final string in onPostExecute; when it is null the result is only logged in
     * debug mode and then dropped.
     */
    public ResponseListener _responseListener;

    /**
     * Null when built with the single-argument constructor; then onPreExecute skips the UI call
     * and onProgressUpdate returns early.
     */
    public VSCommunityUI _VideoShowUpdateUI;

    public VSAsyncRequestEntity(ResponseListener iCallback)
    {
        _responseListener = iCallback;
    }

    public VSAsyncRequestEntity(VSCommunityUI iUIInterface, ResponseListener iCallback)
    {
        _VideoShowUpdateUI = iUIInterface;
        _responseListener = iCallback;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }


    @SuppressLint("NewApi")
    @Override
    public void onCancelled(String result) {
        super.onCancelled(result);
    }

    /**
     * Only params[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. For any
     * method code other than 0 no request is made and the listener later receives "".
     */
    @Override
    public String doInBackground(VsCommunityRequestParam... params) {
        VsCommunityRequestParam temp = params[0];
        String result = "";
        if (temp.getHttpMothod() == 0) {
            result = doPost(temp);
        }//if
        return result;
    }

    /**
     * Either argument may be null. Each stream is closed in its own try, so a failure closing the
     * first does not stop the second; close errors are only printed.
     */
    private void closeInput(InputStream is, BufferedReader br) {
        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != br) {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks held in memory, then decodes the bytes with
     * the platform default charset rather than DEFAULT_CHARSET. The caller owns the stream and
     * closes it.
     */
    private String getResponse(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // 开始读取
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        return new String(data);
    }

    /**
     * Returns the reply body, or the fixed text "Exception error post is my" when any step throws,
     * such as key derivation, encryption, connecting, writing or reading. The connection is
     * disconnected in finally in every case.
     */
    private String doPost(VsCommunityRequestParam param_) {
        String result = null;
        String httpUrl = VSCommunityConfig.getserveurlByActionID(param_.getActionID());
        String httpMothod = "POST";
        String debug_str = "post =====>" + httpUrl;
        if (DebugConfig.isDebug) {
            String logMsg = debug_str + " | " + Thread.currentThread().getName();
        }//if

        HttpURLConnection conn = null;
        try {
            // The 3DES key is derived from the public key, encryption mode and charset in
            // VSCommunityConfig; getSignUrl derives its key the same way, so changing these
            // constants affects both.
            String privateKey = EncryptUtils.getPrivateKey(VSCommunityConfig.CURRENT_PUBLIC_KEY, VSCommunityConfig.CURRENT_ENCRYPTION_MODE, VSCommunityConfig.DEFAULT_CHARSET);

            String paraJson = param_.getDataToString();
            System.out.println("paraJson[" + paraJson + "]");

            // The whole request body is the encrypted bytes of the serialized parameters, and its
            // byte length is sent as Content-Length below.
            byte[] threeDesValue = ThreeDes.encrypt(privateKey.getBytes(VSCommunityConfig.DEFAULT_CHARSET), paraJson.getBytes(VSCommunityConfig.DEFAULT_CHARSET));
            System.out.println("threeDesValue[" + new String(threeDesValue, "utf-8") + "]");

            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // The request method and all headers have to be set before connect and
            // getOutputStream, because HttpURLConnection rejects such changes once it is
            // connected.
            conn.setRequestMethod(httpMothod);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", VSCommunityConfig.DEFAULT_CHARSET);
            conn.setRequestProperty("Content-Length", String.valueOf(threeDesValue.length));
            conn.setRequestProperty("Content-Type", "application/" + "octet-stream");
            conn.connect();
            // The stream is closed in finally so it is released even when write or flush throws.
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            try {
                outStream.write(threeDesValue);
                outStream.flush();
            } finally {
                outStream.close();
            }
            // Only a 200 status takes the first branch; each branch stores the body read from
            // getInputStream in result.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                try {
                    result = getResponse(is);
                } finally {
                    closeInput(is, null);
                }
                String msg = "连接成功，response[" + result + "]";
                // 按长度分段
                while (msg.length() > 1998) {
                    msg.substring(0, 1998);
                    msg = msg.substring(1998);
                }
            } else {
                InputStream is = conn.getInputStream();
                try {
                    result = getResponse(is);
                } finally {
                    closeInput(is, null);
                }
                String msg = "连接失败，response[" + result + "]";
                // 按长度分段
                while (msg.length() > 1998) {
                    msg.substring(0, 1998);
                    msg = msg.substring(1998);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Exception error " + "post is my";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Runs a blocking GET through the Apache DefaultHttpClient on the calling thread. Any failure
     * in execute leaves httpResponse null, which makeCallBack treats as having no reply.
     */
    private void doGet(VsCommunityRequestParam param_) {
        String httpUrl = VSCommunityConfig.getserveurlByActionID(param_.getActionID());
        String debug_str = "get =====>" + httpUrl;
        if (DebugConfig.isDebug) {
            String logMsg = debug_str + " | " + Thread.currentThread().getName();
        }//if
        HttpResponse httpResponse = null;
        HttpGet httpGet = new HttpGet(httpUrl);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpResponse = httpClient.execute(httpGet);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        makeCallBack(httpResponse);
    }

    /**
     * Joins the body lines without their line breaks, e.g. "a\nb" becomes "ab". It then calls the
     * listener directly on the current thread, not through onPostExecute. If reading fails
     * partway, the lines already joined are still passed on.
     */
    private void makeCallBack(HttpResponse httpResponse) {
        if (null == httpResponse) {
            String debug_str = "httpResponse is null";
            if (DebugConfig.isDebug) {
                String logMsg = debug_str + " | " + Thread.currentThread().getName();
            }//if
            return;
        }
        String result = "";
        HttpEntity entity = httpResponse.getEntity();
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = entity.getContent();
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                result = result + line;
            }
        } catch (Exception e) {
            // 读取失败时使用已读取的内容
        } finally {
            closeInput(is, br);
        }

        if (null == _responseListener) {
            String debug_str = "_ActionApiInterFace OnVideoShowInitUI error by not init";
            if (DebugConfig.isDebug) {
                String logMsg = debug_str + " | " + Thread.currentThread().getName();
            }//if
            return;
        }
        _responseListener.ResponseCallBack(result);
        String debug_str = "result ============>" + result;
        if (DebugConfig.isDebug) {
            String logMsg = debug_str + " | " + Thread.currentThread().getName();
        }//if
    }

    /**
     * 通过UI接口回调告诉UI线程请求开始了
     */

    @Override
    public void onPreExecute() {

        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground starts, so the UI can show its
        // starting state first.
        if (null != _VideoShowUpdateUI) {
            _VideoShowUpdateUI.OnVideoShowInitUI();
            String debug_str = "VSCommunityUI OnVideoShowInitUI error by  callback";
            if (DebugConfig.isDebug) {
                String logMsg = debug_str + " | " + Thread.currentThread().getName();
            }//if
        }//if
    }

    /**
     * 通过UI接口回调告诉UI当前从数据请求进度
     */
    @Override
    public void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
        if (null == _VideoShowUpdateUI) {
            String debug_str = "VSCommunityUI _VideoShowUpdateUI  error by  not init";
            if (DebugConfig.isDebug) {
                String logMsg = debug_str + " | " + Thread.currentThread().getName();
            }//if
            return;
        }

        // Only the first progress value is forwarded to the UI.
        _VideoShowUpdateUI.OnVideoShowUpdateUI(values[0]);
    }

    /**
     * 将请求结果交给回调
     */
    @Override
    public void onPostExecute(String result) {
        // The result here is the string returned by doInBackground: the reply body, doPost's error
        // text, or "" for a non-POST method code.
        super.onPostExecute(result);


        if (null == _responseListener) {
            String debug_str = "_ActionApiInterFace OnVideoShowInitUI error by not init";
            if (DebugConfig.isDebug) {
                String logMsg = debug_str + " | " + Thread.currentThread().getName();
            }//if
        } else {
            _responseListener.ResponseCallBack(result);
        }


    }

    /**
     * Callers implement this to receive the reply text, which onPostExecute delivers once per
     * finished task.
     */
    public interface ResponseListener {
        /**
         * VideoShow 请求结束后 <br>
         * 将结果通过此方法返回<br>
         */
        void ResponseCallBack(String response);

    }

    /**
     * Must be set before execute for onPreExecute to reach the UI.
     */
    public void set_VideoShowUpdateUI(VSCommunityUI _VideoShowUpdateUI) {
        this._VideoShowUpdateUI = _VideoShowUpdateUI;
    }

    public VSCommunityUI get_VideoShowUpdateUI() {
        return _VideoShowUpdateUI;
    }
}
