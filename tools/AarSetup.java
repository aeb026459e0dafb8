/*
 * Each AAR's classes.jar is unpacked by unzip into the scope's class directory, and its res/ files
 * are copied under target/aar-res/<aar file name>. Each copied res tree is appended to one aapt
 * command line, after the app's own resources. A single aapt run then writes R sources and the
 * resources apk, and a nonzero exit fails the build.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources: puts the classes of each AAR that
 * maven-dependency-plugin copied under target/aars on the class path (compile-scoped ones in
 * target/classes, test-scoped ones in target/test-classes), unpacks their res/ and runs Debian's
 * aapt to make R and target/resources.ap_, the resources apk that Robolectric loads.
 */
public class AarSetup {

    public static void main(String[] args) throws Exception {
        // args[0] must name the Maven target directory; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        Path target = Path.of(args[0]);
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        // Compile AARs are walked before test AARs, so their -S directories come earlier on the
        // command line.
        for (String scope : new String[]{"compile", "test"}) {
            File[] aars = target.resolve("aars").resolve(scope).toFile().listFiles();
            Path classes = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            // listFiles gives null when the scope's directory is missing, which is treated as no
            // AARs.
            for (File aar : aars == null ? new File[0] : aars) {
                Path res = target.resolve("aar-res").resolve(aar.getName());
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        if (e.getName().equals("classes.jar")) {
                            // The nested jar is read straight from the current entry's stream;
                            // unzip leaves it unclosed, so the outer zip stays open for its next
                            // entry.
                            unzip(zip, classes);
                        } else if (e.getName().startsWith("res/") && !e.isDirectory()) {
                            // The entry name keeps its res/ prefix, so files land under
                            // aar-res/<name>/res, the directory checked below.
                            Path out = res.resolve(e.getName());
                            Files.createDirectories(out.getParent());
                            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
                // Only AARs that held res files add an -S overlay.
                if (Files.isDirectory(res.resolve("res"))) {
                    aapt.addAll(List.of("-S", res.resolve("res").toString()));
                }
            }
        }
        Path r = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(r);
        aapt.addAll(List.of("-A", "src/main/assets",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", "android.support.compat:android.support.coordinatorlayout:"
                        + "android.support.v7.appcompat:android.support.v7.recyclerview"));
        // inheritIO sends aapt's output to the Maven log, and waitFor blocks until aapt exits.
        int code = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed: " + code);
        }
    }

    private static void unzip(InputStream jar, Path into) throws Exception {
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // Only .class entries are copied; other jar contents are skipped.
            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                Path out = into.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
