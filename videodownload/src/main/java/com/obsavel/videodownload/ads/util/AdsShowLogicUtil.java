/*
 * Decides whether interstitial and open ads may be shown, using daily counters kept in the
 * "video_download_info" SharedPreferences file. The three counter readers share one pattern. Each
 * reads the day marker download_success_last_time and compares it with now through
 * DateUtils.isSameDay, then either returns its stored counter or sets that counter to 0 and
 * returns 0. The isShow methods turn those counts into yes/no answers, and the save methods raise
 * a counter after an ad. Reading a daily counter can therefore write, so the first call on a new
 * day clears state before it answers. Preference errors in those readers are caught and logged
 * only when DebugConfig.isDebug is set.
 */
package com.obsavel.videodownload.ads.util;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;
import base.main.common.utils.PreferenceUtil;

import android.content.Context;
import android.content.SharedPreferences;



import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AdsShowLogicUtil {
    /**
     * Shared instance; the class has no fields of its own, so all state lives in preferences.
     */
    public static final AdsShowLogicUtil INSTANCE = new AdsShowLogicUtil();

    /**
     * Returns today's interstitial count, or 0 for a null context. It is the only method here that
     * writes download_success_last_time: on a new day it stamps the marker with now and zeroes
     * this counter and play_complete_count.
     */
    private final int getShowInterstitialCountByDay(Context context) {
        int i = 0;
        if (context != null) {
            // Now as epoch milliseconds in string form, the same form that is saved as the marker
            // below.
            String nowfDate = String.valueOf(System.currentTimeMillis());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(nowfDate, "defValue");
            String fileDate;
            try {
                SharedPreferences prefer = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(prefer);
                // A missing key yields nowfDate, so a first run counts as the same day and reads
                // the counter (default 0) instead of resetting it.
                fileDate = prefer.getString("download_success_last_time", nowfDate);
                // A null value throws here, and the catch below then falls back to now.
                Intrinsics.checkNotNullExpressionValue(fileDate, "prefer!!.getString(prefName, defValue)");
            } catch (Exception e2) {
                String message = e2.toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
                // Any failure counts as today, so the stored count is read rather than cleared.
                fileDate = nowfDate;
            }
            if (DateUtils.isSameDay(nowfDate, fileDate)) {
                if (context != null) {
                    try {
                        SharedPreferences prefer2 = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNull(prefer2);
                        // A missing key or a failed read leaves i at 0.
                        i = prefer2.getInt("Interstitial_Count_By_Day", 0);
                    } catch (Exception e3) {
                        String message = e3.toString();
                        if (DebugConfig.isDebug && message != null) {
                            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                        }
                    }
                }
            } else if (context != null) {
                // A new day starts the count again
                try {
                    // Mode 0 equals Context.MODE_PRIVATE, so this is the same file as above.
                    SharedPreferences prefer3 = context.getSharedPreferences("video_download_info", 0);
                    Intrinsics.checkNotNull(prefer3);
                    SharedPreferences.Editor edit = prefer3.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putInt("Interstitial_Count_By_Day", 0);
                    // The day marker moves to today, so the play-complete counter starts the day
                    // again too. download_success_count is left: it also counts the free downloads.
                    edit.putInt("play_complete_count", 0);
                    edit.putString("download_success_last_time", nowfDate);
                    // apply() saves in the background, but the in-memory values are visible to the
                    // next read at once.
                    edit.apply();
                } catch (Exception e4) {
                    String message = e4.toString();
                    if (DebugConfig.isDebug && message != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                    }
                }
            }
        }
        return i;
    }

    /**
     * Same day check and fallbacks as above, for download_success_count. On a new day it zeroes
     * only that counter and does not write download_success_last_time.
     */
    private final int getShowInterstitialForDownloadSuccessCountByDay(Context context) {
        int i = 0;
        if (context != null) {
            String nowfDate = String.valueOf(System.currentTimeMillis());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(nowfDate, "defValue");
            String fileDate;
            try {
                SharedPreferences prefer = context.getSharedPreferences("video_download_info", 0);
                Intrinsics.checkNotNull(prefer);
                fileDate = prefer.getString("download_success_last_time", nowfDate);
                Intrinsics.checkNotNullExpressionValue(fileDate, "prefer!!.getString(prefName, defValue)");
            } catch (Exception e2) {
                String message = e2.toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
                fileDate = nowfDate;
            }
            if (DateUtils.isSameDay(nowfDate, fileDate)) {
                if (context != null) {
                    try {
                        SharedPreferences prefer2 = context.getSharedPreferences("video_download_info", 0);
                        Intrinsics.checkNotNull(prefer2);
                        // Read only when the marker is from today; a missing key gives 0.
                        i = prefer2.getInt("download_success_count", 0);
                    } catch (Exception e3) {
                        String message = e3.toString();
                        if (DebugConfig.isDebug && message != null) {
                            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                        }
                    }
                }
            } else if (context != null) {
                try {
                    SharedPreferences prefer3 = context.getSharedPreferences("video_download_info", 0);
                    Intrinsics.checkNotNull(prefer3);
                    SharedPreferences.Editor edit = prefer3.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putInt("download_success_count", 0);
                    edit.apply();
                } catch (Exception e4) {
                    String message = e4.toString();
                    if (DebugConfig.isDebug && message != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                    }
                }
            }
        }
        return i;
    }

    /**
     * Public reader for play_complete_count with the same fallback to now; its reset branch clears
     * only this counter and leaves the marker as it is.
     */
    public final int getShowInterstitialForPlayCompleteCountByDay(Context context) {
        int i = 0;
        if (context != null) {
            String nowfDate = String.valueOf(System.currentTimeMillis());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(nowfDate, "defValue");
            String fileDate;
            try {
                SharedPreferences prefer = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(prefer);
                fileDate = prefer.getString("download_success_last_time", nowfDate);
                Intrinsics.checkNotNullExpressionValue(fileDate, "prefer!!.getString(prefName, defValue)");
            } catch (Exception e2) {
                String message = e2.toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
                fileDate = nowfDate;
            }
            if (DateUtils.isSameDay(nowfDate, fileDate)) {
                if (context != null) {
                    try {
                        SharedPreferences prefer2 = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNull(prefer2);
                        i = prefer2.getInt("play_complete_count", 0);
                    } catch (Exception e3) {
                        String message = e3.toString();
                        if (DebugConfig.isDebug && message != null) {
                            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                        }
                    }
                }
            } else if (context != null) {
                try {
                    SharedPreferences prefer3 = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNull(prefer3);
                    SharedPreferences.Editor edit = prefer3.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putInt("play_complete_count", 0);
                    edit.apply();
                } catch (Exception e4) {
                    String message = e4.toString();
                    if (DebugConfig.isDebug && message != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                    }
                }
            }
        }
        return i;
    }

    /**
     * Returns true only when the stored open_date already equals today's yyyyMMdd string.
     * Otherwise it saves today and returns false, so the first call of a day is false and later
     * calls that day are true. The fixed locale keeps the string form the same on every device.
     */
    public final boolean isSameOpenDate(Context context) {
        String nowDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (!Intrinsics.areEqual(nowDate, PreferenceUtil.INSTANCE.get(context, "open_date"))) {
            Intrinsics.checkNotNullExpressionValue(nowDate, "nowDate");
            PreferenceUtil.INSTANCE.put(context, "open_date", nowDate);
            return false;
        }
        return true;
    }

    /**
     * True while fewer than 3 interstitials are counted today: counts 0, 1 and 2 allow, and 3 or
     * more refuse. The call can also reset the count when the day has changed.
     */
    public final boolean isShowInterstitialAll(Context context) {
        return getShowInterstitialCountByDay(context) < 3;
    }

    // Shown on every second counted event of the day
    public final boolean isShowInterstitialForDownloadSuccess(Context context) {
        int countByDay = getShowInterstitialForDownloadSuccessCountByDay(context);
        // Counts 1, 3 and 5 give false, and 2, 4 and 6 give true. The > 0 test keeps a fresh or
        // just-reset day from matching, since 0 % 2 is 0.
        return countByDay > 0 && countByDay % 2 == 0;
    }

    public final boolean isShowInterstitialForPlayComplete(Context context) {
        // Same even-count rule applied to play_complete_count: 1 gives false, 2 gives true.
        int countByDay = getShowInterstitialForPlayCompleteCountByDay(context);
        return countByDay > 0 && countByDay % 2 == 0;
    }

    public final boolean isShowOpenAd(Context context) {
        // Allows the open ad while open_ad_times in video_download_info is below 2. A null context
        // counts as 0 and allows it. No day check, reset or catch happens here.
        return (context != null ? context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getInt("open_ad_times", 0) : 0) < 2;
    }

    /**
     * Adds one to today's interstitial count. The read goes through getShowInterstitialCountByDay
     * first, so a count of 2 from yesterday is reset to 0 and then saved as 1.
     */
    public final void saveInterstitialCountByDay(Context context) {
        if (context != null) {
            int count = getShowInterstitialCountByDay(context) + 1;
            if (context != null) {
                try {
                    SharedPreferences prefer = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNull(prefer);
                    SharedPreferences.Editor edit = prefer.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putInt("Interstitial_Count_By_Day", count);
                    edit.apply();
                } catch (Exception e2) {
                    String message = e2.toString();
                    if (DebugConfig.isDebug && message != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                    }
                }
            }
        }
    }

    public final void saveOpenAdTimes(Context context) {
        // Current open-ad count from video_download_info, or 0 for a null context.
        int times = context != null ? context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getInt("open_ad_times", 0) : 0;
        // isSameOpenDate also stores today's date. The first save of a day therefore writes 1, and
        // later saves that day write the read value plus one.
        PreferenceUtil.INSTANCE.put(context, "open_ad_times", isSameOpenDate(context) ? times + 1 : 1);
    }
}
