/*
 * Prepares an Android build: every main AAR is unpacked, its jars are extracted into the class
 * folder, and its manifest is mined for permissions and application children. Those are spliced
 * into the app's manifest, while test AARs contribute classes only. One aapt run then compiles the
 * app's and the libraries' resources against the framework package into a resource archive, the
 * app's R.java and a text symbol table. Each library R.txt is rewritten into that package's R.java
 * using the ids from that table, and a properties file points Robolectric at the merged manifest
 * and the archive.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling (java build/Prep.java target): unzips the AARs that
 * maven-dependency-plugin copied into target/aars, puts their classes on the class paths, merges
 * their manifests into the app's, compiles all resources with Debian's aapt and writes the R
 * classes of the app and of every library package, and Robolectric's test_config.properties.
 */
public class Prep {
    /**
     * Substituted for the ${applicationId} placeholder in library manifests; a library whose
     * package equals it gets no R class written below.
     */
    static final String APP_PACKAGE = "com.renroza.arrmangoalscore";
    /**
     * Passed to aapt with -I, so android: attributes, styles and ids in the manifests and
     * resources resolve against the framework package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * args[0] is the build output folder and its parent is taken as the project root, so src/main
     * is looked up beside it. Unpacked AARs and generated R sources are rebuilt on each run, while
     * extracted classes are copied over what the class folders already hold.
     */
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path project = target.getParent();
        // Each AAR is unpacked into its own folder named after the file without .aar, e.g. lib.aar
        // into aar/lib.
        Path work = target.resolve("aar");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        List<Path> resDirs = new ArrayList<>();
        // Library package to its R.txt, sorted by package; two AARs with the same package keep the
        // file of the later one in file-name order.
        Map<String, Path> libSymbols = new TreeMap<>();
        StringBuilder permissions = new StringBuilder();
        StringBuilder components = new StringBuilder();

        // AARs are visited in file-name order (see list), which also sets their order on aapt's
        // command line; a missing aars/main folder means no libraries.
        for (Path aar : list(target.resolve("aars/main"))) {
            Path dir = unzip(aar, work.resolve(aar.getFileName().toString().replace(".aar", "")));
            unzipClasses(dir, classes);
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"))
                    .replace("${applicationId}", APP_PACKAGE);
            // The first package attribute names the library; it is read whether or not the AAR has
            // an R.txt.
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            pkg.find();
            // Only self-closing uses-permission tags are copied, each as one line indented four
            // spaces.
            Matcher perm = Pattern.compile("<uses-permission[^>]*/>").matcher(manifest);
            while (perm.find()) permissions.append("    ").append(perm.group()).append('\n');
            // DOTALL lets the lazy group span lines and stop at the first closing tag; a
            // self-closing application element matches with group 1 null and contributes nothing.
            Matcher app = Pattern.compile("<application[^>]*?(?:/>|>(.*?)</application>)", Pattern.DOTALL).matcher(manifest);
            if (app.find() && app.group(1) != null) components.append(app.group(1)).append('\n');
            Path res = dir.resolve("res");
            // A missing or empty res folder is not passed to aapt.
            if (Files.isDirectory(res) && list(res).size() > 0) {
                // The rewrite works on the unpacked copy, and each run starts from a fresh copy
                // because unzip empties the folder first.
                stripAndroidFormats(res);
                resDirs.add(res);
            }
            // A library without R.txt gets no R class below.
            if (Files.exists(dir.resolve("R.txt"))) libSymbols.put(pkg.group(1), dir.resolve("R.txt"));
        }
        // Test AARs only supply classes to the test class folder; their manifests and resources
        // are not read.
        for (Path aar : list(target.resolve("aars/test"))) {
            unzipClasses(unzip(aar, work.resolve(aar.getFileName().toString().replace(".aar", ""))), testClasses);
        }

        // The app's manifest with the libraries' permissions and application children.
        String manifest = Files.readString(project.resolve("src/main/AndroidManifest.xml"));
        // quoteReplacement keeps any $ or backslash in the collected tags literal, while $1 puts
        // the matched <application back after the inserted permissions, so they sit before the
        // application element.
        manifest = manifest.replaceFirst("(<application)", Matcher.quoteReplacement(permissions.toString()) + "\n    $1");
        // Library components go just before the first closing tag, inside the app's application
        // element; when that tag is absent replaceFirst changes nothing.
        manifest = manifest.replaceFirst("(</application>)", Matcher.quoteReplacement(components.toString()) + "$1");
        Path merged = Files.createDirectories(target.resolve("merged")).resolve("AndroidManifest.xml");
        Files.writeString(merged, manifest);

        Path rDir = target.resolve("generated-sources/r");
        Path symbols = target.resolve("aapt");
        // Clearing the R sources first drops R files of libraries that are no longer present.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // -f overwrites earlier output, -m writes R.java into package folders under the -J folder,
        // --no-crunch leaves PNGs as they are, -F names the resource archive and
        // --output-text-symbols writes the R.txt read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", merged.toString(), "-I", FRAMEWORK, "-J", rDir.toString(), "-F", apk.toString(),
                "--output-text-symbols", symbols.toString()));
        Path appRes = project.resolve("src/main/res");
        // The app's res comes first and the libraries follow in file-name order; aapt lets the
        // first -S folder holding a resource take precedence, so app resources override library
        // ones.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt's output goes straight to the build log, and a non-zero exit stops the build before
        // any library R class is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each library package's R, from its own R.txt with the app's ids.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            ids.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // A symbol aapt did not assign keeps the library's own value from its R.txt.
                String known = ids.getOrDefault(p[1] + " " + p[2], line);
                // The fourth token is everything after the name: a single id, or for a styleable
                // array the whole brace list, e.g. "{ 0x7f010001, 0x7f010002 }", which is valid as
                // a Java array initializer.
                String value = known.split(" ", 4)[3];
                String field = p[0].equals("int[]")
                        ? "public static int[] " + p[2] + " = " + value + ";"
                        : "public static int " + p[2] + " = " + value + ";";
                // Fields are grouped by resource type such as string or styleable, each group
                // becoming one nested class, sorted by type name.
                types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    ").append(field).append('\n');
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\npublic final class R {\n");
            types.forEach((type, fields) -> java.append("  public static final class ").append(type).append(" {\n")
                    .append(fields).append("  }\n"));
            java.append("}\n");
            // E.g. package a.b.c is written to a/b/c/R.java under the generated sources.
            Path file = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }

        // Robolectric reads com/android/tools/test_config.properties from the test class path to
        // find the merged manifest and the compiled resources.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + merged + "\nandroid_resource_apk=" + apk + "\n");
    }

    /**
     * Direct entries in sorted path order, giving every caller a stable order; a missing or
     * non-folder path gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    /**
     * dest is emptied first so files from an earlier run never remain; entries whose normalized
     * path leaves dest, such as ../x, are skipped, and dest is returned for chaining.
     */
    static Path unzip(Path zip, Path dest) throws IOException {
        deleteTree(dest);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return dest;
    }

    /** classes.jar and libs/*.jar of an unzipped AAR, extracted onto a class path folder. */
    static void unzipClasses(Path aarDir, Path classes) throws IOException {
        // libs jars are copied first and classes.jar last, so with REPLACE_EXISTING a class in
        // classes.jar replaces one of the same name from libs; across AARs the later one in
        // file-name order wins.
        List<Path> jars = new ArrayList<>(list(aarDir.resolve("libs")));
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Folders are created on demand, and META-INF content such as jar manifests
                    // and signature files is not copied.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path out = classes.resolve(e.getName()).normalize();
                    if (!out.startsWith(classes)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt v1 rejects format= on android: attributes inside library styleables. */
    static void stripAndroidFormats(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a folder whose name starts with values, such as
            // values or values-v21, are read.
            for (Path xml : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(xml);
                // The first pattern handles format written before name and the second handles
                // format after it: <attr format="color" name="android:textColor"/> and <attr
                // name="android:textColor" format="color"/> both become <attr
                // name="android:textColor"/>.
                String fixed = text.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                        .replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1");
                if (!fixed.equals(text)) Files.writeString(xml, fixed);
            }
        }
    }

    /**
     * Reverse path order visits a/b/c before a/b and a, so each folder is already empty when it is
     * deleted; a missing path does nothing.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
