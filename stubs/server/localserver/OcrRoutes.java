// Local replacement server for the app's hosts (a stand-in): OCR and table OCR on Debian's tesseract, text and picture translation and image classification as plain stand-ins.
package localserver;

import static localserver.LocalServer.obj;
import static localserver.LocalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * OCR: the uploaded picture is read by the tesseract program (chi_sim+eng data) run as a process.
 * General OCR answers result.paragraphs[{text}] (tesseract's blocks), handwriting result.content;
 * table OCR lays tesseract's words out in rows (text lines) and columns (word groups that start at
 * the same place) in an xlsx written with POI.
 * <p>
 * Translation has no engine here: a small word list (zh, en, ja, ko, fr, de) swaps the words it
 * knows, keeps the others, and puts the target code in front ("[en] "). That marker is taken off a
 * text before it is translated again, so translating back gives the source words again.
 * Picture translation reads the picture's lines, translates them that way and answers the text and
 * a copy of the picture with each line painted over by its translation (in the JDK's sans-serif
 * font: letters the machine's fonts lack show as boxes).
 * <p>
 * Classification (the advanced_general call) has no model here: the classes come from the pixels,
 * the main colour ("红色物体", share of the coloured pixels), the shape of what stands out from the
 * background colour ("圆形", "矩形", "三角形", by how much of its box it fills) and the light
 * ("明亮场景"/"昏暗场景").
 */
final class OcrRoutes {
    static final String CLASSIFY = "/rest/2.0/image-classify/v2/advanced_general";

    static void register(LocalServer s) {
        s.api("image_general_ocr", t -> {
            JsonArray paragraphs = new JsonArray();
            for (String p : ocrText(picture(t), "3").split("\\n\\s*\\n")) {
                if (!p.isBlank()) paragraphs.add(obj("text", p.strip()));
            }
            if (paragraphs.isEmpty()) t.fail("no text found");
            else t.succeed(obj("paragraphs", paragraphs));
        });
        s.api("image_handwrite_ocr", t -> {
            String text = ocrText(picture(t), "3").strip();
            if (text.isEmpty()) t.fail("no text found");
            else t.succeed(obj("content", text));
        });
        s.api("image_table_ocr", t -> {
            List<List<Word>> rows = lines(words(picture(t)));
            if (rows.isEmpty()) {
                t.fail("no text found");
                return;
            }
            t.file("table.xlsx", xlsx(rows));
            t.succeed(new JsonObject());
        });
        s.api("text_translate", t -> {
            JsonObject p = t.params();
            String text = str(p, "text");
            if (text.isBlank()) t.fail("no text");
            else t.succeed(obj("content", translate(text, first(p, "source_languages", "image_urls"), str(p, "target_language"))));
        });
        s.api("image_ocr_translate", t -> {
            JsonObject p = t.params();
            // The app sends the source language as image_urls[0] (source_languages in the sibling bean).
            String from = first(p, "source_languages", "image_urls"), to = str(p, "target_language");
            byte[] picture = picture(t);
            List<List<Word>> lines = lines(words(picture));
            if (lines.isEmpty()) {
                t.fail("no text found");
                return;
            }
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(picture));
            BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.drawImage(src, 0, 0, null);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            StringBuilder all = new StringBuilder();
            for (List<Word> line : lines) {
                all.append(all.length() == 0 ? "" : "\n").append(join(line));
                String translated = translate(join(line), from, to).replaceFirst("^\\[[a-z]{2,3}] ", "");
                int x = line.get(0).x, y = line.stream().mapToInt(w -> w.y).min().getAsInt();
                int h = line.stream().mapToInt(w -> w.y + w.h).max().getAsInt() - y;
                int w = line.get(line.size() - 1).x + line.get(line.size() - 1).w - x;
                g.setColor(Color.WHITE);
                g.fillRect(x, y, w, h);
                g.setColor(Color.BLACK);
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, h)));
                g.drawString(translated, x, y + h * 4 / 5);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpeg", out);
            t.file("translate.jpeg", out.toByteArray());
            t.succeed(obj("content", translate(all.toString(), from, to)));
        });
        s.route(CLASSIFY, r -> {
            if (r.query("access_token").isEmpty()) return obj("error_code", 110, "error_msg", "Access token invalid or no longer valid");
            String image = r.fields().getOrDefault("image", "");
            BufferedImage img = image.isEmpty() ? null : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image)));
            if (img == null) return obj("error_code", 216201, "error_msg", "image format error");
            JsonArray result = classify(img);
            return obj("log_id", System.nanoTime(), "result_num", result.size(), "result", result);
        });
    }

    // ---- OCR ----

    private static byte[] picture(LocalServer.Task t) {
        if (t.files.isEmpty()) throw new IllegalArgumentException("no picture");
        return t.files.values().iterator().next();
    }

    /** Runs tesseract on the picture with the page segmentation mode and output (none: plain text). */
    static String tesseract(byte[] picture, String psm, String... output) throws IOException, InterruptedException {
        Path in = Files.createTempFile("ocr", ".img");
        try {
            Files.write(in, picture);
            List<String> cmd = new ArrayList<>(List.of("tesseract", in.toString(), "stdout", "-l", "chi_sim+eng", "--psm", psm));
            cmd.addAll(List.of(output));
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads only slow it down on a shared machine.
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("tesseract failed");
            return new String(out, StandardCharsets.UTF_8);
        } finally {
            Files.deleteIfExists(in);
        }
    }

    /** Plain text, without the spaces tesseract puts between Chinese characters. */
    static String ocrText(byte[] picture, String psm) throws IOException, InterruptedException {
        return cjkSpaces(tesseract(picture, psm));
    }

    private static String cjkSpaces(String s) {
        return s.replaceAll("(?<=\\p{IsHan}) +(?=\\p{IsHan})", "");
    }

    /** One recognised word and its box. */
    record Word(int line, int x, int y, int w, int h, String text) {}

    /** tesseract's words (tsv), the picture taken as one block of lines. */
    static List<Word> words(byte[] picture) throws IOException, InterruptedException {
        List<Word> words = new ArrayList<>();
        String[] rows = tesseract(picture, "6", "tsv").split("\n");
        for (int i = 1; i < rows.length; i++) {
            String[] c = rows[i].split("\t");
            if (c.length < 12 || !c[0].equals("5") || c[11].isBlank()) continue;
            int line = Integer.parseInt(c[2]) * 1_000_000 + Integer.parseInt(c[3]) * 1000 + Integer.parseInt(c[4]);
            words.add(new Word(line, Integer.parseInt(c[6]), Integer.parseInt(c[7]), Integer.parseInt(c[8]), Integer.parseInt(c[9]), c[11].strip()));
        }
        return words;
    }

    /** The words by text line, top to bottom, each line left to right. */
    static List<List<Word>> lines(List<Word> words) {
        Map<Integer, List<Word>> byLine = new LinkedHashMap<>();
        for (Word w : words) byLine.computeIfAbsent(w.line(), k -> new ArrayList<>()).add(w);
        List<List<Word>> lines = new ArrayList<>(byLine.values());
        lines.forEach(l -> l.sort(Comparator.comparingInt(Word::x)));
        lines.sort(Comparator.comparingInt(l -> l.get(0).y()));
        return lines;
    }

    private static String join(List<Word> words) {
        StringBuilder b = new StringBuilder();
        for (Word w : words) b.append(b.length() == 0 ? "" : " ").append(w.text());
        return cjkSpaces(b.toString());
    }

    /**
     * Rows are the lines; a gap wider than twice the line's height starts a new cell; cells are put
     * in the column whose start (gathered over all rows) lies nearest left of them.
     */
    static byte[] xlsx(List<List<Word>> lines) throws IOException {
        List<List<List<Word>>> rows = new ArrayList<>();
        TreeSet<Integer> starts = new TreeSet<>();
        for (List<Word> line : lines) {
            int height = line.stream().mapToInt(Word::h).max().getAsInt();
            List<List<Word>> cells = new ArrayList<>();
            Word prev = null;
            for (Word w : line) {
                if (prev == null || w.x() - (prev.x() + prev.w()) > 2 * height) cells.add(new ArrayList<>());
                cells.get(cells.size() - 1).add(w);
                prev = w;
            }
            for (List<Word> c : cells) {
                Integer near = starts.floor(c.get(0).x() + height);
                if (near == null || c.get(0).x() - near > height) starts.add(c.get(0).x());
            }
            rows.add(cells);
        }
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = book.createSheet("Sheet1");
            List<Integer> columns = new ArrayList<>(starts);
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (List<Word> cell : rows.get(r)) {
                    int x = cell.get(0).x(), col = 0;
                    for (int i = 0; i < columns.size(); i++) if (Math.abs(columns.get(i) - x) < Math.abs(columns.get(col) - x)) col = i;
                    row.createCell(col).setCellValue(join(cell));
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    // ---- translation stand-in ----

    /** Columns: zh, en, ja, ko, fr, de. */
    static final List<String> LANGS = List.of("zh", "en", "ja", "ko", "fr", "de");
    static final String[][] WORDS = {
            {"你好", "hello", "こんにちは", "안녕하세요", "bonjour", "hallo"},
            {"世界", "world", "世界", "세계", "monde", "welt"},
            {"文字", "text", "テキスト", "텍스트", "texte", "text"},
            {"图片", "picture", "写真", "사진", "image", "bild"},
            {"文件", "document", "文書", "문서", "document", "dokument"},
            {"扫描", "scan", "スキャン", "스캔", "scanner", "scannen"},
            {"翻译", "translate", "翻訳", "번역", "traduire", "übersetzen"},
            {"表格", "table", "表", "표", "tableau", "tabelle"},
            {"名字", "name", "名前", "이름", "nom", "name"},
            {"日期", "date", "日付", "날짜", "date", "datum"},
            {"早上好", "good morning", "おはよう", "좋은 아침", "bonjour", "guten morgen"},
            {"谢谢", "thank you", "ありがとう", "감사합니다", "merci", "danke"},
            {"价格", "price", "価格", "가격", "prix", "preis"},
            {"水", "water", "水", "물", "eau", "wasser"},
            {"书", "book", "本", "책", "livre", "buch"},
            {"电话", "phone", "電話", "전화", "téléphone", "telefon"},
    };
    private static final Map<String, String> CODES = Map.ofEntries(Map.entry("jp", "ja"), Map.entry("kor", "ko"),
            Map.entry("fra", "fr"), Map.entry("cht", "zh"), Map.entry("yue", "zh"), Map.entry("wyw", "zh"));

    static String code(String c) {
        c = c.toLowerCase(Locale.ROOT);
        return CODES.getOrDefault(c, c);
    }

    static String first(JsonObject p, String... keys) {
        for (String k : keys) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonArray() && !e.getAsJsonArray().isEmpty()) return e.getAsJsonArray().get(0).getAsString();
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return "auto";
    }

    /** The language of a text among the list's, by its script (Latin text counts as English). */
    static String detect(String text) {
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL)) return "ko";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA)) return "ja";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) return "zh";
        return "en";
    }

    static String translate(String text, String from, String to) {
        String body = text.replaceFirst("^\\[[a-z]{2,3}] ", "");
        String src = from.isEmpty() || from.equals("auto") ? detect(body) : code(from), dst = code(to);
        int si = LANGS.indexOf(src), di = LANGS.indexOf(dst);
        boolean spaced = !dst.equals("zh") && !dst.equals("ja");
        StringBuilder out = new StringBuilder("[" + dst + "] ");
        int i = 0;
        while (i < body.length()) {
            String[] hit = null;
            if (si >= 0 && di >= 0) {
                for (String[] row : WORDS) {
                    String w = row[si];
                    boolean latin = w.charAt(0) < 0x2E80;
                    if (body.regionMatches(true, i, w, 0, w.length()) && (!latin || wholeWord(body, i, w.length()))
                            && (hit == null || w.length() > hit[si].length())) hit = row;
                }
            }
            if (hit == null) {
                out.append(body.charAt(i++));
                continue;
            }
            char last = out.charAt(out.length() - 1);
            if (spaced && Character.isLetterOrDigit(last)) out.append(' ');
            out.append(hit[di]);
            i += hit[si].length();
            if (spaced && i < body.length() && Character.isLetterOrDigit(body.charAt(i))) out.append(' ');
        }
        return out.toString();
    }

    /** A Latin word matches only as a whole word. */
    private static boolean wholeWord(String s, int at, int len) {
        return (at == 0 || !Character.isLetter(s.charAt(at - 1))) && (at + len == s.length() || !Character.isLetter(s.charAt(at + len)));
    }

    // ---- classification stand-in ----

    static JsonArray classify(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] corners = {img.getRGB(0, 0), img.getRGB(w - 1, 0), img.getRGB(0, h - 1), img.getRGB(w - 1, h - 1)};
        float[] bg = new float[3];
        for (int c : corners) {
            bg[0] += ((c >> 16) & 255) / 4f;
            bg[1] += ((c >> 8) & 255) / 4f;
            bg[2] += (c & 255) / 4f;
        }
        String[] hues = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "红色"};
        int[] bounds = {15, 45, 70, 160, 200, 260, 330, 360};
        Map<String, Integer> colours = new LinkedHashMap<>();
        int fg = 0, minX = w, minY = h, maxX = -1, maxY = -1;
        double light = 0;
        float[] hsb = new float[3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                Color.RGBtoHSB(r, g, b, hsb);
                light += hsb[2];
                if (Math.abs(r - bg[0]) + Math.abs(g - bg[1]) + Math.abs(b - bg[2]) < 90) continue;
                fg++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                String name;
                if (hsb[1] < 0.25f) name = hsb[2] > 0.8f ? "白色" : hsb[2] < 0.2f ? "黑色" : "灰色";
                else {
                    int deg = (int) (hsb[0] * 360), k = 0;
                    while (deg >= bounds[k]) k++;
                    name = hues[k];
                }
                colours.merge(name, 1, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        double brightness = light / (w * h);
        if (fg > 0) {
            Map.Entry<String, Integer> main = colours.entrySet().stream().max(Map.Entry.comparingByValue()).get();
            double share = main.getValue() / (double) fg;
            out.add(item(main.getKey() + "物体", share, String.format(Locale.ROOT,
                    "与背景不同的像素中约%d%%为%s。", Math.round(share * 100), main.getKey())));
            double fill = fg / (double) ((maxX - minX + 1) * (maxY - minY + 1));
            String[] shapes = {"矩形", "圆形", "三角形"};
            double[] ideal = {1.0, Math.PI / 4, 0.5};
            int best = 0;
            for (int i = 1; i < 3; i++) if (Math.abs(fill - ideal[i]) < Math.abs(fill - ideal[best])) best = i;
            out.add(item(shapes[best], Math.max(0.01, 1 - Math.abs(fill - ideal[best]) * 4), String.format(Locale.ROOT,
                    "前景约占画面的%d%%，填满其外框的%d%%，轮廓接近%s。", Math.round(100.0 * fg / (w * h)), Math.round(fill * 100), shapes[best])));
        }
        out.add(brightness >= 0.5 ? item("明亮场景", brightness, String.format(Locale.ROOT, "平均亮度%d%%。", Math.round(brightness * 100)))
                : item("昏暗场景", 1 - brightness, String.format(Locale.ROOT, "平均亮度%d%%。", Math.round(brightness * 100))));
        out.sort(Comparator.comparingDouble((JsonObject o) -> o.get("score").getAsDouble()).reversed());
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private static JsonObject item(String keyword, double score, String description) {
        return obj("keyword", keyword, "score", Math.round(score * 10000) / 10000.0, "root", "图像识别",
                "baike_info", obj("description", description));
    }
}
