/*
 * Drives the document scanner end to end under Robolectric with native graphics. drawPicture makes
 * a 600x800 picture for each test: a white quadrilateral with dark lines on a dark ground, whose
 * path is put in the CameraView.IMAGE_PROPERTY system property. scanTwoPages takes two pictures in
 * CameraActivity and opens PreviewActivity on them. The tests then work the filter, rotate,
 * delete, crop and replace controls, and check the page files and filter_ markers in the FileStore
 * folders. idle and waitFor alternate main-looper time with real sleeps, so the app's background
 * work can finish between checks.
 */
package com.lormeria.scanner.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.lormeria.scanner.OnScreen.shown;
import static com.lormeria.scanner.OnScreen.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.camera.CameraView;
import com.common.dialog.ProcessDialog;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.CameraActivity;
import com.lormeria.scanner.ui.activity.JustPicCameraActivity;
import com.lormeria.scanner.ui.activity.MultiCropActivity;
import com.lormeria.scanner.ui.activity.PdfImgResultActivity;
import com.lormeria.scanner.ui.activity.PreviewActivity;
import com.lowagie.text.pdf.PdfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.scanner.files.CornerDetector;
import app.store.UseTypeStore;
import app.store.UserStore;
import app.util.CornerPoint;
import app.util.FileStore;

/** The document scan on a phone-sized screen: camera picture → preview with a filter → PDF of the pages; edges; rotate and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class ScanPipelineTest {
    /** The page's corners in the 600x800 picture: upper-left, upper-right, lower-right, lower-left. */
    private static final float[][] PAGE = {{120, 110}, {470, 140}, {500, 700}, {90, 660}};
    /**
     * Temporary PNG made by drawPicture before each test and deleted in clear(). The edge tests
     * decode it directly; the others reach it only through the system property.
     */
    private File picture;

    /**
     * Fills the frame dark brown, then draws PAGE as a filled white quadrilateral. Over it go
     * seven black 6-pixel strokes: y runs 220, 280, up to 580, and each line drops 10 pixels
     * between x 170 and x 420, so all of them stay inside the page. PNG is lossless, so the page's
     * edges survive the file intact.
     */
    @Before
    public void drawPicture() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.rgb(60, 50, 40));
        Path page = new Path();
        page.moveTo(PAGE[0][0], PAGE[0][1]);
        // Joins corners 1 to 3 in order, and close() draws the last edge back to corner 0, so the
        // outline follows the order of PAGE.
        for (int i = 1; i < 4; i++) page.lineTo(PAGE[i][0], PAGE[i][1]);
        page.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawPath(page, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(6);
        for (int y = 220; y < 600; y += 60) canvas.drawLine(170, y, 420, y + 10, paint);
        picture = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set only after the file is fully written, and removed again in clear(), so no path
        // outlasts its own test.
        System.setProperty(CameraView.IMAGE_PROPERTY, picture.getAbsolutePath());
    }

    @After
    public void clear() {
        System.clearProperty(CameraView.IMAGE_PROPERTY);
        picture.delete();
    }

    @Test
    public void edgeDetectionFindsTheDrawnPage() {
        CornerPoint[] corners = CornerDetector.detectCorners(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        for (int i = 0; i < 4; i++) {
            // Corners come back as fractions of the frame. The upper-left one must lie within 0.03
            // of 120/600 = 0.2 and 110/800 = 0.1375, and the same holds for each other corner.
            assertEquals("x of corner " + i, PAGE[i][0] / 600, corners[i].x, 0.03);
            assertEquals("y of corner " + i, PAGE[i][1] / 800, corners[i].y, 0.03);
        }
    }

    @Test
    public void edgeDetectionFallsBackToTheFullFrame() {
        // A flat gray frame has no edge to find, so the detector must give the whole frame, in the
        // same corner order as PAGE.
        Bitmap plain = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        CornerPoint[] corners = CornerDetector.detectCorners(plain);
        float[][] full = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (int i = 0; i < 4; i++) {
            assertEquals(full[i][0], corners[i].x, 0.001);
            assertEquals(full[i][1], corners[i].y, 0.001);
        }
    }

    @Test
    public void picturesThroughPreviewWithAFilterBecomeAPdfOfThePages() throws Exception {
        PreviewActivity preview = scanTwoPages();
        // The filter panel: pick "2" (高清增强) for the current page, which stays in sight above the panel.
        tap(preview.findViewById(R.id.rlFilter));
        idle();
        shown(preview.findViewById(R.id.viewPager));
        View item = ((ViewGroup) preview.findViewById(R.id.llFilter)).findViewWithTag("2");
        shown(item.findViewById(R.id.ivImg));
        tap(item.findViewById(R.id.rlRoot));
        // Waits until the page's marker for 2 exists and its default marker for 3 is gone, so the
        // new filter has replaced the old one rather than been added beside it.
        waitFor(() -> new File(FileStore.getHandleFilterFolder(), "filter_0.jpeg_2_0").exists()
                && !new File(FileStore.getHandleFilterFolder(), "filter_0.jpeg_3_0").exists());
        tap(preview.findViewById(R.id.tvApplyComplete));

        // Next is behind the gate: this test grants VIP itself.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L);
        idle();
        tap(preview.findViewById(R.id.rlFunc));
        // getNextStartedActivity consumes the intent, so each started screen is checked once. The
        // pdf_result entry must already exist by the time the tap returns.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(PdfImgResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(FileStore.getResultFolder(), "pdf_result").exists());

        // The result screen is built from the captured intent, so it works on the same two pages.
        PdfImgResultActivity result = Robolectric.buildActivity(PdfImgResultActivity.class, next).setup().get();
        idle();
        assertEquals(2, result.allData.size());
        // Counts the .pdf files already in the temp folder, so the check below asks for exactly
        // one new file.
        File[] before = FileStore.getTempFolder().listFiles();
        tap(result.findViewById(R.id.rlPrint));
        // The PDF is made off the main thread, under the progress dialog.
        assertNotNull(ProcessDialog.dialog);
        // The dialog field returns to null once the PDF work is done.
        waitFor(() -> ProcessDialog.dialog == null);
        File[] pdfs = FileStore.getTempFolder().listFiles((d, n) -> n.endsWith(".pdf"));
        assertNotNull(pdfs);
        // With no PDF there before, exactly one must be listed now; with one already there, two
        // are needed.
        assertEquals(1, pdfs.length - (before == null ? 0 : (int) Arrays.stream(before).filter(f -> f.getName().endsWith(".pdf")).count()));
        PdfReader reader = new PdfReader(pdfs[0].getAbsolutePath());
        // The PDF has one page for each captured picture, two in all.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void rotateAndDeleteKeepPageFilesAndMarkersInStep() throws Exception {
        PreviewActivity preview = scanTwoPages();
        File filter = FileStore.getHandleFilterFolder();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // Rotation acts on the page shown, here the second page, file 1.jpeg.
        pager.setCurrentItem(1);
        idle();
        Bitmap before = BitmapFactory.decodeFile(new File(filter, "1.jpeg").getAbsolutePath());
        tap(preview.findViewById(R.id.rlRotateLeft));
        // Page 1's marker appears once its rotation is done, while page 0's marker must be left
        // untouched.
        waitFor(() -> new File(filter, "filter_1.jpeg_3_1").exists());
        assertTrue(new File(filter, "filter_0.jpeg_3_0").exists());
        Bitmap rotated = BitmapFactory.decodeFile(new File(filter, "1.jpeg").getAbsolutePath());
        // A quarter turn swaps the sides: a W x H image comes back as H x W.
        assertEquals(before.getHeight(), rotated.getWidth());
        assertEquals(before.getWidth(), rotated.getHeight());

        pager.setCurrentItem(0);
        idle();
        // Deleting page 0 must remove its picture and .point file from the source folder, its
        // handled copy, and its filtered copy with its marker. Page 1 must stay as it was.
        tap(preview.findViewById(R.id.rlDelete));
        confirmDelete(preview);
        for (File gone : new File[]{new File(FileStore.getSrcFolder(), "0.jpeg"), new File(FileStore.getSrcFolder(), "0.point"),
                new File(FileStore.getHandleFolder(), "0.jpeg"), new File(filter, "0.jpeg"), new File(filter, "filter_0.jpeg_3_0")}) {
            assertFalse(gone.getName(), gone.exists());
        }
        assertTrue(new File(filter, "1.jpeg").exists());
        assertTrue(new File(filter, "filter_1.jpeg_3_1").exists());
        assertEquals(1, preview.items.size());

        // A new page takes the next number and no old marker.
        assertEquals("2.jpeg", FileStore.getNextSrcFileName());
    }

    @Test
    public void aPageIsCroppedToItsEdgesAndRetaken() throws Exception {
        PreviewActivity preview = scanTwoPages();
        // 0.jpeg in the source folder is the first page; both the crop and the retake write to
        // this file.
        File src = new File(FileStore.getSrcFolder(), "0.jpeg");
        // Taken with the whole frame; the crop screen's 自动 finds the page and 下一步 keeps its corners.
        tap(preview.findViewById(R.id.rlCrop));
        Intent crop = shadowOf(preview).getNextStartedActivity();
        assertEquals(MultiCropActivity.class.getName(), crop.getComponent().getClassName());
        MultiCropActivity cropper = Robolectric.buildActivity(MultiCropActivity.class, crop).setup().get();
        // The crop pager fills in from background work, so the wait lasts until it has a child.
        waitFor(() -> ((ViewGroup) cropper.findViewById(R.id.viewPager)).getChildCount() > 0);
        idle();
        tap(cropper.findViewById(R.id.rlAuto));
        idle();
        tap(cropper.findViewById(R.id.rlNext));
        // Finishing the crop screen is the point after which the corners are read back.
        waitFor(cropper::isFinishing);
        CornerPoint[] corners = app.scanner.files.ImageUtils.readCorners(src.getAbsolutePath());
        // The drawn page spans 0.2,0.1375 to 0.833,0.875. A detected crop therefore clears these
        // bounds, while the whole frame, 0,0 to 1,1, does not.
        assertTrue(Arrays.toString(corners), corners[0].x > 0.1 && corners[0].y > 0.05 && corners[2].x < 0.9 && corners[2].y < 0.95);

        // 替换 retakes the page in place.
        assertTrue(src.setLastModified(0));
        tap(preview.findViewById(R.id.rlReplace));
        Intent retake = shadowOf(preview).getNextStartedActivity();
        assertEquals(JustPicCameraActivity.class.getName(), retake.getComponent().getClassName());
        JustPicCameraActivity camera = Robolectric.buildActivity(JustPicCameraActivity.class, retake).setup().get();
        idle();
        tap(camera.findViewById(R.id.ivTakePic));
        waitFor(camera::isFinishing);
        assertTrue(src.lastModified() > 0);
        // Two handled files remain, so the retake replaced page 0 instead of adding a third page.
        assertEquals(2, FileStore.listHandleFilterFiles().length);
    }

    /** Deleting every page on the result screen leaves it empty. */
    @Test
    public void deletingEveryResultPageEmptiesTheScreen() throws Exception {
        for (int n = 0; n < 2; n++) {
            // The PNG is copied under .jpeg names, which puts two pages in the filter folder
            // without using the camera.
            java.nio.file.Files.copy(picture.toPath(), new File(FileStore.getHandleFilterFolder(), n + ".jpeg").toPath());
        }
        PdfImgResultActivity result = Robolectric.buildActivity(PdfImgResultActivity.class).setup().visible().get();
        idle();
        // The first delete tap comes before anything is chosen. tvSelectAll then picks every page,
        // and the second delete tap opens the confirmation.
        tap(result.findViewById(R.id.rlDelete));
        tap(result.findViewById(R.id.tvSelectAll));
        tap(result.findViewById(R.id.rlDelete));
        confirmDelete(result);
        // An adapter with 0 items is the expected end state.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The camera opened with no mode, as after a failed crop, comes back in the mode chosen last. */
    @Test
    public void theCameraOpenedWithNoModeKeepsTheLastOne() {
        // The first launch picks mode 4; the second has no type extra, and the stored type must
        // stay 4.
        Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", 4)).setup().get();
        Robolectric.buildActivity(CameraActivity.class, new Intent()).setup().get();
        assertEquals(4, UseTypeStore.getCurrentType());
    }

    /** CameraActivity in mode 1 takes two pictures, then "完成" opens the preview on both pages. */
    private PreviewActivity scanTwoPages() throws Exception {
        Intent intent = new Intent().putExtra("type", 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        idle();
        for (int n = 1; n <= 2; n++) {
            tap(camera.findViewById(R.id.ivTakePic));
            // The loop variable is copied into an effectively final local so the lambda can
            // capture it. The n-th capture counts as done when n files are listed.
            int pages = n;
            waitFor(() -> {
                File[] files = FileStore.listHandleFilterFiles();
                return files != null && files.length == pages;
            });
            // The page's capture animation is queued before its file is written: let it run and end,
            // or the next tap is refused while it plays.
            waitFor(() -> !CameraActivity.picAniming);
        }
        // Each capture also leaves one filter_ marker, so two pictures give exactly two markers.
        File[] markers = FileStore.getHandleFilterFolder().listFiles((d, name) -> name.startsWith("filter_"));
        assertEquals(2, markers.length);
        tap(camera.findViewById(R.id.rlMulti));
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        // The adapter may still be null at first, so the wait lasts until it exists and counts
        // both pages.
        waitFor(() -> preview.adapter != null && preview.adapter.getCount() == 2);
        return preview;
    }

    /** Confirms the delete dialog the page has just opened. */
    private static void confirmDelete(androidx.fragment.app.FragmentActivity page) {
        idle();
        // get() throws if no DeleteConfirmDialog is attached, which fails the test at once.
        tap(page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lormeria.scanner.ui.dialog.DeleteConfirmDialog).findFirst().get()
                .requireView().findViewById(R.id.tvConfirm));
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms and runs every task due in that time, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the main looper and the app's background work run until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        // A do-while, so the looper runs at least once even when the condition already holds. The
        // 50 ms sleep gives background threads real time, and after 20 s fail() ends the test.
        do {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            Thread.sleep(50);
        } while (!condition.getAsBoolean());
    }
}
