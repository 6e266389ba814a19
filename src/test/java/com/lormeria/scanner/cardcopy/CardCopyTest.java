package com.lormeria.scanner.cardcopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.camera.CameraView;
import com.lormeria.scanner.R;
import static com.lormeria.scanner.OnScreen.shown;
import static com.lormeria.scanner.OnScreen.tap;
import com.lormeria.scanner.ui.activity.AddWaterMarkActivity;
import com.lormeria.scanner.ui.activity.CameraActivityCardCopy;
import com.lormeria.scanner.ui.activity.CardCopyPreviewActivity;
import com.lormeria.scanner.ui.activity.CardCopyResultActivity;
import com.lormeria.scanner.ui.activity.VipActivityOld2;
import com.lormeria.scanner.ui.dialog.WatermarkTextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.store.UserStore;
import app.util.Util;
import app.util.FileStore;

/** Card copy on a phone-sized screen: both sides of an ID card shot → one A4 page (a card dragged to its place) → result; text watermark; the share of an unsaved page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class CardCopyTest {
    private File picture;

    @Before
    public void drawCard() throws Exception {
        // A light card (ID-card ratio) with a dark stripe and dot, on a dark desk.
        Bitmap bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.rgb(50, 45, 40));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 235, 230));
        canvas.drawRect(100, 120, 500, 375, paint);
        paint.setColor(Color.rgb(40, 40, 90));
        canvas.drawRect(130, 160, 300, 190, paint);
        canvas.drawCircle(420, 280, 45, paint);
        picture = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CameraView.IMAGE_PROPERTY, picture.getAbsolutePath());
    }

    @After
    public void clear() {
        System.clearProperty(CameraView.IMAGE_PROPERTY);
        picture.delete();
    }

    @Test
    public void twoSidesOfACardBecomeOneA4PageBehindTheGate() throws Exception {
        CardCopyPreviewActivity preview = shootIdCard();
        ViewGroup page = onlyPage(preview);
        ViewGroup cards = page.findViewById(R.id.rlImgContain);
        assertEquals(2, cards.getChildCount());

        // A tap on the back lifts a copy of it right where it lies; dragged 60 dp down, it stays where it is dropped.
        View back = cards.getChildAt(1);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        tap(back);
        idle();
        int[] lifted = new int[2];
        preview.findViewById(R.id.ivDrag).getLocationInWindow(lifted);
        assertEquals(at[1], lifted[1]);
        drag(preview.findViewById(R.id.ivDrag), at[0] + 50, at[1] + 50, 0, Util.intDpToPx(60));
        idle();
        assertEquals(3, cards.getChildCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        View dropped = cards.getChildAt(2);
        assertEquals(back.getLeft(), dropped.getLeft());
        assertEquals(back.getTop() + Util.intDpToPx(60), dropped.getTop());

        // Saving is for VIP only: without it the purchase screen opens and nothing is written.
        tap(preview.findViewById(R.id.rlSave));
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivityOld2.class.getName(), buy.getComponent().getClassName());
        assertEquals(0, FileStore.getResultFolder().list().length);

        // The test grants VIP itself.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L);
        tap(preview.findViewById(R.id.rlSave));
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(CardCopyResultActivity.class.getName(), next.getComponent().getClassName());
        File[] results = FileStore.listResultFiles();
        assertEquals(1, results.length);
        assertEquals("cardCopy@1900001@0@1.jpeg", results[0].getName());

        // An A4 page (1 : 1.41512) with the front in the upper slot and the back where it was dropped, below its slot.
        Bitmap a4 = BitmapFactory.decodeFile(results[0].getAbsolutePath());
        assertEquals(1.41512, a4.getHeight() * 1.0 / a4.getWidth(), 0.01);
        assertTrue("front", darkShare(a4, 0.25, 0.35) > 0.03);
        assertTrue("back's slot", darkShare(a4, 0.62, 0.70) < 0.001);
        assertTrue("back", darkShare(a4, 0.78, 0.88) > 0.03);
        assertTrue("margin", darkShare(a4, 0.0, 0.10) < 0.001);

        CardCopyResultActivity result = Robolectric.buildActivity(CardCopyResultActivity.class, next).setup().get();
        idle();
        // The grid: the page, then the two cards it holds.
        assertEquals(3, result.gridAdapter.getItemCount());
        assertEquals(results[0].getAbsolutePath(), result.allData.get(0));
        assertTrue(result.allData.get(2).endsWith("handleFilter/1.jpeg"));
    }

    @Test
    public void aTextWatermarkLandsOnTheSavedPagesAndComesOff() throws Exception {
        CardCopyPreviewActivity preview = shootIdCard();
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L);
        tap(preview.findViewById(R.id.rlSave));
        Bitmap plain = BitmapFactory.decodeFile(FileStore.listResultFiles()[0].getAbsolutePath());

        tap(preview.findViewById(R.id.tvEdit));
        tap(preview.findViewById(R.id.rlWater));
        idle();
        WatermarkTextDialog dialog = (WatermarkTextDialog) dialog(preview, WatermarkTextDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.et)).setText("  COPY ONLY  ");
        tap(dialog.requireView().findViewById(R.id.tvConfirm));
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(AddWaterMarkActivity.class.getName(), intent.getComponent().getClassName());

        AddWaterMarkActivity water = Robolectric.buildActivity(AddWaterMarkActivity.class, intent).setup().get();
        idle();
        assertEquals("COPY ONLY", water.waterMarkName);
        assertEquals(2, water.adapter.getCount());
        tap(water.findViewById(R.id.tvSave));
        waitFor(water::isFinishing);
        assertNotNull(FileStore.findHandleFileByName("water"));
        assertEquals(2, FileStore.listHandleWaterFiles().length);

        // Back on the preview the pages come from the watermarked cards, and so does the saved page.
        preview = resume(preview);
        assertEquals("去水印", ((android.widget.TextView) preview.findViewById(R.id.tvWater)).getText().toString());
        tap(preview.findViewById(R.id.tvEdit));
        tap(preview.findViewById(R.id.rlSave));
        Bitmap marked = BitmapFactory.decodeFile(FileStore.listResultFiles()[0].getAbsolutePath());
        assertEquals(plain.getWidth(), marked.getWidth());
        double changed = changedShare(plain, marked);
        assertTrue("watermark on the page: " + changed, changed > 0.004);

        // Removing it brings the plain cards back.
        tap(preview.findViewById(R.id.tvEdit));
        tap(preview.findViewById(R.id.rlWater));
        waitFor(() -> FileStore.findHandleFileByName("water") == null);
        idle();
        tap(preview.findViewById(R.id.tvEdit));
        tap(preview.findViewById(R.id.rlSave));
        Bitmap again = BitmapFactory.decodeFile(FileStore.listResultFiles()[0].getAbsolutePath());
        assertTrue(changedShare(plain, again) < 0.002);
    }

    @Test
    public void theFirstShareSharesTheComposedPageAndItsCards() throws Exception {
        CardCopyPreviewActivity preview = shootIdCard();
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L);
        assertEquals(0, FileStore.getResultFolder().list().length);
        tap(preview.findViewById(R.id.rlShare));
        File shared = preview.getExternalFilesDir("shareCardCopyTemp");
        waitFor(() -> shared.list().length == 3);
    }

    @Test
    public void filterThumbnailsAreEachMadeFromTheCard() throws Exception {
        CardCopyPreviewActivity preview = shootIdCard();
        // Without cached thumbnails the panel makes them itself; "1" and "5" are the same effect.
        for (String code : new String[]{"1", "2", "3", "4", "5"}) {
            new File(FileStore.getHandleFilterItemFolder(), code + ".jpeg").delete();
        }
        tap(preview.findViewById(R.id.tvEdit));
        tap(preview.findViewById(R.id.rlFilter));
        idle();
        shown(((ViewGroup) preview.findViewById(R.id.llFilter)).findViewWithTag("5").findViewById(R.id.ivImg));
        Bitmap one = BitmapFactory.decodeFile(new File(FileStore.getHandleFilterItemFolder(), "1.jpeg").getAbsolutePath());
        Bitmap five = BitmapFactory.decodeFile(new File(FileStore.getHandleFilterItemFolder(), "5.jpeg").getAbsolutePath());
        assertEquals(0.0, changedShare(one, five), 0.0);
    }

    /** The card camera: the first tap shows the tips, two shots take front and back, then the preview opens. */
    private CardCopyPreviewActivity shootIdCard() throws Exception {
        CameraActivityCardCopy camera = Robolectric.buildActivity(CameraActivityCardCopy.class).setup().get();
        idle();
        tap(camera.findViewById(R.id.ivTakePic));
        assertEquals(View.GONE, camera.findViewById(R.id.rlTypeContain).getVisibility());
        for (int n = 1; n <= 2; n++) {
            tap(camera.findViewById(R.id.ivTakePic));
            int shots = n;
            waitFor(() -> {
                File[] files = FileStore.listHandleFilterFiles();
                return files != null && files.length == shots;
            });
            // The shot's animation is queued before its file is written: let it run and end, or the
            // next tap is refused while it plays.
            idle();
            waitFor(() -> !CameraActivityCardCopy.picAniming);
        }
        waitFor(camera::isFinishing);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(CardCopyPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1900001, next.getIntExtra("type", 0));
        controller = Robolectric.buildActivity(CardCopyPreviewActivity.class, next).setup();
        CardCopyPreviewActivity preview = controller.get();
        waitFor(() -> {
            ViewGroup pages = preview.findViewById(R.id.llContain);
            return pages.getChildCount() == 1
                    && ((ViewGroup) pages.getChildAt(0).findViewById(R.id.rlImgContain)).getChildCount() == 2;
        });
        idle();
        return preview;
    }

    private ActivityController<CardCopyPreviewActivity> controller;

    /** A finger put down on the view at (x, y) in its window, moved by (dx, dy) and lifted. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0)}) {
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private CardCopyPreviewActivity resume(CardCopyPreviewActivity preview) throws Exception {
        controller.pause().resume();
        waitFor(() -> ((ViewGroup) preview.findViewById(R.id.llContain)).getChildCount() == 1
                && FileStore.findHandleFileByName("water") != null);
        idle();
        return preview;
    }

    private static ViewGroup onlyPage(CardCopyPreviewActivity preview) {
        ViewGroup pages = preview.findViewById(R.id.llContain);
        assertEquals(1, pages.getChildCount());
        return (ViewGroup) pages.getChildAt(0);
    }

    private static Fragment dialog(CardCopyPreviewActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        fail("no " + type.getSimpleName());
        return null;
    }

    /** Share of dark pixels (every other row and column) in the band of rows [from, to) (fractions of the height). */
    private static double darkShare(Bitmap b, double from, double to) {
        int dark = 0, all = 0;
        for (int y = (int) (b.getHeight() * from); y < (int) (b.getHeight() * to); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2, all++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 128) dark++;
            }
        }
        return dark * 1.0 / all;
    }

    /** Share of pixels (every other row and column) that differ by more than 40 in a channel. */
    private static double changedShare(Bitmap a, Bitmap b) {
        int changed = 0, all = 0;
        for (int y = 0; y < a.getHeight(); y += 2) {
            for (int x = 0; x < a.getWidth(); x += 2, all++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(q)) > 40 || Math.abs(Color.green(p) - Color.green(q)) > 40
                        || Math.abs(Color.blue(p) - Color.blue(q)) > 40) changed++;
            }
        }
        return changed * 1.0 / all;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the main looper and the app's background work run until the condition holds (60 s at most: the pages are large). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            Thread.sleep(50);
        }
    }
}
