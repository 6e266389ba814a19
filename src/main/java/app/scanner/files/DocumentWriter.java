/*
 * Writes documents in two ways: it fills placeholders in a bundled Word .doc template through
 * Apache POI HWPF, and it renders plain text into a PDF with iText. writeNameDocument opens the
 * template asset and hands the stream to replaceDocText. replaceDocText loads the template,
 * replaces each map key with its value and writes the whole result to the target file. Failures
 * the writers catch come back as false rather than as exceptions.
 */
package app.scanner.files;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import com.lormeria.scanner.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

/**
 * Utility for file handling.
 */
public class DocumentWriter {

    /**
     * Fills the $Name$ placeholder in the bundled Name.doc asset. False when the asset cannot be
     * read or parsed, or the target cannot be written.
     */
    public static boolean writeNameDocument(String name, String target) {
        try (InputStream is = App.context.getAssets().open("Name.doc")) {
            File outputFile = new File(target);

            Map<String, String> map = new HashMap<>();
            map.put("$Name$", name);

            return replaceDocText(is, outputFile, map);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean renderWatermark(String input, String font, String fontPath, int c, int no) {

        return false;


    }


    public static boolean writeTextPdf(String content, String targetFile) {

        try (FileOutputStream fos = new FileOutputStream(new File(targetFile))) {
            // The writer must be bound to the document before open(). close() flushes the PDF into
            // fos before try-with-resources closes the stream.
            Document document = new Document();
            PdfWriter.getInstance(document, fos);
            document.open();

            // STSong-Light with UniGB-UCS2-H is one of iText's CJK fonts, so Chinese characters
            // can be shown; false leaves it unembedded.
            BaseFont baseFont = BaseFont.createFont(
                    "STSong-Light",
                    "UniGB-UCS2-H", false
            );


            float fontSize = 14f;
            // Style 0 is the normal style.
            Font font = new Font(baseFont, fontSize, 0);
            Paragraph text = new Paragraph(new String(content.getBytes(), "utf8"), font);
            document.add(text);

            document.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * The caller owns the input stream and must close it; writeNameDocument does so through
     * try-with-resources. Only Exception is caught here, so an Error reaches the caller.
     */
    public static boolean replaceDocText(
            InputStream is,
            File outputFile,
            Map<String,String> maps) {
        try {
            // load document content
            HWPFDocument doc = new HWPFDocument(is);
            Range range = doc.getRange();
            // replace in-place
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                range.replaceText(entry.getKey(), entry.getValue());
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The output replaces whatever outputFile held. The whole document is serialized in
            // memory before this write.
            doc.write(out);
            try (FileOutputStream os = new FileOutputStream(outputFile)) {
                os.write(out.toByteArray());
            }
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
