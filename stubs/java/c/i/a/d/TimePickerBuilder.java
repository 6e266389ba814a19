// Stand-in for the wheel time picker's builder (obfuscated names as the app imports them):
// J = which fields show (year, month, day, hour, minute, second), B = text colour, l = start date,
// b = build.
package c.i.a.d;

import android.content.Context;

import c.i.a.f.OnTimeSelectListener;
import c.i.a.h.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private int color;
    private Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder J(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder B(int color) {
        this.color = color;
        return this;
    }

    public TimePickerBuilder l(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView b() {
        return new TimePickerView(context, listener, type, color, date);
    }
}
