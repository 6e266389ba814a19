package com.lormeria.scanner.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.ui.watermark.WatermarkEditor;
import app.ui.watermark.WatermarkPanel2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WatermarkEditTest {

    /**
     * W4 (engineering record): a row typed on the edit page and switched on shows on the camera
     * overlay; the rows, the input page's button and the close button are tapped on a phone's screen.
     */
    @Test
    public void editingAW4RowShowsOnTheOverlay() {
        WatermarkPanel2.INSTANCE.resetValues();
        ActivityController<WatermarkModifyActivity> controller = Robolectric.buildActivity(WatermarkModifyActivity.class,
                new Intent().putExtra("type", 100004).putExtra("title", "工程记录")).setup().visible();
        WatermarkModifyActivity page = controller.get();
        View overlay = WatermarkPanel2.INSTANCE.getView(page);
        assertEquals(View.GONE, overlay.findViewById(R.id.llWorkArea).getVisibility());

        // the work-area row opens the text input with its title
        WatermarkCameraTest.tap(page.findViewById(R.id.rlWorkArea));
        ShadowActivity shadowPage = shadowOf(page);
        ShadowActivity.IntentForResult input = shadowPage.getNextStartedActivityForResult();
        assertEquals(WatermarkInputActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals("请输入施工区域", input.intent.getStringExtra("title"));

        WatermarkInputActivity inputPage = Robolectric.buildActivity(WatermarkInputActivity.class, input.intent).setup().visible().get();
        ((EditText) inputPage.findViewById(R.id.etInput)).setText("  3号楼基坑  ");
        WatermarkCameraTest.tap(inputPage.findViewById(R.id.tvComplete));
        assertEquals(Activity.RESULT_OK, shadowOf(inputPage).getResultCode());
        shadowPage.receiveResult(input.intent, Activity.RESULT_OK, shadowOf(inputPage).getResultIntent());

        // switch the row on (it starts hidden), then close the page: the overlay follows
        WatermarkCameraTest.tap(page.findViewById(R.id.ivSwitchWorkArea));
        WatermarkCameraTest.tap(page.findViewById(R.id.ivClose));

        assertEquals(View.VISIBLE, overlay.findViewById(R.id.llWorkArea).getVisibility());
        assertEquals("3号楼基坑", ((TextView) overlay.findViewById(R.id.tvWorkArea)).getText().toString());
    }

    /**
     * W3 (attendance): the remark starts on with its default text; switching it off on the edit
     * page and closing the page hides it on the camera overlay.
     */
    @Test
    public void switchingTheW3RemarkOffHidesItOnTheOverlay() {
        WatermarkEditor.INSTANCE.initValue();
        WatermarkModifyActivity page = Robolectric.buildActivity(WatermarkModifyActivity.class,
                new Intent().putExtra("type", 100003).putExtra("title", "考勤打卡")).setup().visible().get();
        View overlay = WatermarkEditor.INSTANCE.getView(page, 1000L);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.tvRemark).getVisibility());

        WatermarkCameraTest.tap(page.findViewById(R.id.ivSwitchRemark));
        WatermarkCameraTest.tap(page.findViewById(R.id.ivClose));

        assertEquals(View.GONE, overlay.findViewById(R.id.tvRemark).getVisibility());
    }
}
