package app.util2;

import java.util.Calendar;

/**
 * Time helpers. A period is a calendar day in the device's time zone.
 */
public class TimeUtils {

    public static boolean isSamePeriod(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
