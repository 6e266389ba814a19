/*
 * Drives the watermark camera in Robolectric with native graphics, so bitmaps, layouts and screen
 * positions are real. The first test picks an album picture and follows it through the crop
 * screen. It checks that the box lies on the drawn picture, that the cut has the box's share of
 * the picture's size and colours, and that saving sends an unpaid user to the VIP page. The second
 * test sets a location through a system property and follows the address screens back to the
 * watermark. Each screen is built separately from the intent its starter recorded, so results are
 * handed back by hand with receiveResult.
 */
package com.lormeria.scanner.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeria.scanner.OnScreen;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.AlbumActivity;
import com.lormeria.scanner.ui.activity.VipActivityOld2;
import com.lormeria.scanner.ui.activity.WatermarkCameraActivity;
import com.lormeria.scanner.ui.activity.WatermarkCropActivity;
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity;
import com.lormeria.scanner.ui.activity.WatermarkLocationChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WatermarkCameraTest {

    /**
     * Advances the main looper's clock by ms, running whatever falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a view after checking that it is shown with a size inside the phone's screen. */
    static void tap(View v) {
        OnScreen.tap(v);
        // Lets press animations and posted work finish before the next check.
        idle(300);
    }

    /**
     * Gives the view's bounds in screen coordinates, from its position on screen and its laid-out
     * size.
     */
    private static Rect screenRect(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * An album picture goes through the crop screen: the box starts on the picture as drawn, the
     * cut is the part the box showed, and the cut is the result the save (behind VIP) offers.
     */
    @Test
    public void albumPictureIsCutWhereTheBoxShowedIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WatermarkCameraActivity camera = Robolectric.buildActivity(WatermarkCameraActivity.class).setup().visible().get();
        // Gives the first layout time to settle before positions are compared.
        idle(500);
        // the default template stays clear of the camera's controls
        assertFalse(Rect.intersects(screenRect(camera.findViewById(R.id.llContain)), screenRect(camera.findViewById(R.id.rlCameraZoom))));

        tap(camera.findViewById(R.id.llAlbum));
        ShadowActivity shadowCamera = shadowOf(camera);
        // The album tap starts AlbumActivity for a result; the shadow records the request instead
        // of launching it.
        ShadowActivity.IntentForResult album = shadowCamera.getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // a landscape picture: red, green and blue thirds
        Bitmap picture = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        // colours[x / 400] makes columns 0 to 399 red, 400 to 799 green and 800 to 1199 blue.
        for (int x = 0; x < 1200; x++) for (int y = 0; y < 800; y++) picture.setPixel(x, y, colours[x / 400]);
        File photo = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer is the picked path, in a string list under data.
        shadowCamera.receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));

        // The camera answers the album result by starting the crop screen for a result.
        ShadowActivity.IntentForResult cropStart = shadowCamera.getNextStartedActivityForResult();
        WatermarkCropActivity crop = Robolectric.buildActivity(WatermarkCropActivity.class, cropStart.intent).setup().visible().get();
        ImageView shown = crop.findViewById(R.id.ivImg);
        View box = crop.findViewById(R.id.rlTouch);
        // Waits up to 100 rounds of 50 ms on the looper plus 20 ms of real time for the box to be
        // laid out and the picture to load. If neither happens, the drawable read below fails.
        for (int i = 0; i < 100 && (box.getWidth() == 0 || shown.getDrawable() == null); i++) {
            idle(50);
            Thread.sleep(20);
        }
        // where the picture is drawn on the screen, and the box over it
        RectF drawn = new RectF(shown.getDrawable().getBounds());
        // Mapping the drawable's bounds through the image matrix gives where the picture is drawn
        // inside the view's content.
        shown.getImageMatrix().mapRect(drawn);
        Rect at = screenRect(shown);
        // Adding the view's screen position and its padding turns that into screen coordinates,
        // comparable with the box's.
        drawn.offset(at.left + shown.getPaddingLeft(), at.top + shown.getPaddingTop());
        Rect boxAt = screenRect(box);
        // The box must be non-empty and lie on the picture, with one pixel of slack for rounding.
        assertTrue(boxAt + " lies on " + drawn, !boxAt.isEmpty() && boxAt.left >= drawn.left - 1 && boxAt.top >= drawn.top - 1
                && boxAt.right <= drawn.right + 1 && boxAt.bottom <= drawn.bottom + 1);

        tap(crop.findViewById(R.id.tvComplete));
        Intent cut = shadowOf(crop).getResultIntent();
        Bitmap result = BitmapFactory.decodeFile(cut.getStringExtra("data"));
        // The cut keeps the box's share of the drawn picture in source pixels: a box a third of
        // the drawn width gives 400 of the 1200 columns, within 6 pixels.
        assertEquals(boxAt.width() / drawn.width() * 1200, result.getWidth(), 6);
        assertEquals(boxAt.height() / drawn.height() * 800, result.getHeight(), 6);
        // the box starts in the middle of the picture: the cut is all of the green third
        for (int x : new int[]{2, result.getWidth() / 2, result.getWidth() - 3}) {
            int c = result.getPixel(x, result.getHeight() / 2);
            assertTrue(Integer.toHexString(c), Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60);
        }

        // Hands the crop result back to the camera, as if the crop screen had returned it.
        shadowCamera.receiveResult(cropStart.intent, Activity.RESULT_OK, cut);
        idle(300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ivResultImage).getVisibility());
        // saving is for VIPs: an unpaid user is sent to the VIP screen
        tap(camera.findViewById(R.id.ivDownload));
        // getNextStartedActivity takes the intent the download tap started.
        assertEquals(VipActivityOld2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The location button: the address screen offers the located place, and the tapped line shows on the watermark. */
    @Test
    public void placeChosenOnTheAddressScreenShowsOnTheWatermark() {
        // The third comma-separated field is the address the watermark shows at first, and the
        // fourth is the city line offered later. The finally block clears the property so other
        // tests do not see it.
        System.setProperty("scanner.location", "31.23,121.47,上海市黄浦区南京东路1号,上海市,上海市");
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            WatermarkCameraActivity camera = Robolectric.buildActivity(WatermarkCameraActivity.class).setup().visible().get();
            idle(500);
            TextView address = camera.findViewById(R.id.tvAddress);
            assertEquals("上海市黄浦区南京东路1号", address.getText().toString());

            tap(camera.findViewById(R.id.llLocation));
            ShadowActivity.IntentForResult location = shadowOf(camera).getNextStartedActivityForResult();
            // Building the chooser starts the change screen for a result at once, without any tap.
            WatermarkLocationActivity chooser = Robolectric.buildActivity(WatermarkLocationActivity.class, location.intent).setup().get();
            ShadowActivity.IntentForResult change = shadowOf(chooser).getNextStartedActivityForResult();
            WatermarkLocationChangeActivity lines = Robolectric.buildActivity(WatermarkLocationChangeActivity.class, change.intent).setup().visible().get();
            idle(300);
            // the switch hides the lines and shows them again
            tap(lines.findViewById(R.id.ivSwitch));
            // The first switch tap hides the city line, and the second shows it again.
            assertEquals(View.GONE, lines.findViewById(R.id.rlCity).getVisibility());
            tap(lines.findViewById(R.id.ivSwitch));
            assertEquals("上海市", ((TextView) lines.findViewById(R.id.tvCity)).getText().toString());
            // Tapping the city line sets the result of the lines screen.
            tap(lines.findViewById(R.id.rlCity));

            // The result travels back by hand: from the lines screen to the chooser, then from the
            // chooser to the camera.
            shadowOf(chooser).receiveResult(change.intent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
            shadowOf(camera).receiveResult(location.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            // The watermark's address now shows the chosen city line in place of the full address.
            assertEquals("上海市", address.getText().toString());
        } finally {
            System.clearProperty("scanner.location");
        }
    }
}
