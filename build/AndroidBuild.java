import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (see /work/shared/BUILD.md), run in generate-sources as
 * {@code java build/AndroidBuild.java <project dir>}. It
 * 1. unpacks the AARs of target/aar/main (classes into target/classes, res/ and manifest into target/aar-unpacked)
 *    and the test-only ones of target/aar/test (classes into target/test-classes);
 * 2. rewrites the aapt2-only syntax of the libraries' res/ so that Debian's aapt (v1) reads it;
 * 3. runs aapt once: every R.java into target/generated-sources/aapt, resources into target/android/resources.ap_;
 * 4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes;
 * 5. (done first) copies src/main/java minus the files listed in build/excluded-sources.txt, plus stubs/, into
 *    target/included-src, which kotlinc and javac compile; if a .kt file left that set, target/classes is emptied
 *    (kotlinc would leave its classes there).
 * Steps 1-4 are skipped when their inputs are older than their last run (target/android/done, which lists the AARs
 * it unpacked), the AARs are the same and the outputs exist.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path root, target;

    public static void main(String[] args) throws Exception {
        root = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = root.resolve("target");
        long t0 = System.currentTimeMillis();
        if (copySources()) { // kotlinc leaves the classes of removed .kt files behind: start target/classes afresh
            System.out.println("[AndroidBuild] a Kotlin source left the build: cleaning target/classes");
            deleteTree(target.resolve("classes"));
        }
        Path manifest = root.resolve("src/main/AndroidManifest.xml"), done = target.resolve("android/done");
        List<Path> inputs = List.of(manifest, root.resolve("src/main/res"), root.resolve("src/main/assets"),
                target.resolve("aar"), root.resolve("build/AndroidBuild.java"));
        boolean outputs = Files.isDirectory(target.resolve("classes/androidx"))
                && Files.exists(target.resolve("test-classes/com/android/tools/test_config.properties"));
        // The AARs keep their repository times, so a new or changed one is told apart by its name.
        String aars = String.join("\n", list(target.resolve("aar/main"), ".aar")) + "\n" + String.join("\n", list(target.resolve("aar/test"), ".aar"));
        if (outputs && Files.exists(done) && Files.readString(done).equals(aars) && newest(inputs) < Files.getLastModifiedTime(done).toMillis()) {
            System.out.println("[AndroidBuild] resources up to date");
        } else {
            Files.deleteIfExists(done);
            resources(manifest);
            Files.writeString(done, aars);
        }
        System.out.printf("[AndroidBuild] done in %.1f s%n", (System.currentTimeMillis() - t0) / 1000.0);
    }

    /** Steps 1-4. */
    static void resources(Path manifest) throws Exception {
        Path unpacked = target.resolve("aar-unpacked"), gen = target.resolve("generated-sources/aapt");
        deleteTree(unpacked);
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("android"));
        Set<String> mainAars = new TreeSet<>(list(target.resolve("aar/main"), ".aar"));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        String appPackage = packageOf(manifest);
        for (String aar : mainAars) {
            Path dir = unpacked.resolve(aar.replaceFirst("\\.aar$", ""));
            unpackAar(target.resolve("aar/main").resolve(aar), target.resolve("classes"), dir);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && !isEmpty(res)) {
                rewriteRes(res);
                resDirs.add(res.toString());
                String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
                if (!pkg.equals(appPackage)) packages.add(pkg);
            }
        }
        for (String aar : list(target.resolve("aar/test"), ".aar"))
            if (!mainAars.contains(aar))
                unpackAar(target.resolve("aar/test").resolve(aar), target.resolve("test-classes"), null);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("android/resources.ap_").toString(), "-S", root.resolve("src/main/res").toString()));
        for (String res : resDirs) cmd.addAll(List.of("-S", res));
        if (Files.isDirectory(root.resolve("src/main/assets"))) cmd.addAll(List.of("-A", root.resolve("src/main/assets").toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + target.resolve("android/resources.ap_") + "\nandroid_custom_package=" + appPackage + "\n");
        System.out.println("[AndroidBuild] " + mainAars.size() + " AARs, " + resDirs.size() + " with res/, R for " + appPackage);
    }

    /** Extracts classes.jar and libs/*.jar of an AAR into classesDir and, when resDir is given, res/ and the manifest. */
    static void unpackAar(Path aar, Path classesDir, Path resDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                    ZipInputStream jar = new ZipInputStream(zip); // reads only this entry; not closed on purpose
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; )
                        if (!c.isDirectory() && !c.getName().endsWith("module-info.class") && !c.getName().equals("META-INF/MANIFEST.MF"))
                            write(classesDir, c.getName(), jar);
                } else if (resDir != null && !e.isDirectory() && (name.startsWith("res/") || name.equals("AndroidManifest.xml"))) {
                    write(resDir, name, zip);
                }
            }
        }
    }

    static void write(Path dir, String name, InputStream in) throws IOException {
        Path out = dir.resolve(name).normalize();
        if (!out.startsWith(dir)) throw new IOException("bad zip entry " + name);
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }

    /** aapt2-only forms rewritten for aapt v1 (BUILD.md's table); the meaning is unchanged. */
    static final String[][] REWRITES = {
        {"<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"},
        {"<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>"},
        {"<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>"},
        {"\"@id/", "\"@+id/"},
        {"<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>"},
    };

    static void rewriteRes(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f), out = text;
                for (String[] r : REWRITES) out = out.replaceAll(r[0], r[1]);
                if (!out.equals(text)) Files.writeString(f, out);
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** Step 5: syncs target/included-src with (src/main/java minus the excluded files) + stubs/; true if a .kt left. */
    static boolean copySources() throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(root.resolve("build/excluded-sources.txt"))) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (!Files.exists(root.resolve(line))) System.out.println("[AndroidBuild] warning: excluded file not found: " + line);
            excluded.add(line);
        }
        Map<String, Path> wanted = new TreeMap<>(); // path inside included-src -> source file
        for (String base : List.of("src/main/java", "stubs")) {
            Path dir = root.resolve(base);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    String rel = dir.relativize(f).toString(), fromRoot = base + "/" + rel;
                    if (excluded.contains(fromRoot) || base.equals("stubs") && !rel.matches(".*\\.(java|kt)")) continue;
                    Path before = wanted.put(rel, f);
                    if (before != null) throw new IllegalStateException("both " + root.relativize(before) + " and " + fromRoot
                            + " are included; exclude one of them");
                }
            }
        }
        Path out = target.resolve("included-src");
        Files.createDirectories(out);
        boolean kotlinRemoved = false;
        try (Stream<Path> files = Files.walk(out)) { // drop what is no longer included
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator)
                if (!f.equals(out) && (Files.isDirectory(f) ? isEmpty(f) : !wanted.containsKey(out.relativize(f).toString()))) {
                    kotlinRemoved |= f.toString().endsWith(".kt");
                    Files.delete(f);
                }
        }
        for (Map.Entry<String, Path> e : wanted.entrySet()) { // copy keeping times, so unchanged files stay unchanged
            Path to = out.resolve(e.getKey());
            if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(e.getValue()))
                    && Files.size(to) == Files.size(e.getValue())) continue;
            Files.createDirectories(to.getParent());
            Files.copy(e.getValue(), to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
        System.out.println("[AndroidBuild] " + wanted.size() + " source files in target/included-src, " + excluded.size() + " excluded");
        return kotlinRemoved;
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static List<String> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static long newest(List<Path> paths) throws IOException {
        long max = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
