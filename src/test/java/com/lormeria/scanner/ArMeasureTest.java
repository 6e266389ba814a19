/*
 * Drives the AR ruler, area, room and volume screens of the com.garvemex and com.gp packages under
 * Robolectric, with the test calling each screen's renderer by hand in place of a GL thread.
 * startGl readies the renderer at 1080x1920, frame draws once and then drains the main looper, and
 * place aims ArStandIn at each point and presses the add button, so every measurement is a run of
 * aim, frame, click, frame. Tests of com.gp screens set ArStandIn.SETTING to "arcore" before
 * building them. The @After method clears that property and resets the aim, and camera permission
 * is granted before every test unless a test denies it again.
 */
package com.lormeria.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.Arrays;

import app.util.FileStore;
import app.util.ImageUtils;
import standin.ArStandIn;

/**
 * The AR measuring screens of both copies (HiAR: com.garvemex, ARCore: com.gp), started directly.
 * GL does not run under Robolectric, so the test plays the GL thread; the engine stand-in's hit
 * test lands where the test aims the phone before each "+". The screens run at a phone's size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class ArMeasureTest {
    /** A 1 m square on the floor, back to its first corner to close it. */
    private static final float[][] SQUARE = {{0, 0, -1}, {1, 0, -1}, {1, 0, -2}, {0, 0, -2}, {0, 0, -1}};
    /** A room 2 m by 1 m whose plan is twice as tall as wide. */
    private static final float[][] NARROW_ROOM = {{0, 0, -1}, {2, 0, -1}, {2, 0, -2}, {0, 0, -2}, {0, 0, -1}};

    /**
     * The Robolectric application, used for permissions, the external cache directory and the
     * broadcasts a screen sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so screens start with the camera already allowed; the refusal tests
     * deny it again before building their screens.
     */
    @Before
    public void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Undoes what tests change in shared static state, so a test that sets "arcore" or moves the
     * aim does not affect the next one.
     */
    @After
    public void resetEngine() {
        System.clearProperty(ArStandIn.SETTING);
        ArStandIn.aimAtFloor();
    }

    /**
     * The view with this id must itself implement GLSurfaceView.Renderer, or the assignment throws
     * ClassCastException. The created and changed callbacks run in the order a GL thread calls
     * them, with null GL handles because no context exists and a 1080x1920 surface.
     */
    private static GLSurfaceView.Renderer startGl(Activity activity, int surfaceId) {
        GLSurfaceView.Renderer renderer = activity.findViewById(surfaceId);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        return renderer;
    }

    /**
     * One drawn frame, then every task the renderer posted to the main thread runs, so results
     * reach the views before anything is asserted.
     */
    private static void frame(GLSurfaceView.Renderer renderer) {
        renderer.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Aims at each point, lets a frame find it, presses "+" and lets a frame take the tap. */
    private static void place(Activity activity, GLSurfaceView.Renderer renderer, int addId, float[]... points) {
        for (float[] p : points) {
            ArStandIn.aim(p[0], p[1], p[2]);
            // The frame before the click lets the renderer find the aimed point; the frame after
            // it lets the renderer handle the tap.
            frame(renderer);
            activity.findViewById(addId).performClick();
            frame(renderer);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Either unit is accepted because 1 m² is 10000 cm². The shown text is the failure message, so
     * a wrong value is reported as it appeared on screen.
     */
    private static void assertSquareMetre(String shown) {
        assertTrue(shown, shown.equals("1.00m²") || shown.equals("10000.00cm²"));
    }

    /**
     * Shared by both packages' room screens: places a closed 2 m by 1 m room, follows the started
     * intent to the result screen, and then saves from that screen.
     */
    private <T extends Activity> void roomResultSavesItsPicture(Class<? extends Activity> room, int surfaceId, int addId,
                                                                Class<T> result, int... buttons) {
        Activity activity = Robolectric.buildActivity(room).setup().visible().get();
        // Each control must be visible, have a size and lie inside the phone-sized window, or
        // OnScreen.shown fails.
        for (int id : buttons) OnScreen.shown(activity.findViewById(id));
        GLSurfaceView.Renderer renderer = startGl(activity, surfaceId);
        place(activity, renderer, addId, NARROW_ROOM);
        // A further frame after the closing point, before the test reads which activity the room
        // screen started.
        frame(renderer);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        // The value and unit extras are joined; 2 m × 1 m is 2.00 m², or 20000.00 cm² if the
        // screen picks centimetres.
        String area = next.getStringExtra("areaResultString") + next.getStringExtra("areaUnitString");
        assertTrue(area, area.equals("2.00m²") || area.equals("20000.00cm²"));
        assertTrue(new File(app.getExternalCacheDir(), "room_2d.jpeg").isFile());
        assertTrue(activity.isFinishing());

        // Built from the very intent the room screen started, so it reads the same extras and the
        // room_2d.jpeg picture that screen wrote.
        T shown = Robolectric.buildActivity(result, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the plan fits between the figure and the date and buttons; the figure's digits and
        // point are pictures of their own
        for (int id : new int[]{R.id.ll_count, R.id.tv_unit, R.id.iv_img, R.id.tv_date, R.id.rl_retake, R.id.rl_share, R.id.tv_save}) {
            OnScreen.shown(shown.findViewById(id));
        }
        // Every later child's bitmap must differ in pixels from the first child's. For example,
        // the point or a zero must not reuse the first digit's picture.
        LinearLayout count = shown.findViewById(R.id.ll_count);
        BitmapDrawable first = (BitmapDrawable) ((ImageView) count.getChildAt(0)).getDrawable();
        for (int i = 1; i < count.getChildCount(); i++) {
            BitmapDrawable other = (BitmapDrawable) ((ImageView) count.getChildAt(i)).getDrawable();
            assertTrue(!first.getBitmap().sameAs(other.getBitmap()));
        }
        // Counts everything in the room folder before saving; afterwards exactly one more file
        // must match the name prefix and the .jpeg suffix, and none may be empty.
        int before = FileStore.getArRoomFolder().list().length;
        shown.findViewById(R.id.tv_save).performClick();
        File[] saved = FileStore.getArRoomFolder().listFiles((dir, name) -> name.startsWith("室内扫描 ") && name.endsWith(".jpeg"));
        assertEquals(before + 1, saved.length);
        assertTrue(Arrays.stream(saved).allMatch(f -> f.length() > 0));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "arRoomSave".equals(i.getAction())));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void hiArAreaOfASquareMetre() {
        // Built without visible(), since only the result text is checked here.
        Activity activity = Robolectric.buildActivity(com.garvemex.arruler.detail.ArAreaActivity.class).setup().get();
        place(activity, startGl(activity, R.id.ar_area_surface), R.id.iv_add, SQUARE);
        assertSquareMetre(text(activity, R.id.tv_result));
    }

    @Test
    public void hiArRulerClosesWhenTheCameraIsRefused() {
        // The permission is denied, and the screen then gets a denied result for the camera, as
        // after a refused system prompt.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(com.garvemex.arruler.detail.ArRulerActivity.class).setup().get();
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roomScreensCloseWhenTheCameraRequestIsCancelled() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        for (Class<? extends Activity> room : Arrays.<Class<? extends Activity>>asList(
                com.garvemex.arruler.detail.ArAreaRoomActivity.class, com.gp.arruler.detail.ArAreaRoomActivity.class)) {
            Activity activity = Robolectric.buildActivity(room).setup().get();
            // Empty permission and result arrays are what a cancelled request delivers; both room
            // screens must finish on them.
            activity.onRequestPermissionsResult(0, new String[0], new int[0]);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void hiArRulerShowsTheDistanceOfTwoPoints() {
        Activity activity = Robolectric.buildActivity(com.garvemex.arruler.detail.ArRulerActivity.class).setup().get();
        // From (0, 0, −1) to (0.6, 0, −1.8) the differences are 0.6 and 0.8, so the distance is
        // √(0.36 + 0.64) = 1 m, shown as 100.00cm.
        place(activity, startGl(activity, R.id.ar_ruler_surface), R.id.iv_add, new float[]{0, 0, -1}, new float[]{0.6f, 0, -1.8f});
        assertEquals("100.00cm", text(activity, R.id.tv_result));
    }

    @Test
    public void hiArRoomResultSavesItsPicture() {
        roomResultSavesItsPicture(com.garvemex.arruler.detail.ArAreaRoomActivity.class, R.id.ar_area_room_surface, R.id.iv_add,
                com.garvemex.arruler.detail.RoomResultActivity.class,
                R.id.iv_close, R.id.iv_question, R.id.ll_pre, R.id.ll_cut, R.id.iv_add, R.id.ll_auto_close, R.id.ll_delete_all);
    }

    @Test
    public void roomResultKeepsItsPictureWhenRecreated() {
        // A 20x10 picture written where the result screens read room_2d.jpeg, so each screen has a
        // picture to show again after recreate(). The extras are given by hand.
        ImageUtils.saveJpeg(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), new File(app.getExternalCacheDir(), "room_2d.jpeg").getAbsolutePath());
        for (Class<? extends Activity> result : Arrays.<Class<? extends Activity>>asList(
                com.garvemex.arruler.detail.RoomResultActivity.class, com.gp.arruler.detail.RoomResultActivity.class)) {
            Intent intent = new Intent(app, result).putExtra("areaResultString", "2.00").putExtra("areaUnitString", "m²");
            Activity shown = Robolectric.buildActivity(result, intent).setup().recreate().get();
            assertTrue(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_img)).getDrawable()).getBitmap() != null);
        }
    }

    @Test
    public void roomAlongOneLineStillShowsItsResult() {
        // Closed path whose points all lie on the z axis, so it encloses no area; each screen must
        // still finish rather than stop on it.
        float[][] line = {{0, 0, -1}, {0, 0, -2}, {0, 0, -3}, {0, 0, -1}};
        Activity hiAr = Robolectric.buildActivity(com.garvemex.arruler.detail.ArAreaRoomActivity.class).setup().visible().get();
        GLSurfaceView.Renderer renderer = startGl(hiAr, R.id.ar_area_room_surface);
        place(hiAr, renderer, R.id.iv_add, line);
        frame(renderer);
        // Set only after the com.garvemex screen has run and before the com.gp screen is built;
        // cleared again in resetEngine.
        System.setProperty(ArStandIn.SETTING, "arcore");
        Activity arCore = Robolectric.buildActivity(com.gp.arruler.detail.ArAreaRoomActivity.class).setup().visible().get();
        renderer = startGl(arCore, R.id.arRulerSurface);
        place(arCore, renderer, R.id.ivAdd, line);
        frame(renderer);
        assertTrue(hiAr.isFinishing() && arCore.isFinishing());
    }

    @Test
    public void hiArVolumeTakesItsHeightFromTheTilt() {
        // The orientation sensor is added before the screen is built, so setup can find it in the
        // SensorManager.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity activity = Robolectric.buildActivity(com.garvemex.arruler.detail.ArVolumeActivity.class).setup().get();
        GLSurfaceView.Renderer renderer = startGl(activity, R.id.ar_volume_surface);
        place(activity, renderer, R.id.iv_add, SQUARE);

        // Tilting the phone by 25 degrees raises the box by 0.5 m; "+" then turns to volume.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{0, -10, 0}).build());
        // A change from −10 to −35 in the second value is the 25 degree tilt the comment above
        // refers to.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{0, -35, 0}).build());
        frame(renderer);
        activity.findViewById(R.id.iv_add).performClick();
        frame(renderer);

        String shown = text(activity, R.id.tv_result);
        assertTrue(shown, shown.endsWith("cm³"));
        // 1 m × 1 m base × 0.5 m height is 0.5 m³ = 500000 cm³, allowed to differ by 1.
        assertEquals(500000, Double.parseDouble(shown.replace("cm³", "")), 1);
    }

    @Test
    public void arCoreAreaOfASquareMetre() {
        // Set before the screen is built; the com.gp screens use their own view ids, such as
        // srwMain and ivAdd.
        System.setProperty(ArStandIn.SETTING, "arcore");
        Activity activity = Robolectric.buildActivity(com.gp.arruler.detail.ArAreaActivity.class).setup().get();
        place(activity, startGl(activity, R.id.srwMain), R.id.ivAdd, SQUARE);
        assertSquareMetre(text(activity, R.id.tvResult));
    }

    @Test
    public void arCoreRulerShowsTheDistanceOfTwoPoints() {
        System.setProperty(ArStandIn.SETTING, "arcore");
        Activity activity = Robolectric.buildActivity(com.gp.arruler.detail.ArRulerActivity.class).setup().get();
        place(activity, startGl(activity, R.id.gl_ruler_show), R.id.iv_add, new float[]{0, 0, -1}, new float[]{0.6f, 0, -1.8f});
        assertEquals("100.00cm", text(activity, R.id.tv_result));
    }

    @Test
    public void arCoreRoomResultSavesItsPicture() {
        System.setProperty(ArStandIn.SETTING, "arcore");
        roomResultSavesItsPicture(com.gp.arruler.detail.ArAreaRoomActivity.class, R.id.arRulerSurface, R.id.ivAdd,
                com.gp.arruler.detail.RoomResultActivity.class,
                R.id.ivClose, R.id.btnQuestion, R.id.llPre, R.id.llCut, R.id.ivAdd, R.id.llAutoClose, R.id.llDeleteAll);
    }
}
