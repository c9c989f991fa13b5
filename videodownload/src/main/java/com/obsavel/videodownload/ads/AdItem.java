/*
 * Plain data holder for one ad unit: a channel name, an incentive flag and the ad unit id, with
 * getters, setters and a bracketed toString for logging.
 */
package com.obsavel.videodownload.ads;

import androidx.annotation.NonNull;

public class AdItem {
    public String name;
    public int is_incentive;

    public String ad_id;

    public String getAd_id() {
        return ad_id;
    }

    public int getIs_incentive() {
        return is_incentive;
    }

    public String getName() {
        return name;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setIs_incentive(int is_incentive) {
        this.is_incentive = is_incentive;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: ad_id "x", name "ADMOB" and is_incentive 0 give "[id:x ,ADMOB ,0]"; a null
        // field prints as "null".
        return "[id:" + ad_id + " ," + name + " ," + is_incentive + "]";
    }
}
