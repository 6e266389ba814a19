package com.lormeria.scanner.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.MapActivity;
import com.lormeria.scanner.ui.activity.MapGpsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import standin.map.GeoPoint;
import standin.map.MapView;

@RunWith(RobolectricTestRunner.class)
public class MapMeasureTest {
    /** Half a 100 m side, in degrees of latitude and of longitude at 30°N (earth radius 6378137 m). */
    private static final double HALF_LAT = 50 / (Math.PI * 6378137.0 / 180);
    private static final double HALF_LNG = HALF_LAT / Math.cos(Math.toRadians(30));

    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.SETTING);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tapAt(View v, PointF p) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    @Test
    public void fourPointsAroundASquareGiveItsArea() {
        System.setProperty(LocationClient.SETTING, "30.0,120.0");
        MapActivity page = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().visible().get();
        idle(100);
        FrameLayout contain = page.findViewById(R.id.mapContain);
        MapView map = (MapView) contain.getChildAt(0);
        map.layout(0, 0, 1080, 1920);
        assertEquals(30.0, map.getCenter().lat, 1e-9);

        double[][] corners = {{HALF_LAT, -HALF_LNG}, {HALF_LAT, HALF_LNG}, {-HALF_LAT, HALF_LNG}, {-HALF_LAT, -HALF_LNG}};
        for (double[] c : corners) tapAt(map, map.toScreen(new GeoPoint(30.0 + c[0], 120.0 + c[1])));
        page.findViewById(R.id.rlCalc).performClick();
        idle(300);

        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lormeria.scanner.ui.activity.MapResultActivity", result.getComponent().getClassName());
        assertEquals(10000f, result.getFloatExtra("area", 0f), 50f);
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
    }

    @Test
    public void fewerThanThreePointsStartNoResult() {
        MapActivity page = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().visible().get();
        MapView map = (MapView) ((FrameLayout) page.findViewById(R.id.mapContain)).getChildAt(0);
        map.layout(0, 0, 1080, 1920);
        tapAt(map, new PointF(100, 100));
        tapAt(map, new PointF(500, 100));
        page.findViewById(R.id.rlCalc).performClick();
        idle(300);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aGpsTrackGivesItsLengthsAndArea() {
        // the device walks the square's corners, one position a second
        StringBuilder walk = new StringBuilder();
        double[][] corners = {{HALF_LAT, -HALF_LNG}, {HALF_LAT, HALF_LNG}, {-HALF_LAT, HALF_LNG}, {-HALF_LAT, -HALF_LNG}};
        for (double[] c : corners) walk.append(30.0 + c[0]).append(',').append(120.0 + c[1]).append(';');
        System.setProperty(LocationClient.SETTING, walk.toString());
        MapGpsActivity page = Robolectric.buildActivity(MapGpsActivity.class, new Intent()).setup().visible().get();
        idle(100);
        page.findViewById(R.id.rlStart).performClick();
        idle(3500);
        page.findViewById(R.id.rlFinish).performClick();
        idle(300);

        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lormeria.scanner.ui.activity.MapGpsResultActivity", result.getComponent().getClassName());
        ArrayList<String> lengths = result.getStringArrayListExtra("pathLength");
        assertEquals(4, lengths.size());
        assertEquals("总长度300.00米", lengths.get(0));
        assertEquals("第1段 100.00米", lengths.get(1));
        assertEquals(10000f, result.getFloatExtra("area", 0f), 50f);
    }
}
