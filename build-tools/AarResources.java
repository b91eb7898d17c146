/*
 * Prepares Android library archives for a plain Java build. For each .aar it unpacks the bundled
 * jars into a class output folder, and the resources and R.txt into a folder under target/aar/res.
 * It then builds one aapt command that compiles the app's resources together with the main
 * libraries' resources. main builds the argument list and calls unpack once per archive; unpack
 * reads the zip in one pass and hands nested jars to extractJar. Finally main runs aapt and fails
 * if it exits nonzero. Test archives only contribute classes, and archives are handled in sorted
 * file-name order.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin): unpacks the AARs that maven-dependency-plugin copied to
 * target/aar/{main,test}, puts their classes on the class paths (target/classes,
 * target/test-classes), and runs Debian's aapt once over the app's and the libraries' resources,
 * giving the R sources and the resource package Robolectric loads.
 * Arguments: the project folder and its target folder.
 */
public class AarResources {
    /**
     * Captures the manifest's package attribute; package="a.b.c" gives a.b.c.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path aars = target.resolve("aar");
        // -f overwrites existing output, and -m creates package folders under the -J directory.
        // The app's own res folder is the first -S, and aapt lets the leftmost -S win on a clash,
        // so app resources override library ones. --auto-add-overlay lets the later folders add
        // resources the app does not define.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // Package names of the libraries that need their own R class, in archive order.
        List<String> packages = new ArrayList<>();
        for (Path aar : list(aars.resolve("main"))) {
            // The file name without .aar names the folder this library's resources are unpacked
            // to.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path out = aars.resolve("res").resolve(name);
            String manifest = unpack(aar, target.resolve("classes"), out);
            Path res = out.resolve("res");
            Path rTxt = out.resolve("R.txt");
            // A library with no res/ entries adds no -S argument.
            if (Files.isDirectory(res)) {
                command.add("-S");
                command.add(res.toString());
            }
            Matcher m = PACKAGE.matcher(manifest);
            // A library gets an R class only if it shipped a non-empty R.txt and its manifest has
            // a package attribute. An archive without AndroidManifest.xml yields empty text, which
            // never matches.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && m.find()) packages.add(m.group(1));
        }
        // Test archives only supply classes: their resources land in res/test, but no -S is added
        // for them.
        for (Path aar : list(aars.resolve("test"))) {
            unpack(aar, target.resolve("test-classes"), aars.resolve("res").resolve("test"));
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // --extra-packages makes aapt write an R class for each listed library package, with the
        // same ids as the app's. -J is where the R sources go, and -F is the compiled resource
        // package.
        command.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to this process's console, so its errors appear in the
        // build log.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // waitFor blocks until aapt ends; a nonzero exit becomes an exception, so the build step
        // fails.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    private static List<Path> list(Path dir) throws IOException {
        // A missing folder, such as when no test AARs were copied, counts as empty rather than as
        // an error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Files.list gives no defined order, so sorting fixes the -S order and the package
            // order across runs.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Writes an AAR's jars into classes and its res/ and R.txt into out; returns its manifest text. */
    private static String unpack(Path aar, Path classes, Path out) throws IOException {
        // Stays empty when the archive has no AndroidManifest.xml.
        String manifest = "";
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // ZipInputStream reads only to the end of the current entry, so readAllBytes
                    // buffers just this nested jar, which is then read as a zip of its own. Files
                    // from several jars land in one folder, and a later jar overwrites a
                    // same-named file.
                    extractJar(new ByteArrayInputStream(zip.readAllBytes()), classes);
                } else if (n.equals("AndroidManifest.xml")) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (n.equals("R.txt") || n.startsWith("res/")) {
                    byte[] data = zip.readAllBytes();
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        // aapt v1 wants ids in values files as <item type="id"/>.
                        String xml = new String(data, StandardCharsets.UTF_8);
                        // For example, <id name="title"/> becomes <item type="id" name="title"/>.
                        // Only self-closing id tags with a double-quoted name match.
                        data = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>")
                                .getBytes(StandardCharsets.UTF_8);
                    }
                    // The entry path is kept, so res/values/values.xml goes to
                    // out/res/values/values.xml and R.txt goes to out/R.txt.
                    write(out.resolve(n), data);
                }
            }
        }
        return manifest;
    }

    private static void extractJar(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Jar manifests are skipped. Every other file keeps its path under the classes
                // folder, so a/b/C.class goes to classes/a/b/C.class.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/MANIFEST")) {
                    write(classes.resolve(e.getName()), zip.readAllBytes());
                }
            }
        }
    }

    private static void write(Path file, byte[] data) throws IOException {
        // Creates any missing parent folders first, since directory entries are skipped and files
        // may arrive before their folders exist.
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }
}
