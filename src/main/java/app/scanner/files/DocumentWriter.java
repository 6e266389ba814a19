package app.scanner.files;

import c.u.c.k1.p5;
import c.u.c.k_2;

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
     * Fills the $Name$ placeholder in the bundled Name.doc asset. replaceDocText catches its own
     * exceptions, so true only means nothing escaped it.
     */
    public static boolean writeNameDocument(String name, String target) {
        try {
            InputStream is = App.context.getAssets().open("Name.doc");
            File outputFile = new File(target);

            Map<String, String> map = new HashMap<>();
            map.put("$Name$", name);

            replaceDocText(is, outputFile, map);

            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean renderWatermark(String input, String font, String fontPath, int c, int no) {

        return false;


    }


    /**
     * Any throwable, including failure to open targetFile, yields false.
     */
    public static boolean writeTextPdf(String content, String targetFile) {

        try {
            k_2 document = new k_2();
            p5.p1(document, new FileOutputStream(new File(targetFile)));
            document.open();

            c.u.c.k1.p baseFont = c.u.c.k1.p.l(
                    "STSong-Light",
                    "UniGB-UCS2-H", false
            );


            float fontSize = 14f;
            c.u.c.p font = new c.u.c.p(baseFont, fontSize, 0);
            c.u.c.m0 text = new c.u.c.m0(new String(content.getBytes(), "utf8"), font);
            document.d(text);

            document.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


    public static void replaceDocText(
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
            // Append mode adds the document bytes after whatever outputFile already holds. The
            // whole document is serialized in memory before this write.
            FileOutputStream os = new FileOutputStream(outputFile, true);
            doc.write(out);
            os.write(out.toByteArray());
            os.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
