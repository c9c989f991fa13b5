package com.obsavel.videodownload.ads.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Whether two times, given as millisecond strings, fall on the same local day. */
final class DateUtils {
    static boolean isSameDay(String millis1, String millis2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(new Date(Long.parseLong(millis1))).equals(format.format(new Date(Long.parseLong(millis2))));
    }
}
