/*
 * Holds millisecond duration constants, formats the current time at day, hour, minute or second
 * precision, and computes the local start of a day. The day, hour and minute formats work in UTC,
 * while the full format and startOfDay use the device default time zone.
 */
package app.analytics.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances must not be used from several
     * threads at once.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /**
     * Left in the default time zone; the Z pattern appends that zone's offset, such as "+0100".
     */
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);

    static {
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatNowMinute() {
        return minuteFormat.format(new Date());
    }

    public static String formatNowHour() {
        return hourFormat.format(new Date());
    }

    public static String formatNowDay() {
        return dayFormat.format(new Date());
    }

    public static String formatNowFull() {
        Date date = new Date(System.currentTimeMillis());
        return fullFormat.format(date);
    }

    /**
     * Works in the device default time zone, not the UTC of the formats above, and clears hour,
     * minute, second and millisecond.
     */
    public static long startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Gives local midnight of the current day, in the same zone as startOfDay.
     */
    public static long startOfToday() {
        return startOfDay(System.currentTimeMillis());
    }
}
