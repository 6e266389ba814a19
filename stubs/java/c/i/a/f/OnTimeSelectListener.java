// Stand-in for the wheel time picker's listener (obfuscated names as the app imports them): the
// picked date, the picker view, and whether the picked hour is in the afternoon (the date then
// carries the hour within the half day, 0-11).
package c.i.a.f;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void a(Date date, View v, boolean isPm);
}
