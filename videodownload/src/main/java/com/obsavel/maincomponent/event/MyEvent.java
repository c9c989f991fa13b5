/*
 * An event message that pairs an integer tag with an optional Bundle payload. The tag constants
 * name the event kinds and run consecutively from 10001 to 10028. Both fields are public and
 * mutable, with getters and setters around them.
 */
package com.obsavel.maincomponent.event;

import android.os.Bundle;

public final class MyEvent {
    public static final Companion Companion = new Companion();
    public static final int HISTORY_REFRESH = 10001;
    public static final int SAVE_REFRESH = 10002;
    public static final int DATA_SHOW_REFRESH = 10003;
    public static final int DOWNLOAD_STATE_REFRESH = 10004;
    public static final int DOWNLOAD_VIDEO_FILE = 10005;
    public static final int DOWNLOAD_PHOTO_FILE = 10006;
    public static final int CHOOSE_DEL_OPEN = 10007;
    public static final int CHOOSE_NUM = 10008;
    public static final int CLICK_ALL = 10009;
    public static final int CLICK_DEL = 10010;
    public static final int DEL_ALL_SUCCESS = 10011;
    public static final int PERMISSION_SD_SUCCESS = 10012;
    public static final int DOWNLOAD_SUCCESS = 10013;
    public static final int ADS_SDK_INIT_SUCCESS = 10014;
    public static final int VIP_SUCCESS = 10015;
    public static final int SET_PIN_SUCCESS = 10016;
    public static final int SAFE_ADD_CHOOSE = 10017;
    public static final int SAFE_ADD_SUCCESS = 10018;
    public static final int SAFE_UNLOCK_SUCCESS = 10019;
    public static final int SAFE_DEL_SUCCESS = 10020;
    public static final int LOGIN_REFRESH = 10021;
    public static final int REFRESH_USER_DETAIL_BACK_STATE = 10022;
    public static final int LOGIN_SHOW = 10023;
    public static final int DOWNLOADING_DEL_SUCCESS = 10024;
    public static final int DOWNLOAD_INFO_CHANGE = 10025;
    public static final int SETTING_CHANGE = 10026;
    public static final int FAVORITE_SAVE_SUCCESS = 10027;
    public static final int PALY_TAB_SELECTED_INDEX = 10028;
    /**
     * This is an alias, not a new number. It equals 10022, so a receiver switching on the tag
     * cannot tell it apart from REFRESH_USER_DETAIL_BACK_STATE, and the two cannot be separate
     * case labels in one switch.
     */
    public static final int STORY_REFRESH = REFRESH_USER_DETAIL_BACK_STATE;
    public int tag;
    public Bundle bundle;

    /**
     * Neither argument is checked, so bundle may be null and callers of getBundle must allow for
     * that.
     */
    public MyEvent( int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final int getTag() {
        return this.tag;
    }

    public final void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * This is an empty holder with no members; MyEvent.Companion is a shared instance of it.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
