/*
 * Checks on its own thread whether a video play URL answers, using a different method per platform
 * tag, and reports the outcome through OnCheckURLListener from that background thread. For the
 * facebook tag it sends a GET and passes the body on a 200 reply or "" otherwise. For the
 * instagram tag it opens the stream and passes the OK or delete tag. Any other exception gives "",
 * and for any other platform value the listener is not called.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import common.base.util.log.DebugConfig;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VsCommunityCheckVideoPlayUrl extends Thread {
    public OnCheckURLListener mCheckURLListener ;
    public String platfrom;
    public String Url;

    public VsCommunityCheckVideoPlayUrl(String url,String platfrom,OnCheckURLListener checkURLListener){


        Url=url;
        this.platfrom=platfrom;
        mCheckURLListener=checkURLListener;
    }

    @Override
    public void run() {
        super.run();

        try {
            String msg =String.format("URL=%s;platfrom=%s",Url,platfrom);
            if (DebugConfig.isDebug) {
                Thread currentThread = Thread.currentThread();
                String logMsg = msg + " | " + currentThread.getName();
            }


            // A null platfrom throws here and reaches the outer catch, which reports "".
            if(platfrom.equals(VSCommunityConfig.Bind_platform_facebook)){
                URL url_ = new URL(Url);
                HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
                // Only the connect timeout is set on this connection.
                conn.setConnectTimeout(VSCommunityConfig.TIME_OUT);
                conn.setRequestMethod(VSCommunityConfig.METHOD_GET);
                // 可以对服务器进行读操作
                conn.setDoInput(true);
                conn.connect();
                int responseCode_=conn.getResponseCode();
                String resultString = String.valueOf(responseCode_);

                if (DebugConfig.isDebug) {
                    Thread currentThread = Thread.currentThread();
                    String logMsg = resultString + " | " + currentThread.getName();
                }//if

                if (responseCode_ == VSCommunityConfig.HTTP_OK) {
                InputStream is = conn.getInputStream();
                mCheckURLListener.CheckCallBake(VSCommunityUtils.getResponse(is));
                } else {
                    // Any other status is a failure, passed on as "".
                    mCheckURLListener.CheckCallBake("");
                }

            }else if(platfrom.equals(VSCommunityConfig.Bind_platform_instagram)){


                try {
                    // Load in an input stream
                    InputStream in = new BufferedInputStream(new URL(Url).openStream());
                    in.close();
                    mCheckURLListener.CheckCallBake(VSCommunityConfig.CheckInstagramVideoPlayUrlOKTag);

                } catch (FileNotFoundException e) {

                    mCheckURLListener.CheckCallBake(VSCommunityConfig.CheckInstagramVideoPlayUrlErrorTag);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
            // A network error, timeout or bad URL is a failure too, so the caller is not left waiting.
            mCheckURLListener.CheckCallBake("");
        }




    }

    public interface OnCheckURLListener{

        void CheckCallBake(String response);


    }
}
