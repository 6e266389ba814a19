package com.lormeria.scanner.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.WatermarkInputActivity;
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.ui.watermark.WatermarkPanel2;

@RunWith(RobolectricTestRunner.class)
public class WatermarkEditTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** W4 (engineering record): a row typed on the edit page and switched on shows on the camera overlay. */
    @Test
    public void editingAW4RowShowsOnTheOverlay() {
        WatermarkPanel2.INSTANCE.resetValues();
        ActivityController<WatermarkModifyActivity> controller = Robolectric.buildActivity(WatermarkModifyActivity.class,
                new Intent().putExtra("type", 100004).putExtra("title", "工程记录")).setup();
        WatermarkModifyActivity page = controller.get();
        View overlay = WatermarkPanel2.INSTANCE.getView(page);
        assertEquals(View.GONE, overlay.findViewById(R.id.llWorkArea).getVisibility());

        // the work-area row opens the text input with its title
        tap(page.findViewById(R.id.rlWorkArea));
        ShadowActivity shadowPage = shadowOf(page);
        ShadowActivity.IntentForResult input = shadowPage.getNextStartedActivityForResult();
        assertEquals(WatermarkInputActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals("请输入施工区域", input.intent.getStringExtra("title"));

        WatermarkInputActivity inputPage = Robolectric.buildActivity(WatermarkInputActivity.class, input.intent).setup().get();
        ((EditText) inputPage.findViewById(R.id.etInput)).setText("  3号楼基坑  ");
        tap(inputPage.findViewById(R.id.tvComplete));
        assertEquals(Activity.RESULT_OK, shadowOf(inputPage).getResultCode());
        shadowPage.receiveResult(input.intent, Activity.RESULT_OK, shadowOf(inputPage).getResultIntent());

        // switch the row on (it starts hidden), then close the page: the overlay follows
        tap(page.findViewById(R.id.ivSwitchWorkArea));
        tap(page.findViewById(R.id.ivClose));

        assertEquals(View.VISIBLE, overlay.findViewById(R.id.llWorkArea).getVisibility());
        assertEquals("3号楼基坑", ((TextView) overlay.findViewById(R.id.tvWorkArea)).getText().toString());
    }
}
