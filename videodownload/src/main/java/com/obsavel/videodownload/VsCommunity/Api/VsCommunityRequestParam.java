/*
 * Holds one outgoing request. getDataToString serializes data with Gson by its runtime class, so
 * subclass fields such as ShuffleAdsRequestParam's appear, keyed by field name. Null data gives
 * "null".
 */
package com.obsavel.videodownload.VsCommunity.Api;

import com.google.gson.Gson;
import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

/** One request: its action, its type and its data, sent as JSON. */
public class VsCommunityRequestParam {
    public String actionID;
    public BaseRequestParam data;
    public int param_type;

    public String getActionID() { return actionID; }
    public void setActionID(String actionID) { this.actionID = actionID; }
    public void setData(BaseRequestParam data) { this.data = data; }
    public String getDataToString() { return new Gson().toJson(data); }
    public int getParam_type() { return param_type; }
    public void setParam_type(int param_type) { this.param_type = param_type; }
}
