// Local replacement server for the app's hosts (a stand-in): the file conversion apis on the commit/query flow, done with PDFBox and POI.
package localserver;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * Each api takes the one uploaded file and converts it on its own thread: the commit answers
 * "processing" with a request_id, the query then "succeed" with files[0].url (or "failed"). A commit
 * without a file, or with one the api can't open, is refused with code 100103.
 * PDF pages are rendered by PDFBox; Office text comes from POI's extractors and is laid out on A4
 * pages drawn with Java2D; slides are drawn by POI.
 */
final class ConvertRoutes {
    static final int CANT_CONVERT = 100103;
    /** A4 in points; pages are drawn at twice that. */
    static final float PAGE_W = 595, PAGE_H = 842, SCALE = 2;

    static void register(LocalServer s) {
        for (String api : new String[] {"pdf2docx", "pdf2xlsx", "pdf2pptx", "pdf2pic", "docx2pdf", "xlsx2pdf", "pptx2pdf", "pic2pdf"})
            s.api(api, ConvertRoutes::commit);
    }

    interface Job { byte[] run() throws Exception; }

    static void commit(LocalServer.Task t) {
        if (t.files.isEmpty()) {
            t.refuse(CANT_CONVERT, "no file");
            return;
        }
        Map.Entry<String, byte[]> in = t.files.entrySet().iterator().next();
        byte[] src = in.getValue();
        String base = in.getKey().contains(".") ? in.getKey().substring(0, in.getKey().lastIndexOf('.')) : in.getKey();
        Job job;
        String ext;
        try {
            switch (t.api) {
                case "pdf2docx" -> { checkPdf(src); ext = "docx"; job = () -> pdfToDocx(src); }
                case "pdf2xlsx" -> { checkPdf(src); ext = "xlsx"; job = () -> pdfToXlsx(src); }
                case "pdf2pptx" -> { checkPdf(src); ext = "pptx"; job = () -> pdfToPptx(src); }
                case "pdf2pic" -> { checkPdf(src); ext = "zip"; job = () -> pdfToPics(src); }
                case "pic2pdf" -> {
                    if (ImageIO.read(new ByteArrayInputStream(src)) == null) throw new IllegalArgumentException("not a picture");
                    ext = "pdf";
                    job = () -> picToPdf(src);
                }
                case "pptx2pdf" -> { SlideShowFactory.create(new ByteArrayInputStream(src)).close(); ext = "pdf"; job = () -> slidesToPdf(src); }
                default -> { officeText(src); ext = "pdf"; job = () -> textToPdf(officeText(src)); }
            }
        } catch (Exception e) {
            t.refuse(CANT_CONVERT, "can't open the file: " + e);
            return;
        }
        Thread worker = new Thread(() -> {
            try {
                t.file(base + "." + ext, job.run());
                t.succeed(new JsonObject());
            } catch (Exception e) {
                t.fail(String.valueOf(e));
            }
        }, "convert-" + t.api);
        worker.setDaemon(true);
        worker.start();
    }

    /** Throws for a file PDFBox can't open (not a PDF, or one that needs a password). */
    static void checkPdf(byte[] src) throws Exception {
        Loader.loadPDF(src).close();
    }

    /** The text of each page. */
    static List<String> pdfPages(byte[] src) throws Exception {
        List<String> pages = new ArrayList<>();
        try (PDDocument pdf = Loader.loadPDF(src)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= pdf.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(stripper.getText(pdf));
            }
        }
        return pages;
    }

    static List<BufferedImage> render(byte[] src, float scale) throws Exception {
        List<BufferedImage> out = new ArrayList<>();
        try (PDDocument pdf = Loader.loadPDF(src)) {
            PDFRenderer r = new PDFRenderer(pdf);
            for (int i = 0; i < pdf.getNumberOfPages(); i++) out.add(r.renderImage(i, scale));
        }
        return out;
    }

    /** One paragraph per text line, a page break between pages. */
    static byte[] pdfToDocx(byte[] src) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> pages = pdfPages(src);
            for (int p = 0; p < pages.size(); p++) {
                String[] lines = pages.get(p).split("\\R");
                for (int i = 0; i < lines.length; i++) {
                    XWPFRun run = doc.createParagraph().createRun();
                    run.setText(lines[i]);
                    if (i == lines.length - 1 && p < pages.size() - 1) run.addBreak(BreakType.PAGE);
                }
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    /** One sheet per page, one row per text line, cells split at tabs or runs of spaces. */
    static byte[] pdfToXlsx(byte[] src) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> pages = pdfPages(src);
            for (int p = 0; p < pages.size(); p++) {
                XSSFSheet sheet = book.createSheet("Page " + (p + 1));
                String[] lines = pages.get(p).split("\\R");
                for (int r = 0; r < lines.length; r++) {
                    String[] cells = lines[r].trim().split("\t| {2,}");
                    XSSFRow row = sheet.createRow(r);
                    for (int c = 0; c < cells.length; c++) row.createCell(c).setCellValue(cells[c]);
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** One slide per page, the page's picture filling it. */
    static byte[] pdfToPptx(byte[] src) throws Exception {
        List<BufferedImage> pages = render(src, SCALE);
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            if (!pages.isEmpty())
                show.setPageSize(new java.awt.Dimension((int) (pages.get(0).getWidth() / SCALE), (int) (pages.get(0).getHeight() / SCALE)));
            for (BufferedImage page : pages) {
                XSLFPictureData pic = show.addPicture(png(page), XSLFPictureData.PictureType.PNG);
                show.createSlide().createPicture(pic).setAnchor(new java.awt.Rectangle(show.getPageSize()));
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    /** A zip of the pages as 1.png, 2.png, ... at twice the page size. */
    static byte[] pdfToPics(byte[] src) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            List<BufferedImage> pages = render(src, SCALE);
            for (int i = 0; i < pages.size(); i++) {
                zip.putNextEntry(new ZipEntry((i + 1) + ".png"));
                zip.write(png(pages.get(i)));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** One page the size of the picture. */
    static byte[] picToPdf(byte[] src) throws Exception {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDImageXObject img = PDImageXObject.createFromByteArray(pdf, src, "picture");
            PDPage page = new PDPage(new PDRectangle(img.getWidth(), img.getHeight()));
            pdf.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                cs.drawImage(img, 0, 0, img.getWidth(), img.getHeight());
            }
            pdf.save(out);
            return out.toByteArray();
        }
    }

    /** Each slide drawn by POI at twice its size, one page each. */
    static byte[] slidesToPdf(byte[] src) throws Exception {
        List<BufferedImage> pages = new ArrayList<>();
        try (SlideShow<?, ?> show = SlideShowFactory.create(new ByteArrayInputStream(src))) {
            Dimension2D size = show.getPageSize();
            for (Slide<?, ?> slide : show.getSlides()) {
                BufferedImage img = new BufferedImage((int) (size.getWidth() * SCALE), (int) (size.getHeight() * SCALE), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setPaint(Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.scale(SCALE, SCALE);
                slide.draw(g);
                g.dispose();
                pages.add(img);
            }
        }
        return imagesToPdf(pages);
    }

    /** The text of a Word or Excel file (old or new format). */
    static String officeText(byte[] src) throws Exception {
        try (POITextExtractor ex = ExtractorFactory.createExtractor(new ByteArrayInputStream(src))) {
            return ex.getText();
        }
    }

    /** The text laid out line by line on A4 pages (long lines wrap). */
    static byte[] textToPdf(String text) throws Exception {
        int w = (int) (PAGE_W * SCALE), h = (int) (PAGE_H * SCALE), margin = 80, size = 28, lineH = 40;
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, size);
        List<BufferedImage> pages = new ArrayList<>();
        Graphics2D g = null;
        int y = h;
        for (String para : text.split("\\R", -1)) {
            String rest = para;
            do {
                if (y + lineH > h - margin) {
                    if (g != null) g.dispose();
                    BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    pages.add(page);
                    g = page.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    g.setPaint(Color.WHITE);
                    g.fillRect(0, 0, w, h);
                    g.setPaint(Color.BLACK);
                    g.setFont(font);
                    y = margin;
                }
                FontMetrics fm = g.getFontMetrics();
                int n = rest.length();
                while (n > 1 && fm.stringWidth(rest.substring(0, n)) > w - 2 * margin) n--;
                g.drawString(rest.substring(0, n), margin, y + size);
                rest = rest.substring(n);
                y += lineH;
            } while (!rest.isEmpty());
        }
        if (g != null) g.dispose();
        return imagesToPdf(pages);
    }

    /** One page per image, sized at 1/SCALE of its pixels. */
    static byte[] imagesToPdf(List<BufferedImage> images) throws Exception {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (BufferedImage image : images) {
                float pw = image.getWidth() / SCALE, ph = image.getHeight() / SCALE;
                PDPage page = new PDPage(new PDRectangle(pw, ph));
                pdf.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                    cs.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, pw, ph);
                }
            }
            pdf.save(out);
            return out.toByteArray();
        }
    }

    static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
