/*
 * Holds the common fields of a request: action id, request id, an extra "external" value and a
 * numeric type, with setters for each. All start null or 0 except appVersion, which defaults to
 * "2.0.0".
 */
package com.obsavel.videodownload.VsCommunity.entity;

public class BaseRequestParam {
    public String actionId = null;
    public String requestId = null;
    public String appVersion = "2.0.0";
    public String external = null;
    /**
     * An int field, so it is 0 until set.
     */
    public int param_type;

    public int getParam_type() {
        return param_type;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

}
