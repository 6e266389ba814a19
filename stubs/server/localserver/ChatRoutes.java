// Local replacement server for the app's hosts (a stand-in): the chat apis (AI writing, homework solving) on the commit/query flow.
package localserver;

import static localserver.LocalServer.obj;
import static localserver.LocalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No model here: the answer is put together from the request's own messages (the prompt, the
 * user's turns, the earlier answers), so it changes with what was asked; a photographed question
 * is read from the uploaded picture by tesseract, as the OCR routes read one. It streams as the
 * client reads it: "processing" with the reasoning and a growing answer, then "succeed" with the
 * whole answer; every status carries result.choices[0].message {content, reasoning_content}.
 */
final class ChatRoutes {
    static final String WRITE = "chat_write_deepseek_r1", SOLVE = "chat_solve", SOLVE_VISUAL = "chat_solve_visual";
    /** Pause between the streamed steps. */
    static final long STEP_MS = 500;
    private static final Pattern PAIR = Pattern.compile("([^:：\\n]{1,20}):(.+)");
    private static final Pattern SUM = Pattern.compile("-?\\d+(?:\\.\\d+)?(?:\\s*[+\\-*/×÷]\\s*-?\\d+(?:\\.\\d+)?)+");
    private static final Pattern TERM = Pattern.compile("([+\\-*/×÷]?)\\s*(-?\\d+(?:\\.\\d+)?)");

    static void register(LocalServer s) {
        s.api(WRITE, t -> stream(t, true, s));
        s.api(SOLVE, t -> stream(t, false, s));
        s.api(SOLVE_VISUAL, t -> stream(t, false, s));
    }

    /** One turn: "user" or "assistant", its text parts and image urls. */
    record Turn(String role, List<String> texts, List<String> images) {
        String text() { return String.join("\n", texts).trim(); }
    }

    static List<Turn> turns(JsonObject params) {
        List<Turn> out = new ArrayList<>();
        JsonElement m = params.get("messages");
        if (m == null || !m.isJsonArray()) return out;
        for (JsonElement e : m.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            List<String> texts = new ArrayList<>(), images = new ArrayList<>();
            JsonElement c = e.getAsJsonObject().get("content");
            if (c != null && c.isJsonPrimitive()) texts.add(c.getAsString());
            if (c != null && c.isJsonArray()) {
                for (JsonElement p : c.getAsJsonArray()) {
                    if (!p.isJsonObject()) continue;
                    JsonObject part = p.getAsJsonObject();
                    if (part.get("image_url") != null && part.get("image_url").isJsonObject())
                        images.add(str(part.getAsJsonObject("image_url"), "url"));
                    else if (!str(part, "text").isEmpty()) texts.add(str(part, "text"));
                }
            }
            out.add(new Turn(str(e.getAsJsonObject(), "role"), texts, images));
        }
        return out;
    }

    private static void stream(LocalServer.Task t, boolean write, LocalServer s) throws Exception {
        t.result = result("", "");
        List<Turn> turns = turns(t.params());
        Turn last = null;
        for (Turn turn : turns) if (turn.role().equals("user")) last = turn;
        if (last == null || (last.text().isEmpty() && last.images().isEmpty())) {
            t.fail("no question");
            return;
        }
        byte[] picture = write || last.images().isEmpty() ? null : s.published(last.images().get(0));
        String read = picture == null ? "" : OcrRoutes.ocrText(picture, "3").strip();
        String[] answer = write ? write(turns, last) : solve(turns, last, read);
        if (answer == null) {
            t.fail("no question in the picture");
            return;
        }
        String reasoning = answer[0], content = answer[1];
        t.result = result("", reasoning.substring(0, reasoning.length() / 2));
        Thread th = new Thread(() -> {
            try {
                Thread.sleep(STEP_MS);
                t.result = result("", reasoning);
                Thread.sleep(STEP_MS);
                t.result = result(content.substring(0, content.length() / 2), reasoning);
                Thread.sleep(STEP_MS);
                t.succeed(result(content, reasoning));
            } catch (InterruptedException e) {
                t.fail("stopped");
            }
        }, "localserver-chat");
        th.setDaemon(true);
        th.start();
    }

    static JsonObject result(String content, String reasoning) {
        JsonArray choices = new JsonArray();
        choices.add(obj("message", obj("role", "assistant", "content", content, "reasoning_content", reasoning)));
        return obj("choices", choices);
    }

    /**
     * Writing: the first user turn holds the template's prompt with its "name:value" lines and the
     * main input; a later user turn asks for a change of the last answer.
     */
    static String[] write(List<Turn> turns, Turn last) {
        Turn first = null;
        for (Turn turn : turns) if (turn.role().equals("user")) { first = turn; break; }
        List<String[]> pairs = new ArrayList<>();
        Matcher m = PAIR.matcher(first.text());
        while (m.find()) pairs.add(new String[] {m.group(1).trim(), m.group(2).trim()});
        String topic = first.texts().size() > 1 ? first.texts().get(first.texts().size() - 1).trim()
                : pairs.isEmpty() ? first.text() : pairs.get(0)[1];
        StringBuilder req = new StringBuilder();
        for (String[] p : pairs) req.append(req.length() == 0 ? "" : "，").append(p[0]).append("为").append(p[1]);
        if (last == first) {
            String reasoning = "用户要写的是「" + topic + "」" + (req.length() == 0 ? "" : "，要求：" + req) + "。先列提纲，再逐段展开。";
            StringBuilder c = new StringBuilder("《").append(topic).append("》\n\n");
            int i = 1;
            for (String[] p : pairs) c.append(i++).append(". ").append(p[0]).append("：围绕「").append(p[1]).append("」展开。\n");
            c.append("\n以上围绕「").append(topic).append("」写成。");
            return new String[] {reasoning, c.toString()};
        }
        String before = "";
        int rounds = 0;
        for (Turn turn : turns) {
            if (turn.role().equals("assistant")) before = turn.text();
            if (turn.role().equals("user") && turn != last) rounds++;
        }
        String reasoning = "前面共有" + rounds + "轮提问，主题「" + topic + "」；这次的要求是「" + last.text() + "」。";
        String c = "按「" + last.text() + "」修改（主题「" + topic + "」，第" + (rounds + 1) + "轮）：\n\n" + before;
        return new String[] {reasoning, c};
    }

    /**
     * Solving: steps ending in the answer between ##@@ and @@##, as the built-in prompt asks. A
     * question sent as a picture alone is the picture's text (read); null when that is empty.
     */
    static String[] solve(List<Turn> turns, Turn last, String read) {
        Turn first = null;
        for (Turn turn : turns) if (turn.role().equals("user")) { first = turn; break; }
        // The first user turn starts with the instructions; the question follows them.
        String q = last == first ? String.join("\n", last.texts().subList(1, last.texts().size())).trim() : last.text();
        if (q.isEmpty()) q = read;
        if (q.isEmpty()) return null;
        StringBuilder steps = new StringBuilder();
        String answer;
        steps.append("步骤 1\n题目：").append(q).append("\n\n");
        Matcher m = SUM.matcher(q);
        if (m.find()) {
            double r = calc(m.group());
            String v = r == Math.rint(r) && !Double.isInfinite(r) ? String.valueOf((long) r) : String.valueOf(r);
            steps.append("步骤 2\n计算：[math]").append(m.group()).append(" = ").append(v).append("[/math]\n\n");
            answer = v;
        } else {
            steps.append("步骤 2\n整理题意：").append(q).append("\n\n");
            answer = q;
        }
        int rounds = 0;
        for (Turn turn : turns) if (turn.role().equals("user")) rounds++;
        String reasoning = "第" + rounds + "轮提问，先读题，再列出步骤。";
        return new String[] {reasoning, steps + "##@@" + answer + "@@##"};
    }

    /** The value of numbers joined by + - * / × ÷, products and quotients first. */
    static double calc(String sum) {
        double total = 0, term = 0;
        Matcher m = TERM.matcher(sum);
        while (m.find()) {
            double v = Double.parseDouble(m.group(2));
            switch (m.group(1)) {
                case "*", "×" -> term *= v;
                case "/", "÷" -> term /= v;
                case "-" -> { total += term; term = -v; }
                default -> { total += term; term = v; }
            }
        }
        return total + term;
    }
}
