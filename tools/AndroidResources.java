/*
 * Unpacks the main and test AARs, then rewrites each main AAR's res folder in place and merges all
 * assets into one folder. It builds a small extra "android" package for names the stock framework
 * apk lacks, and finally runs one aapt package call over the app's res plus every library res
 * folder. main fills the static base and target first, and the helpers resolve their folders
 * against target. rewriteRes fills the set of system colour names that frameworkExtras later turns
 * into fixed-id entries, so their order matters.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun) in generate-sources, in place of the Android Gradle plugin:
 * unpacks the AAR dependencies, puts their classes on the class paths, rewrites what Debian's
 * aapt v1 cannot read in their res, and runs aapt to make R and the resource apk Robolectric reads.
 *
 * Arguments: basedir, aapt executable, framework-res.apk, android-all jar.
 */
public class AndroidResources {
    /**
     * Set once at the start of main; frameworkExtras resolves its folder against target, so it
     * works only after main has set it.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String aapt = args[1], frameworkRes = args[2], androidAll = args[3];
        target = base.resolve("target");
        // Only the main AAR folders come back into use; test AARs just add their classes to
        // test-classes.
        List<Path> mainAars = unpack(target.resolve("aar-files"), target.resolve("aar"), target.resolve("classes"));
        unpack(target.resolve("aar-test-files"), target.resolve("aar-test"), target.resolve("test-classes"));

        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Set<String> systemColors = new TreeSet<>();
        Path assets = target.resolve("merged-assets");
        // Cleared first so assets from an AAR no longer present do not stay in the merge.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) {
                rewriteRes(res, systemColors);
                resDirs.add(res);
                Path rTxt = aar.resolve("R.txt");
                // Only AARs with a non-empty R.txt are listed for --extra-packages, so aapt writes
                // an R class in each such package too.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    packages.add(manifestPackage(aar.resolve("AndroidManifest.xml")));
                }
            }
            // Copies replace existing files, so for one path the AAR sorted last wins, and the
            // app's own assets, copied after the loop, win over all of them.
            copyTree(aar.resolve("assets"), assets);
        }
        copyTree(base.resolve("src/main/assets"), assets);

        // Must come after the loop, because rewriteRes gathers systemColors across every main AAR.
        Path extras = frameworkExtras(aapt, androidAll, systemColors);
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // Several packages are joined with ':'; with none, the argument is an empty string.
        cmd.addAll(List.of("-I", frameworkRes, "-I", extras.toString(), "-A", assets.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
    }

    /** Unzips each AAR into its own folder and its jars' contents into the given class folder. */
    static List<Path> unpack(Path aarFiles, Path into, Path classes) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(aarFiles)) return result;
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            // Sorted by name so unpack order, and thus which copy of a duplicated file wins, is
            // the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            deleteTree(dir);
            unzip(aar, dir);
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                    // Jars of every AAR land in one class folder; a class at the same path in two
                    // jars keeps the later copy.
                    unzip(jar, classes);
                }
            }
            result.add(dir);
        }
        return result;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalised path leaves the target folder, such as "../x", is
                // skipped.
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Copying from the ZipInputStream reads only up to the end of the current
                    // entry.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/(system_\\w+)");

    /** The aapt2-only forms of library res that aapt v1 refuses, written in its forms. */
    static void rewriteRes(Path res, Set<String> systemColors) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            String out = text;
            // Any folder whose name starts with "values", such as values-v21, is treated as value
            // resources.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                out = FRACTION_DIMEN.matcher(out).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
                // For example, <attr format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>, dropping the format from an attribute of the android
                // package.
                out = ATTR_FORMAT.matcher(out).replaceAll("<attr $1");
            } else {
                // In layouts and other non-value files, @id/x references become @+id/x, so the id
                // is declared where it is used.
                out = out.replace("\"@id/", "\"@+id/");
            }
            Matcher m = SYSTEM_COLOR.matcher(out);
            while (m.find()) systemColors.add(m.group(1));
            // Files are rewritten only when a pattern changed something.
            if (!out.equals(text)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A package "android" holding the post-29 framework names the library res uses, at their fixed ids. */
    static Path frameworkExtras(String aapt, String androidAll, Set<String> systemColors) throws Exception {
        Path dir = target.resolve("framework-extras");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n"
                        .getBytes(StandardCharsets.UTF_8));
        StringBuilder xml = new StringBuilder("<resources>\n");
        // A null parent loader means the android.R classes come from the android-all jar alone,
        // not from the build's class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            Class<?> attr = loader.loadClass("android.R$attr");
            Class<?> color = loader.loadClass("android.R$color");
            xml.append("  <attr name=\"lStar\" format=\"float\"/>\n");
            xml.append(publicEntry("attr", "lStar", attr.getField("lStar")));
            for (String name : systemColors) {
                // The colour value is a fixed opaque black; its id comes from the public entry
                // that follows.
                xml.append("  <color name=\"").append(name).append("\">#ff000000</color>\n");
                // A name missing from android.R$color makes getField throw, and the build stops.
                xml.append(publicEntry("color", name, color.getField(name)));
            }
        }
        xml.append("</resources>\n");
        Files.write(dir.resolve("res/values/public.xml"), xml.toString().getBytes(StandardCharsets.UTF_8));
        Path apk = target.resolve("framework-extras.apk");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static String publicEntry(String type, String name, Field field) throws IllegalAccessException {
        // getInt(null) reads the static id, formatted as eight hex digits; 0x010100ab gives
        // "0x010100ab".
        return String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, field.getInt(null));
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package="..." anywhere in the manifest is taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Resolving the relative path as a string lets from and to belong to different
                // file systems.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /** Runs a command, passing on its output but aapt's known harmless table warnings. */
    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout lets the one reader drain both streams, so the process cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.startsWith("ResourceType W")) System.out.println(line);
            }
        }
        // The exit code is checked only after all output is read; the message names just the
        // program and its first argument.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1));
    }
}
