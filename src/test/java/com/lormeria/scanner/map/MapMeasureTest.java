/*
 * Measures an area on the map and GPS screens under Robolectric at phone size, then checks the
 * result screens built from the intents those screens start. The points lie around a 100 m square
 * centred at 30°N 120°E. They are either tapped on the map at the screen points of its corners or
 * fed through the location property, which the @After method clears. Each result screen then goes
 * through the unit list, the digit pictures, OnScreen.shown on its buttons and saveAndReopen.
 * saveAndReopen saves the picture, finds it through HistoryLoader and opens it again with
 * FileHelper.
 */
package com.lormeria.scanner.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lormeria.scanner.OnScreen.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.MapActivity;
import com.lormeria.scanner.ui.activity.MapGpsActivity;
import com.lormeria.scanner.ui.activity.MapGpsResultActivity;
import com.lormeria.scanner.ui.activity.MapResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.scanner.files.FileHelper;
import app.scanner.files.HistoryLoader;
import app.util.FileStore;

import standin.map.GeoPoint;
import standin.map.MapView;

/** At a phone's size (1080×2340): the result screens must show what they save and the buttons a user taps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class MapMeasureTest {
    /** Half a 100 m side, in degrees of latitude and of longitude at 30°N (earth radius 6378137 m). */
    private static final double HALF_LAT = 50 / (Math.PI * 6378137.0 / 180);
    /**
     * 50 m divided by π·6378137/180 ≈ 111319.5 m per degree gives HALF_LAT ≈ 0.000449°. Dividing
     * by cos 30° ≈ 0.866 widens it to about 0.000519°, because a degree of longitude is shorter by
     * that factor at 30°N.
     */
    private static final double HALF_LNG = HALF_LAT / Math.cos(Math.toRadians(30));

    @After
    public void clearLocation() {
        // The location setting is a system property and would otherwise carry over into the next
        // test.
        System.clearProperty(LocationClient.SETTING);
    }

    private static void idle(long ms) {
        // Runs the main looper's queued work over ms of its own clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, straight to the view's
     * dispatchTouchEvent, without going through the window.
     */
    private static void tapAt(View v, PointF p) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /** Shown with a size, inside the screen. */
    /** Each unit the list offers is the unit the figure is then given in; ends on 公亩 (100.00). */
    private static void assertUnitLabelsMatch(Activity page) {
        // The five entries are checked in order, and the list is opened again before each one.
        int[] modes = {R.id.tvMode1, R.id.tvMode2, R.id.tvMode3, R.id.tvMode4, R.id.tvMode5};
        for (int mode : modes) {
            page.findViewById(R.id.rlUnit).performClick();
            idle(500);
            shown(page.findViewById(mode));
            page.findViewById(mode).performClick();
            idle(500);
            assertEquals(((TextView) page.findViewById(mode)).getText(), ((TextView) page.findViewById(R.id.tvUnit)).getText());
        }
        // The final pick of tvMode2 leaves a fixed unit for the later checks, in which 10000 m²
        // reads 100.00.
        page.findViewById(R.id.rlUnit).performClick();
        page.findViewById(R.id.tvMode2).performClick();
        idle(500);
    }

    /** The figure's first two characters (of 100.00) are two different pictures. */
    private static void assertDigitsDiffer(Activity page) {
        LinearLayout count = page.findViewById(R.id.llCount);
        shown(page.findViewById(R.id.llCount));
        // Children 0 and 1 of llCount hold the pictures for '1' and '0', and sameAs compares their
        // pixels.
        BitmapDrawable one = (BitmapDrawable) ((ImageView) count.getChildAt(0)).getDrawable();
        BitmapDrawable zero = (BitmapDrawable) ((ImageView) count.getChildAt(1)).getDrawable();
        assertTrue(!one.getBitmap().sameAs(zero.getBitmap()));
    }

    /** Saves the result, finds it in the file tab's list and opens it again from there. */
    private static <T extends Activity> T saveAndReopen(Activity page, File folder, Class<T> type) {
        page.findViewById(R.id.rlSave).performClick();
        idle(300);
        // The saved file is named after the screen title plus .jpeg in the given folder, and
        // HistoryLoader must list exactly that path.
        String saved = new File(folder, ((TextView) page.findViewById(R.id.tvTitle)).getText() + ".jpeg").getAbsolutePath();
        assertTrue(HistoryLoader.loadResults("").stream().anyMatch(item -> saved.equals(item.resultPath)));
        // openResult starts the screen through page, so the intent is read from page's shadow and
        // must carry fromResult.
        FileHelper.openResult(page, saved, folder.getName());
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("fromResult", false));
        T reopened = Robolectric.buildActivity(type, again).setup().visible().get();
        // the saved picture comes in through the image loader's own thread
        ImageView picture = reopened.findViewById(R.id.ivImg);
        // Waits up to 10 s, each round running 50 ms of the looper and sleeping 20 ms of real
        // time. shown fails afterwards if the picture never came.
        long end = System.currentTimeMillis() + 10_000;
        while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
            idle(50);
            SystemClock.sleep(20);
        }
        shown(reopened.findViewById(R.id.ivImg));
        return reopened;
    }

    @Test
    public void fourPointsAroundASquareGiveItsArea() {
        // The map is expected to start at this position, 30°N 120°E, and the check on its centre
        // below relies on it.
        System.setProperty(LocationClient.SETTING, "30.0,120.0");
        MapActivity page = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().visible().get();
        idle(100);
        FrameLayout contain = page.findViewById(R.id.mapContain);
        MapView map = (MapView) contain.getChildAt(0);
        // Laying the map out at 1080x1920 gives toScreen a size to turn positions into pixels
        // before the taps.
        map.layout(0, 0, 1080, 1920);
        assertEquals(30.0, map.getCenter().lat, 1e-9);

        double[][] corners = {{HALF_LAT, -HALF_LNG}, {HALF_LAT, HALF_LNG}, {-HALF_LAT, HALF_LNG}, {-HALF_LAT, -HALF_LNG}};
        // The corners go clockwise from the north-west, each ±HALF_LAT and ±HALF_LNG from the
        // centre, so the polygon is 100 m on each side.
        for (double[] c : corners) tapAt(map, map.toScreen(new GeoPoint(30.0 + c[0], 120.0 + c[1])));
        page.findViewById(R.id.rlCalc).performClick();
        idle(300);

        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lormeria.scanner.ui.activity.MapResultActivity", result.getComponent().getClassName());
        // 100 m × 100 m = 10000 m², allowing 50 m² either way.
        assertEquals(10000f, result.getFloatExtra("area", 0f), 50f);
        // The picture for the result must already be written and not empty.
        assertTrue(new File(result.getStringExtra("path")).length() > 0);

        MapResultActivity shown = Robolectric.buildActivity(MapResultActivity.class, result).setup().visible().get();
        idle(300);
        assertUnitLabelsMatch(shown);
        assertDigitsDiffer(shown);
        // The result area and each button must be on screen with a size.
        for (int id : new int[]{R.id.llContain, R.id.rlUnit, R.id.rlRetest, R.id.rlShare, R.id.rlSave}) shown(shown.findViewById(id));
        saveAndReopen(shown, FileStore.getMapFolder(), MapResultActivity.class);
    }

    @Test
    public void fewerThanThreePointsStartNoResult() {
        MapActivity page = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().visible().get();
        MapView map = (MapView) ((FrameLayout) page.findViewById(R.id.mapContain)).getChildAt(0);
        map.layout(0, 0, 1080, 1920);
        // Two points enclose no area, so the calc button must start nothing.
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
        // Each corner is written as "lat,lng;", four entries in walking order.
        for (double[] c : corners) walk.append(30.0 + c[0]).append(',').append(120.0 + c[1]).append(';');
        System.setProperty(LocationClient.SETTING, walk.toString());
        MapGpsActivity page = Robolectric.buildActivity(MapGpsActivity.class, new Intent()).setup().visible().get();
        idle(100);
        page.findViewById(R.id.rlStart).performClick();
        // At one position a second, 3.5 s of looper time covers the four corners.
        idle(3500);
        page.findViewById(R.id.rlFinish).performClick();
        idle(300);
        // a long walk's hundred segment rows leave the buttons on the screen
        for (int i = 0; i < 100; i++) page.findViewById(R.id.rlAddPoint).performClick();
        idle(300);
        shown(page.findViewById(R.id.rlFinish));

        // getNextStartedActivity returns the earliest intent not yet read, here the one started by
        // the finish click.
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lormeria.scanner.ui.activity.MapGpsResultActivity", result.getComponent().getClassName());
        ArrayList<String> lengths = result.getStringArrayListExtra("pathLength");
        // The total comes first, then one string per segment. The track is not closed, so four
        // corners make three 100 m sides and a 300 m total, while the area is 10000 m².
        assertEquals(4, lengths.size());
        assertEquals("总长度300.00米", lengths.get(0));
        assertEquals("第1段 100.00米", lengths.get(1));
        assertEquals(10000f, result.getFloatExtra("area", 0f), 50f);

        MapGpsResultActivity shown = Robolectric.buildActivity(MapGpsResultActivity.class, result).setup().visible().get();
        idle(300);
        assertUnitLabelsMatch(shown);
        assertDigitsDiffer(shown);
        // the segments stand one under another
        LinearLayout rows = shown.findViewById(R.id.llLengthContain);
        // Only the three segment rows are in llLengthContain, each lower than the one before.
        assertEquals(3, rows.getChildCount());
        assertTrue(rows.getChildAt(2).getTop() > rows.getChildAt(1).getTop());
        for (int id : new int[]{R.id.llContain, R.id.rlUnit, R.id.tvTotalLength, R.id.llLengthContain, R.id.rlRetest, R.id.rlShare, R.id.rlSave}) {
            shown(shown.findViewById(id));
        }
        MapGpsResultActivity reopened = saveAndReopen(shown, FileStore.getMapGpsFolder(), MapGpsResultActivity.class);
        // The reopened screen rebuilds the same three segment rows from the saved result.
        assertEquals(3, ((LinearLayout) reopened.findViewById(R.id.llLengthContain)).getChildCount());
    }
}
