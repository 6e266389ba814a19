/*
 * Prints an existing PDF through the system print framework. It turns each page into a bitmap
 * during layout, then redraws those bitmaps into a new PDF during write. printPdf asks for colour
 * output and hands a PdfPrintAdapter to PrintManager. The adapter keeps state between callbacks:
 * onWrite uses the pdfDocument, page size, pageCount and bitmaps set by the most recent onLayout,
 * so a layout must precede each write.
 */
package app.scanner.files;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.lormeria.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfPrintHelper {
    public static void printPdf(Activity activity, String path) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

        PrintAttributes.Builder printAttrBuilder = new PrintAttributes.Builder();
        printAttrBuilder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);

        // The job name is the app name followed by " Document".
        printManager.print(activity.getString(R.string.app_name) + " Document", new PdfPrintAdapter(activity, path),
            printAttrBuilder.build());
    }

    public static class PdfPrintAdapter extends PrintDocumentAdapter {
        private final Context context;
        private final String filePath;
        private PdfDocument pdfDocument;
        /**
         * Starts at 1 and changes only when the renderer reports at least one page.
         */
        private int pageCount = 1;
        private int pageWidth;
        private int pageHeight;
        private List<Bitmap> bitmaps;

        public PdfPrintAdapter(Context context, String filePath) {
            this.context = context;
            this.filePath = filePath;
        }

        /**
         * Scales the bitmap to fill the page width and applies the same scale to its height,
         * drawing from the top-left corner. For example, a 612-point page rendered at double size
         * is 1224 px wide, giving a scale of 595 / 1224 ≈ 0.486. A missing list or an out-of-range
         * index leaves the page blank.
         */
        private void drawBitmapOnPage(PdfDocument.Page page, int pageIndex) {
            Canvas canvas = page.getCanvas();
            if (bitmaps != null && pageIndex < bitmaps.size()) {
                Paint paint = new Paint();
                Bitmap bitmap = bitmaps.get(pageIndex);
                // 获取Bitmap的宽高
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                // 计算缩放比例以适应页面宽度
                float scale = pageWidth / (float) bitmapWidth; // 按宽度缩放
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                // 绘制缩放后的Bitmap
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }

        /**
         * Both ends of a range are inclusive, and a match in any range counts. PageRange.ALL_PAGES
         * spans 0 to Integer.MAX_VALUE, so it matches every index.
         */
        private boolean isPageInRange(PageRange[] pageRanges, int pageIndex) {
            for (PageRange range : pageRanges) {
                if (pageIndex >= range.getStart() && pageIndex <= range.getEnd()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
            LayoutResultCallback callback,
            Bundle metadata) {
            // Layout can run again when the user changes print options, so the previous document
            // is closed before a new one replaces it.
            if (pdfDocument != null) pdfDocument.close();
            pdfDocument = new PrintedPdfDocument(context, newAttributes);
            // The size comes from the A4 constant whatever media was chosen, converted from mils
            // to points with integer division. Width is 8267 × 72 / 1000 = 595 and height is 11693
            // × 72 / 1000 = 841.
            pageHeight = newAttributes.getMediaSize().ISO_A4.getHeightMils() * 72 / 1000;
            pageWidth = newAttributes.getMediaSize().ISO_A4.getWidthMils() * 72 / 1000;

            // Cancellation is checked only here, before any rendering starts.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            ParcelFileDescriptor pfd = null;
            PdfRenderer renderer = null;
            PdfRenderer.Page page = null;
            try {
                pfd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = (pfd != null) ? new PdfRenderer(pfd) : null;
                bitmaps = new ArrayList<>();
                if (renderer != null && renderer.getPageCount() > 0) {
                    pageCount = renderer.getPageCount();
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        if (page != null) { page.close(); page = null; }
                        page = renderer.openPage(i); // 打开页面
                        // 将页面渲染到Bitmap上
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        bitmaps.add(bitmap);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Once the renderer exists, an error is reported as a layout failure. Errors
                // before that point fall through to the page count check below.
                if (renderer != null) {
                    callback.onLayoutFailed(e.toString());
                    return;
                }
            } finally {
                try {
                    if (page != null) page.close();
                    if (pfd != null) pfd.close();
                    if (renderer != null) renderer.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (pageCount > 0) {
                // Passing true says the layout changed, which leads the framework to call onWrite
                // for fresh output.
                callback.onLayoutFinished(
                    new PrintDocumentInfo.Builder("print_output.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageCount)
                        .build(), true);
            } else {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
            WriteResultCallback callback) {
            // Only selected pages are written, each keeping its original index as its page number.
            for (int i = 0; i < pageCount; i++) {
                if (isPageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();
                    PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                    // Checked after startPage. The document is closed and cleared so that the next
                    // onLayout builds a new one.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        pdfDocument.close();
                        pdfDocument = null;
                        return;
                    }
                    drawBitmapOnPage(page, i);
                    pdfDocument.finishPage(page);
                }
            }

            try {
                // The finally block closes and clears the document whether or not writing
                // succeeds, so each layout serves one write.
                pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                pdfDocument.close();
                pdfDocument = null;
            }
            // Reports the requested ranges back as the pages written.
            callback.onWriteFinished(pageRanges);
        }

    }
}
