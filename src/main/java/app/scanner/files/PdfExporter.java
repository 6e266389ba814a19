package app.scanner.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import app.util2.Md5Utils;
import app.store.TaskRunner.AsyncExecutor;
import app.util.FileStore;
import app.util.ImageUtils;

import net.lingala.zip4j.ZipFile;

import java.io.File;

/**
 * Renders each PDF page to an image file, zips the images and returns the zip path.
 */
public class PdfExporter {
    /**
     * Runs inside AsyncExecutor. The callback gets the zip path, or "" if the PDF is missing, a
     * page fails to render or save, no image files are found, or zipping fails.
     */
    public static void exportPdfToZip(String pdfPath, ZipCallback callback) {
        AsyncExecutor.execute(() -> {
            if (!new File(pdfPath).exists()) {
                callback.onZipped("");
                return;
            }
            File dstFolder = FileStore.getPdf2ImgsFolder(true);
            ParcelFileDescriptor pfd = null;
            PdfRenderer renderer = null;
            PdfRenderer.Page page = null;
            boolean failed = false;
            try {
                pfd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(pfd);

                int pageIndex = 0;
                while (pageIndex < renderer.getPageCount()) {
                    // PdfRenderer allows only one open page, so the previous page is closed before
                    // the next one opens.
                    if (page != null) page.close();
                    page = renderer.openPage(pageIndex);
                    // Renders at twice the page size in points: a 595×842 page becomes a 1190×1684
                    // bitmap.
                    int width = page.getWidth() * 2, height = page.getHeight() * 2;

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Fills the bitmap with white first, so parts of the page without content come
                    // out white instead of transparent.
                    canvas.drawColor(0xffffffff);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // pageIndex is incremented here, so the files are numbered from 1: page 0 is
                    // saved as "1.png".
                    boolean saved = ImageUtils.savePng(bitmap, new File(dstFolder, (++pageIndex) + ".png").getAbsolutePath());
                    bitmap.recycle();
                    // savePng reports a failed write, such as a full disk, by returning false.
                    if (!saved) {
                        failed = true;
                        break;
                    }
                }
            } catch (Throwable ingored) {
                failed = true;
            }

            // An exception or a failed save partway through the loop reports "" once everything is
            // closed, instead of zipping the pages saved so far.
            try {
                pfd.close();
            } catch (Throwable ingored) {
            }
            // the open page has to be closed before the renderer can be closed
            try {
                page.close();
            } catch (Throwable ingored) {
            }
            try {
                renderer.close();
            } catch (Throwable ingored) {
            }
            if (failed) {
                callback.onZipped("");
                return;
            }

            File[] pages;
            File beDeleted = new File(pdfPath);
            // Zips every file found in dstFolder, not only the ones written in this run.
            if ((pages = dstFolder.listFiles()) == null || pages.length <= 0) {
                callback.onZipped("");
            } else {
                try {
                    File zipFile = new File(dstFolder, Md5Utils.md5(beDeleted) + ".zip");
                    ZipFile zipWriter = new ZipFile(zipFile.getAbsolutePath());
                    for (File page0 : pages) {
                        zipWriter.addFile(page0);
                    }
                    // Reported only after every file has been added; any failure while zipping
                    // reports "" instead.
                    callback.onZipped(zipFile.getAbsolutePath());
                } catch (Throwable ingored) {
                    callback.onZipped("");
                }
            }
        });
    }

    public interface ZipCallback {
        void onZipped(String path);
    }
}
