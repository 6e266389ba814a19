// Build step (run by exec-maven-plugin, JDK only): puts the AARs' classes on the class path, links the
// app's and the AARs' resources with Debian's aapt2 into one table, writes and compiles the R classes,
// and writes Robolectric's test_config.properties. Work is skipped where its inputs did not change.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidRes {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.lormeria.scanner";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path work = Files.createDirectories(target.resolve("android"));
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = new HashSet<>();
        for (Path p : mainAars) mainNames.add(p.getFileName().toString());
        List<Path> testAars = new ArrayList<>();
        for (Path p : list(target.resolve("aars/all")))
            if (!mainNames.contains(p.getFileName().toString())) testAars.add(p);

        List<Aar> aars = new ArrayList<>();
        for (Path p : mainAars) aars.add(unpack(p, work, classes));
        for (Path p : testAars) unpack(p, work, testClasses);

        // Resources: one table for the libraries and the app (the app goes last and wins).
        List<String> zips = new ArrayList<>();
        for (Aar a : aars) if (a.resZip != null) zips.add(a.resZip.toString());
        Path appZip = work.resolve("app-res.zip");
        Path res = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        Path apk = work.resolve("resources.ap_");
        Path symbols = work.resolve("R.txt");
        Path gen = work.resolve("gen");
        long inputs = Math.max(newest(res), Math.max(newest(manifest), newest(assets)));
        for (Aar a : aars) inputs = Math.max(inputs, Files.getLastModifiedTime(a.file).toMillis());
        boolean linked = false;
        if (!Files.exists(apk) || Files.getLastModifiedTime(apk).toMillis() < inputs) {
            delete(gen);
            Files.deleteIfExists(appZip);
            if (Files.isDirectory(res)) run("aapt2", "compile", "--dir", res.toString(), "-o", appZip.toString());
            List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", FRAMEWORK,
                    "--manifest", manifest.toString(), "--java", gen.toString(), "--auto-add-overlay",
                    "--no-version-vectors", "--output-text-symbols", symbols.toString()));
            if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
            for (String z : zips) { link.add("-R"); link.add(z); }
            if (Files.exists(appZip)) { link.add("-R"); link.add(appZip.toString()); }
            run(link.toArray(new String[0]));
            linked = true;
            // Ids may have moved: make javac recompile every class that inlined one.
            delete(target.resolve("maven-status"));
        }

        // R classes: the app's from aapt2, each library's from its R.txt names with the linked values.
        Path rSrc = work.resolve("r-src");
        Path stamp = work.resolve("r.stamp");
        if (linked || !Files.exists(stamp) || !Files.exists(classes.resolve(APP_PACKAGE.replace('.', '/') + "/R.class"))) {
            delete(rSrc);
            Map<String, String> values = readSymbols(symbols);
            List<File> sources = new ArrayList<>();
            try (var s = Files.walk(gen)) {
                for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".java"))::iterator) {
                    Path to = rSrc.resolve(gen.relativize(p));
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                    sources.add(to.toFile());
                }
            }
            Set<String> done = new HashSet<>(Set.of(APP_PACKAGE));
            for (Aar a : aars) {
                if (a.pkg == null || a.rTxt == null || !done.add(a.pkg)) continue;
                sources.add(writeLibraryR(a, values, rSrc).toFile());
            }
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
                boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8"),
                        null, fm.getJavaFileObjectsFromFiles(sources)).call();
                if (!ok) throw new IllegalStateException("R classes did not compile");
            }
            Files.writeString(stamp, "ok");
        }

        // Robolectric finds the linked table, manifest and assets through this file on the test class path.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : work) + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static class Aar { Path file, resZip, rTxt; String pkg; }

    static Aar unpack(Path aar, Path work, Path classesDir) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve("aar/" + name);
        Path stamp = dir.resolve(".unpacked-" + classesDir.getFileName());
        Aar a = new Aar();
        a.file = aar;
        if (!Files.exists(stamp)) {
            delete(dir);
            Files.createDirectories(dir);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, classesDir); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path to = dir.resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && newest(res) > 0 && hasFiles(res))
                run("aapt2", "compile", "--dir", res.toString(), "-o", dir.resolve("res.zip").toString());
            Files.writeString(stamp, "ok");
        }
        if (Files.exists(dir.resolve("res.zip"))) a.resZip = dir.resolve("res.zip");
        if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) a.rTxt = dir.resolve("R.txt");
        Path mf = dir.resolve("AndroidManifest.xml");
        if (Files.exists(mf)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (m.find()) a.pkg = m.group(1);
        }
        return a;
    }

    static void extractJar(InputStream in, Path to) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path p = to.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // "type name" -> value text, from aapt2's --output-text-symbols file.
    static Map<String, String> readSymbols(Path symbols) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    static Path writeLibraryR(Aar a, Map<String, String> values, Path rSrc) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(a.rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String v = values.get(p[1] + " " + p[2]);
            if (v == null) continue;
            StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
            if (p[0].equals("int[]")) sb.append("    public static int[] ").append(p[2]).append(" = new int[] ").append(v).append(";\n");
            else sb.append("    public static int ").append(p[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + a.pkg + ";\n\npublic final class R {\n");
        for (var e : types.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        out.append("}\n");
        Path f = rSrc.resolve(a.pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out);
        return f;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, 60));
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (var s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
