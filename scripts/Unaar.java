/*
 * Takes the .aar files in name order and, for each one without a marker, unzips it whole into its
 * own folder. It then extracts the AAR's classes.jar and libs jars into the single classes folder
 * that all AARs share, and rewrites its res folder. Entries are copied with replace, so a path
 * found in several jars keeps the copy extracted last. The empty .unpacked marker is written only
 * after every step, so a run that fails partway leaves no marker, and that AAR is unpacked again
 * on the next run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unpacks the AARs that Maven copied (args: aar-dir, unpack-dir, classes-dir): each AAR goes to
 * unpack-dir/&lt;name&gt;/, its classes.jar and libs/*.jar into classes-dir, and its res/ is adjusted so
 * that Debian's aapt (v1) can read it. AARs already unpacked are skipped.
 */
public class Unaar {
    /**
     * This is read from the system property unaar.maxApi and defaults to 29. Resource folders
     * whose -vN qualifier is above it are deleted.
     */
    static final int MAX_API = Integer.getInteger("unaar.maxApi", 29);

    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(out);
        Files.createDirectories(classes);
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                // Only a trailing ".aar" is removed, so "x.aar" unpacks to the folder x.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = out.resolve(name);
                if (Files.exists(dir.resolve(".unpacked"))) continue;
                // Closing the ZipInputStream also closes this file stream.
                unzip(Files.newInputStream(aar), dir, false);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, true);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) {
                    for (Path j : l.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzip(Files.newInputStream(j), classes, true);
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) fixRes(res);
                Files.write(dir.resolve(".unpacked"), new byte[0]);
            }
        }
    }

    static void unzip(InputStream in, Path dest, boolean classesOnly) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // A classesOnly pass drops module-info classes, multi-release entries, the jar
                // manifest and signature files directly under META-INF. For example,
                // META-INF/CERT.RSA is dropped, but META-INF/sub/CERT.RSA is copied.
                if (classesOnly && (n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                        || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) continue;
                Path p = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, such as "../x", is skipped.
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                // This copies from the stream up to the end of the current entry.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void fixRes(Path res) throws IOException {
        Set<String> declared = new HashSet<>(), used = new TreeSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path d : dirs) {
            // "values-v31" matches 31 and is deleted, "layout-land-v30" matches 30, and
            // "values-v21" is kept because 21 does not exceed the default limit.
            Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
            // A deleted folder is skipped entirely, so its @+id names are not counted.
            if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) { deleteTree(d); continue; }
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8), y = x;
                    // @+id names are collected from the XML files of every remaining folder, not
                    // only the values folders.
                    Matcher ids = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(x);
                    while (ids.find()) used.add(ids.group(1));
                    if (d.getFileName().toString().startsWith("values")) {
                        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                        y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // These two rewrites drop the format attribute from android: attr
                        // declarations, in either attribute order.
                        y = y.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                        y = y.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                        // For example, <dimen name="w">50%</dimen> becomes an item of type dimen
                        // with format fraction and the text 50%.
                        y = y.replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        // This runs after the rewrites, so converted <id> tags count as declared,
                        // in either attribute order.
                        Matcher decl = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"").matcher(y);
                        while (decl.find()) declared.add(decl.group(1) != null ? decl.group(1) : decl.group(2));
                    }
                    // A file is written back only when a rewrite changed it.
                    if (!y.equals(x)) Files.write(f, y.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // The ids left over are used in some file but declared in no values file.
        used.removeAll(declared);
        if (used.isEmpty()) return;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : used) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // The values folder may not exist yet.
        Files.createDirectories(res.resolve("values"));
        Files.write(res.resolve("values/aapt1-ids.xml"), b.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts every child path before its parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
