/*
 * Prepares a community request and runs it on a background thread. putParam stamps the
 * BaseRequestParam with a fresh request ID, wraps it in a VsCommunityRequestParam stored in
 * RequestParamTable under its action ID, and builds a VsCommunityHttpRequestThread whose listener
 * parses the reply. sendRequest starts that thread only when the network check passes, so putParam
 * must be called first. A reply is reduced to its action ID, return code and raw text for the
 * VSApiInterFace, and empty or unparsable replies become ("", 0, ""). The Builder chains putParam
 * and sendRequest on one instance.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

import com.obsavel.maincomponent.util.DebugConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * VideoShow the community constructor
 * @Encode UTF-8
 */
public class VSCommunityRequest {
    public static final String TAG = "VSCommunityRequest";
    /**
     * Holds at most one entry per action ID; a later putParam for the same action replaces the
     * earlier entry.
     */
    public HashMap<String, VsCommunityRequestParam> RequestParamTable = new HashMap<String, VsCommunityRequestParam>();

    /**
     * Rebuilt by every initParam call, so sendRequest starts the thread for the latest putParam
     * only. A Java Thread can be started once, so calling sendRequest twice without a new putParam
     * throws IllegalThreadStateException.
     */
    public VsCommunityHttpRequestThread mCommunityHttpRequestThread;
    public VSApiInterFace _ApiInterFaceCallBack;
    public Context mContext;


    /** 单例模式 */
    public VSCommunityRequest _CommunityRequest;

    /**
     * Creates a second VSCommunityRequest, caches it in this instance's field, and returns the
     * same object on later calls to the same instance.
     */
    public VSCommunityRequest getInstance() {
        if (_CommunityRequest == null) {
            _CommunityRequest = new VSCommunityRequest();
        }// if
        return _CommunityRequest;
    }

    /**
     * Builds the request thread for the stored request of the given action
     * @param userAction action ID used as the key of the request table
     */
    public void initParam(String userAction, final VSApiInterFace iCallback) {
        // The listener reads this field when the reply arrives, so a later initParam also
        // redirects replies of a thread that is already running.
        _ApiInterFaceCallBack = iCallback;
        mCommunityHttpRequestThread = new VsCommunityHttpRequestThread(
                RequestParamTable.get(userAction), new VsCommunityHttpRequestThread.HttpThreadListener() {

            @Override
            public void ResponseCallBack(String response) {
                try {
                    // The reply is dropped when no context has been set, which happens if putParam
                    // was never called or was given a null context.
                    if(mContext==null){
                        return;
                    }
                    String msg = "ResponseCallBack为" + response;
                    if (DebugConfig.isDebug) {
                        Thread currentThread = Thread.currentThread();
                        String logMsg = msg + " | " + currentThread.getName();
                    }
                    // A null or empty reply is still reported as ("", 0, "") so the caller gets a
                    // callback.
                    if (null == response || response.length() == 0) {
                        _ApiInterFaceCallBack.VideoShowActionApiCallBake("", 0, "");
                        return;
                    } else {
                        parseAndCallBack(response);
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps a failure in parsing or in the caller's callback
                    // from escaping into the request thread.
                    e.printStackTrace();
                }
            }//m
        });
    }

    /**
     * Builds the request thread for the stored request of the given action
     * @param userAction action ID used as the key of the request table
     * @param iUIInterface UI interface
     * @param iCallback ActionAPI interface callback
     */
    public void initParam(String userAction, VSCommunityUI iUIInterface, final VSApiInterFace iCallback) {
        // Does the same as the two-argument overload, but also passes the UI interface to the
        // request thread.
        _ApiInterFaceCallBack = iCallback;
        mCommunityHttpRequestThread = new VsCommunityHttpRequestThread(
                RequestParamTable.get(userAction), iUIInterface, new VsCommunityHttpRequestThread.HttpThreadListener() {

            @Override
            public void ResponseCallBack(String response) {

                try {

                    if(mContext==null){
                        return;
                    }
                    if (null == response || response.length() == 0) {
                        _ApiInterFaceCallBack.VideoShowActionApiCallBake("", 0, "");
                    }else{

                        parseAndCallBack(response);

                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }//m
        });

    }

    /** A reply that is not the expected JSON is answered like an empty one. */
    private void parseAndCallBack(String response) {
        String actionId;
        int retCode;
        try {
            JSONObject jsonObject = new JSONObject(response);
            actionId = jsonObject.getString("actionId");
            retCode = Integer.valueOf(jsonObject.getString("retCode"));
        } catch (Exception e) {
            e.printStackTrace();
            doCallBack("", 0, "");
            return;
        }
        doCallBack(actionId, retCode, response);
    }

    private void doCallBack(final String action, final int retCode, final String response) {
        // With no callback registered the result is silently dropped.
        if (null == _ApiInterFaceCallBack) {
            return;
        }
        _ApiInterFaceCallBack.VideoShowActionApiCallBake(action, retCode,
                response);
    }

    /**
     * store request data
     * @param iRequestParam
     * @param context
     * @param _ApiInterFaceCallBack
     */
    public void putParam(BaseRequestParam iRequestParam, Context context, VSApiInterFace _ApiInterFaceCallBack) {


        if (iRequestParam == null) {
            try {
                throw new NullPointerException("VSCommunityRequest request param is null");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }//if
        mContext=context;
        String mgs = "show()" + iRequestParam.getActionId();
        if (DebugConfig.isDebug) {
            Thread currentThread = Thread.currentThread();
            String logMsg = mgs + " | " + currentThread.getName();
        }

        /** request ID */
        String requestID = VSCommunityUtils.getRequestID(mContext);

        // The fresh ID is written into the caller's own object before it is wrapped, so the caller
        // sees it too.
        iRequestParam.setRequestId(requestID);

        VsCommunityRequestParam tempRequestParam = new VsCommunityRequestParam();
        tempRequestParam.setActionID(iRequestParam.getActionId());
        tempRequestParam.setData(iRequestParam);
        tempRequestParam.setParam_type(iRequestParam.getParam_type());

        /** login or register request ID */
        if (tempRequestParam.getActionID().equals("/user/login.htm") ||
                tempRequestParam.getActionID().equals("/user/register.htm")) {

            // For login and register actions, the request ID is kept both in shared preferences
            // under "xvideoshoweditor_LoginID" and in VscUserinfoSession.
            VsCommunityKeySharedPreferences.put(mContext, "xvideoshoweditor_LoginID",
                    iRequestParam.getRequestId());

            VscUserinfoSession.setLoginRequestId(iRequestParam.getRequestId());
        }


        if (RequestParamTable.get(tempRequestParam.getActionID()) != null) {
            RequestParamTable.remove(tempRequestParam.getActionID());

        }//if
        RequestParamTable.put(tempRequestParam.getActionID(), tempRequestParam);
        this.initParam(tempRequestParam.getActionID(), _ApiInterFaceCallBack);
    }

    public void putParam(BaseRequestParam iRequestParam, Context context, VSCommunityUI iUIInterface, VSApiInterFace _ApiInterFaceCallBack) {

        this.mContext=context;
        String requestID = VSCommunityUtils.getRequestID(mContext);
        iRequestParam.setRequestId(requestID);

        VsCommunityRequestParam tempRequestParam = new VsCommunityRequestParam();
        tempRequestParam.setActionID(iRequestParam.getActionId());
        tempRequestParam.setData(iRequestParam);
        tempRequestParam.setParam_type(iRequestParam.getParam_type());

        if (tempRequestParam.getActionID().equals("/user/login.htm") ||
                tempRequestParam.getActionID().equals("/user/register.htm")) {
            // Unlike the other overload, this one stores the login request ID only in
            // VscUserinfoSession and not in shared preferences.
            VscUserinfoSession.setLoginRequestId(iRequestParam.getRequestId());
        }

        if (RequestParamTable.get(tempRequestParam.getActionID()) != null) {
            RequestParamTable.remove(tempRequestParam.getActionID());

        }//if
        RequestParamTable.put(tempRequestParam.getActionID(), tempRequestParam);
        this.initParam(tempRequestParam.getActionID(), iUIInterface, _ApiInterFaceCallBack);
    }

    /**
     * This method is used to initiate an HTTP request
     */
    public void sendRequest() {

        // With no network the call does nothing, so no callback fires.
        if (VSCommunityUtils.isConnectNetWork(mContext, false)) {

            mCommunityHttpRequestThread.start();
        }//if
    }//send


    /**
     * Each Builder owns one new VSCommunityRequest. Calling putParam twice on it rebuilds the
     * thread, so only the last request is sent.
     */
    public static class Builder
    {

        public VSCommunityRequest communityRequest=new VSCommunityRequest();

        public Builder putParam(BaseRequestParam iRequestParam, Context context, VSApiInterFace _ApiInterFaceCallBack)
        {

            communityRequest.putParam(iRequestParam, context, _ApiInterFaceCallBack);

            return this;
        }

        public Builder putParam(BaseRequestParam iRequestParam, Context context, VSCommunityUI iUIInterface, VSApiInterFace _ApiInterFaceCallBack) {

            communityRequest.putParam(iRequestParam, context, iUIInterface,  _ApiInterFaceCallBack);
            return this;
        }

        public  void sendRequest()
        {


            communityRequest.sendRequest();

        }



    }


}
