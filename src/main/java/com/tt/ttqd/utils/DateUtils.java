package com.tt.ttqd.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * A short text for a past moment, relative to now: 刚刚 (under a minute), N分钟前 (under an hour),
     * N小时前 (earlier today), 昨天 HH:mm, MM-dd HH:mm (this year), else yyyy-MM-dd.
     * A moment in the future is shown as a date like the last two.
     */
    public static String getShortTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        long diff = now.getTimeInMillis() - millis;
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        boolean sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && sameYear && dayDiff == 0) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(millis));
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
