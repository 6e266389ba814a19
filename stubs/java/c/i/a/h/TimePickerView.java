// Stand-in for the wheel time picker (obfuscated names as the app imports them): one number wheel
// per shown field, the hour on a 12-hour wheel with a morning/afternoon wheel; n = the view,
// I = hand the picked time to the listener.
package c.i.a.h;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import c.i.a.f.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final LinearLayout view;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private NumberPicker halfDay;
    private final Calendar start;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int color, Calendar date) {
        this.listener = listener;
        this.start = (Calendar) date.clone();
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND};
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 11}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker wheel = wheel(context, color, ranges[i][0], ranges[i][1]);
            int value = date.get(fields[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            if (i == 3) wheel.setDisplayedValues(new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"});
            wheels[i] = wheel;
            view.addView(wheel);
            if (i == 3) {
                halfDay = wheel(context, color, 0, 1);
                halfDay.setDisplayedValues(new String[]{"上午", "下午"});
                halfDay.setValue(date.get(Calendar.AM_PM) == Calendar.PM ? 1 : 0);
                view.addView(halfDay, 0);
            }
        }
    }

    private static NumberPicker wheel(Context context, int color, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (color != 0 && Build.VERSION.SDK_INT >= 29) wheel.setTextColor(color);
        return wheel;
    }

    public View n() {
        return view;
    }

    /** Reports the picked time: the shown fields from the wheels, the others from the start date. */
    public void I() {
        Calendar picked = (Calendar) start.clone();
        if (wheels[0] != null) picked.set(Calendar.YEAR, wheels[0].getValue());
        if (wheels[1] != null) picked.set(Calendar.MONTH, wheels[1].getValue() - 1);
        if (wheels[2] != null) picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        boolean isPm = picked.get(Calendar.AM_PM) == Calendar.PM;
        if (wheels[3] != null) {
            picked.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
            isPm = halfDay.getValue() == 1;
        } else if (isPm) {
            picked.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR));
        }
        if (wheels[4] != null) picked.set(Calendar.MINUTE, wheels[4].getValue());
        if (wheels[5] != null) picked.set(Calendar.SECOND, wheels[5].getValue());
        listener.a(picked.getTime(), view, isPm);
    }
}
