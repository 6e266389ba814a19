package app.scanner.files;

import android.graphics.Bitmap;

import app.util2.Md5Utils;
import app.store.TaskRunner.AsyncExecutor;
import app.util.FileStore;
import app.util.ImageUtils;

import net.lingala.zip4j.ZipFile;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Renders each PDF page to an image file, zips the images and returns the zip path.
 */
public class PdfExporter {
    /**
     * Runs inside AsyncExecutor. The callback gets the zip path, or "" if the PDF is missing, no
     * image files are found, or zipping fails.
     */
    public static void exportPdfToZip(String pdfPath, ZipCallback callback) {
        AsyncExecutor.execute(() -> {
            if (!new File(pdfPath).exists()) {
                callback.onZipped("");
                return;
            }
            File dstFolder = FileStore.getPdf2ImgsFolder(true);
            PDDocument pdf = null;
            try {
                // Pages are rendered by PDFBox (android.graphics.pdf.PdfRenderer has no JVM host).
                pdf = Loader.loadPDF(new File(pdfPath));
                PDFRenderer renderer = new PDFRenderer(pdf);

                int pageIndex = 0;
                while (pageIndex < pdf.getNumberOfPages()) {
                    // Renders at twice the page size in points: a 595×842 page becomes a 1190×1684
                    // image, on white, so parts of the page without content come out white.
                    BufferedImage page = renderer.renderImage(pageIndex, 2f);
                    int width = page.getWidth(), height = page.getHeight();

                    Bitmap bitmap = Bitmap.createBitmap(page.getRGB(0, 0, width, height, null, 0, width),
                            width, height, Bitmap.Config.ARGB_8888);

                    // pageIndex is incremented here, so the files are numbered from 1: page 0 is
                    // saved as "1.jpeg".
                    ImageUtils.savePng(bitmap, new File(dstFolder, (++pageIndex) + ".jpeg").getAbsolutePath());
                    bitmap.recycle();
                }
            } catch (Throwable ingored) {
            }

            // An exception partway through the loop leaves the pages saved so far in place, and
            // they are still zipped below.
            try {
                pdf.close();
            } catch (Throwable ingored) {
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
