// Stands in for Android's PDF renderer (android.graphics.pdf.PdfRenderer and its Page), whose
// native PDF engine Robolectric lacks: a Robolectric shadow on PDFBox (page count, page size in
// points, a page rendered into the Bitmap). Registered in src/test/resources/robolectric.properties.
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;

    /** Reads the whole file the descriptor points at; the descriptor stays the caller's to close. */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) throws ReflectiveOperationException {
        Constructor<PdfRenderer.Page> c = PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        c.setAccessible(true);
        return c.newInstance(realRenderer, index);
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        /** Width in points, as shown (a page turned by 90° or 270° swaps its sides). */
        @Implementation
        protected int getWidth() {
            PDPage page = renderer.document.getPage(index);
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        }

        @Implementation
        protected int getHeight() {
            PDPage page = renderer.document.getPage(index);
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
        }

        /**
         * Draws the page scaled into the clip (the whole bitmap when null) over what the bitmap
         * holds; the callers pass no matrix.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            int w = clip.width(), h = clip.height();
            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, clip.left, clip.top, w, h);
            BufferedImage content = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = content.createGraphics();
            // PDFBox clears the page with the background first: a clear one keeps the bitmap's own.
            g.setBackground(new Color(0, 0, 0, 0));
            new PDFRenderer(renderer.document).renderPageToGraphics(index, g, (float) w / getWidth(), (float) h / getHeight());
            g.dispose();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            g = image.createGraphics();
            g.drawImage(content, 0, 0, null);
            g.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, clip.left, clip.top, w, h);
        }

        /** A page holds nothing of its own: the document stays open until the renderer closes. */
        @Implementation
        protected void close() {
        }
    }
}
