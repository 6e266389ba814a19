/*
 * Formats timestamps with fixed date patterns and splits a countdown into zero-padded hour,
 * minute, second and millisecond fields. A countdown runs delayTime milliseconds from a start
 * time, either the stored AppConfig start time or the startTime passed to the Since variants. Each
 * field is computed from the time remaining at the moment of the call, and once the elapsed time
 * exceeds delayTime every field reads as zeros. The methods at the end only forward other names to
 * these.
 */
package app.util;

import app.store.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountdownFormatter {

    /**
     * All formatters are shared static instances that use the device's default time zone and
     * locale.
     */
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy_MM_dd");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * The characters after the date are copied literally, since only ASCII letters are pattern
     * letters.
     */
    public static final SimpleDateFormat expireDateFormat = new SimpleDateFormat("yyyy-MM-dd到期");

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Same pattern as dateFormat.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    public static String formatUsDate(long time) {
        return usDateFormat.format(new Date(time));
    }


    public static String nowDateTime() {
        return dateTimeFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String nowMinute() {
        return minuteFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String formatExpireDate(long time) {
        return expireDateFormat.format(new Date(time));
    }

    public static String remainingHours(long delayTime) {
        long startTime = AppConfig.INSTANCE.getStartTime();
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        // Elapsed time exactly equal to delayTime passes this check and gives "00" from the
        // arithmetic below.
        if (delta > delayTime) {
            return "00";
        }
        // Hours are not wrapped at 24: 6,199,500 ms remaining is 6199 s, 103 min, 1 h, so "01";
        // 100 hours would print "100".
        delta = (delayTime - delta) / 1000 / 60 / 60;
        // Values 0 to 9 get one leading zero; larger values print unchanged.
        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }

    /**
     * Same steps as remainingHours, with the start time passed in instead of read from AppConfig.
     */
    public static String remainingHoursSince(long delayTime, long startTime) {
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "00";
        }
        delta = (delayTime - delta) / 1000 / 60 / 60;
        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }


    public static String remainingMillis(long delayTime) {
        long startTime = AppConfig.INSTANCE.getStartTime();
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "000";
        }
        // Only the sub-second part is kept and padded to three digits: 6,199,500 ms remaining
        // gives "500", and a remainder of 7 gives "007".
        delta = (delayTime - delta) % 1000;
        if (delta > 99) {
            return delta + "";
        } else if (delta > 9) {
            return "0" + delta;
        } else {
            return "00" + delta;
        }
    }

    /**
     * Same steps as remainingMillis, with the start time passed in.
     */
    public static String remainingMillisSince(long delayTime, long startTime) {
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "000";
        }
        delta = (delayTime - delta) % 1000;
        if (delta > 99) {
            return delta + "";
        } else if (delta > 9) {
            return "0" + delta;
        } else {
            return "00" + delta;
        }
    }

    public static String remainingMinutes(long delayTime) {
        long startTime = AppConfig.INSTANCE.getStartTime();
        long nowTime = System.currentTimeMillis();

        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "00";
        }
        // Whole minutes modulo 60: 6,199,500 ms is 103 minutes, so "43".
        delta = ((delayTime - delta) / 1000 / 60) % 60;
        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }

    /**
     * Same steps as remainingMinutes, with the start time passed in.
     */
    public static String remainingMinutesSince(long delayTime, long startTime) {
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "00";
        }
        delta = ((delayTime - delta) / 1000 / 60) % 60;
        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }

    public static String remainingSeconds(long delayTime) {
        long startTime = AppConfig.INSTANCE.getStartTime();
        long nowTime = System.currentTimeMillis();

        long delta = nowTime - startTime;

        if (delta > delayTime) {
            return "00";
        }

        // Whole seconds modulo 60: 6199 s gives 19, so "19".
        delta = ((delayTime - delta) / 1000) % 60;

        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }

    /**
     * Same steps as remainingSeconds, with the start time passed in.
     */
    public static String remainingSecondsSince(long delayTime, long startTime) {
        long nowTime = System.currentTimeMillis();
        long delta = nowTime - startTime;
        if (delta > delayTime) {
            return "00";
        }
        delta = ((delayTime - delta) / 1000) % 60;
        if (delta > 9) {
            return delta + "";
        } else {
            return "0" + delta;
        }
    }

    public static String todayDate() {
        // Uses the underscore pattern, fit for a file name.
        return fileDateFormat.format(new Date());
    }

    /**
     * 获取当天0点对应的的时间戳
     */
    public static long todayStartMillis() {
        // Formats today's date and parses it back with midnight added, which gives local midnight
        // in the default time zone, or -1 if the parse fails.
        long now = System.currentTimeMillis();
        String day = formatDate(now);
        String dateTimeText = day + " 00:00:00";
        long millis = parseDateTime(dateTimeText);
        return millis;
    }

    public static long parseDateTime(String date) {
        try {
            // Text not matching yyyy-MM-dd HH:mm:ss is printed and turned into -1 instead of an
            // exception.
            return dateTimeFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatDateTime(long millis) {
        return dateTimeFormat.format(new Date(millis));
    }

    public static String formatDay(long millis) {
        return dayFormat.format(new Date(millis));
    }


    // ---- the names callers use for the members above ----

    public static String hours(long delayTime, long startTime) { return remainingHoursSince(delayTime, startTime); }
    public static String formatHours(long delayTime) { return remainingHours(delayTime); }
    public static String formatHours(long delayTime, long startTime) { return remainingHoursSince(delayTime, startTime); }
    public static String minutes(long delayTime) { return remainingMinutes(delayTime); }
    public static String minutes(long delayTime, long startTime) { return remainingMinutesSince(delayTime, startTime); }
    public static String formatMinutes(long delayTime) { return remainingMinutes(delayTime); }
    public static String formatMinutes(long delayTime, long startTime) { return remainingMinutesSince(delayTime, startTime); }
    public static String formatMinute(long delayTime) { return remainingMinutes(delayTime); }
    public static String getMinutes(long delayTime) { return remainingMinutes(delayTime); }
    public static String seconds(long delayTime) { return remainingSeconds(delayTime); }
    public static String seconds(long delayTime, long startTime) { return remainingSecondsSince(delayTime, startTime); }
    public static String formatSeconds(long delayTime) { return remainingSeconds(delayTime); }
    public static String formatSeconds(long delayTime, long startTime) { return remainingSecondsSince(delayTime, startTime); }
    public static String formatSecond(long delayTime) { return remainingSeconds(delayTime); }
    public static String getSeconds(long delayTime) { return remainingSeconds(delayTime); }
    public static String millis(long delayTime) { return remainingMillis(delayTime); }
    public static String millis(long delayTime, long startTime) { return remainingMillisSince(delayTime, startTime); }
    public static String formatMillis(long delayTime) { return remainingMillis(delayTime); }
    public static String formatMs(long delayTime) { return remainingMillis(delayTime); }
    public static String getMillis(long delayTime) { return remainingMillis(delayTime); }
    public static String tickDown(long delayTime) { return remainingMillis(delayTime); }

    /**
     * Unlike formatTime, this has only minute precision.
     */
    public static String format(long time) { return minuteFormat.format(new Date(time)); }
    public static String formatTime(long time) { return formatDateTime(time); }
    public static String format() { return nowDateTime(); }
    public static String formatNow() { return nowDateTime(); }
    public static String now() { return nowDateTime(); }
    public static String currentTime() { return nowDateTime(); }
    public static String currentTimeText() { return nowDateTime(); }
    public static String currentTimeString() { return nowDateTime(); }
    public static String timeStamp() { return nowDateTime(); }
    public static String timestamp() { return nowDateTime(); }
    public static String getTimestamp() { return nowDateTime(); }
    public static String getFormattedTime() { return nowDateTime(); }
    public static String currentDate() { return formatDate(System.currentTimeMillis()); }
    public static String currentDateString() { return currentDate(); }
    public static String defaultDate() { return currentDate(); }
}
