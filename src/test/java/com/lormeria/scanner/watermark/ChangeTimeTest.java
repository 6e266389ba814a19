/*
 * Tests the two-step date and time dialog of the watermark editor: the hour picked in the time
 * step, and the step shown after the activity is recreated. Each run resets the shared
 * WatermarkPanel2 values, opens WatermarkModifyActivity, taps the time row and drives the dialog.
 * The result is then read from WatermarkPanel2's timestamp.
 */
package com.lormeria.scanner.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity;
import com.lormeria.scanner.ui.dialog.ChangeTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

import app.ui.watermark.WatermarkPanel2;

@RunWith(RobolectricTestRunner.class)
public class ChangeTimeTest {

    /**
     * Moves the main looper's clock on by 300 ms so dialog transitions and posted work finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Returns the last added ChangeTimeDialog in the manager, or null if there is none, in which
     * case the caller fails on getView.
     */
    private static ChangeTimeDialog shownDialog(WatermarkModifyActivity page) {
        ChangeTimeDialog found = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeTimeDialog && f.isAdded()) found = (ChangeTimeDialog) f;
        }
        return found;
    }

    /** The time step: the picked morning hour stays in the morning, an afternoon hour moves past noon. */
    @Test
    public void pickedHourKeepsItsHalfOfTheDay() {
        // A first wheel of 0 keeps hour 9 in the morning, while 1 moves it to 21.
        assertEquals(9, pick(false));
        assertEquals(21, pick(true));
    }

    /** The date step comes back when the page is recreated, as on rotation. */
    @Test
    public void dateStepComesBackAfterRecreation() {
        // WatermarkPanel2 is a shared object, so values left by an earlier test are cleared first.
        WatermarkPanel2.INSTANCE.resetValues();
        ActivityController<WatermarkModifyActivity> page = Robolectric.buildActivity(WatermarkModifyActivity.class,
                new Intent().putExtra("type", 100004)).setup();
        page.get().findViewById(R.id.rlTime).performClick();
        idle();
        // After recreation the fragment manager restores the dialog, which must still show the
        // date step.
        page.recreate();
        idle();
        TextView title = shownDialog(page.get()).getView().findViewById(R.id.tvTitle);
        assertEquals("设置日期", title.getText().toString());
    }

    private int pick(boolean afternoon) {
        WatermarkPanel2.INSTANCE.resetValues();
        WatermarkModifyActivity page = Robolectric.buildActivity(WatermarkModifyActivity.class,
                new Intent().putExtra("type", 100004)).setup().get();
        page.findViewById(R.id.rlTime).performClick();
        idle();
        View date = shownDialog(page).getView();
        // Confirming the date moves the dialog to the time step.
        date.findViewById(R.id.tvConfirm).performClick();
        idle();
        View time = shownDialog(page).getView();
        // The wheels sit in the first child of rlContain: the first picks the half of the day, the
        // second the hour.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) time.findViewById(R.id.rlContain)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(afternoon ? 1 : 0);
        ((NumberPicker) wheels.getChildAt(1)).setValue(9);
        time.findViewById(R.id.tvConfirm).performClick();
        idle();
        Calendar c = Calendar.getInstance();
        // Calendar reads the timestamp in the default time zone, so the hour returned is the local
        // hour.
        c.setTimeInMillis(WatermarkPanel2.INSTANCE.getTs());
        return c.get(Calendar.HOUR_OF_DAY);
    }
}
