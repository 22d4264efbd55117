/*
 * Reads the merged symbol table into a map keyed by "type name", then walks the unpacked library
 * folders in sorted order and looks up every symbol of each library's R.txt in that map. Fields
 * are grouped by package, then by resource type, in sorted maps, so each package gets one R.java
 * with a stable field order. The list of symbols with no match is written last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes each library's R class (args: unpack-dir, merged R.txt, output source dir, app package):
 * the symbols of the AAR's own R.txt, with the values of the merged table that aapt wrote for the
 * app, as the Android build does. Symbols the merged table lacks get 0 and are listed in
 * rgen-missing.txt beside the merged R.txt.
 */
public class RGen {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), merged = Paths.get(args[1]), out = Paths.get(args[2]);
        String appPackage = args[3];
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(merged)) {
            // The limit of four keeps a spaced int[] value such as "{ a, b }" whole in p[3]. For
            // the line "int string app_name V", the key is "string app_name" and the value is V.
            // Shorter lines are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> packages = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        List<Path> dirs;
        // Sorting makes runs repeatable. Folders that share a package share one entry, and a later
        // folder's symbol replaces an earlier one with the same type and name.
        try (Stream<Path> s = Files.list(aars)) { dirs = s.sorted().collect(Collectors.toList()); }
        Set<String> missing = new TreeSet<>();
        for (Path d : dirs) {
            Path rtxt = d.resolve("R.txt"), manifest = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = pkg.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            // Only the first package attribute counts, and a folder that names the app package
            // gets no R class here.
            if (!m.find() || m.group(1).equals(appPackage)) continue;
            TreeMap<String, TreeMap<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String v = values.get(p[1] + " " + p[2]);
                if (v == null) {
                    missing.add(m.group(1) + " " + p[1] + " " + p[2]);
                    // A missing int[] gets "{ }", which is written out as new int[] { }.
                    v = p[0].equals("int[]") ? "{ }" : "0";
                }
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + v);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> e : packages.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    // Splitting at the first space only keeps an int[] value whole, so "int[] { a,
                    // b }" is written as new int[] { a, b }.
                    String[] tv = f.getValue().split(" ", 2);
                    String v = tv[0].equals("int[]") ? "new int[] " + tv[1] : tv[1];
                    b.append("    public static ").append(tv[0]).append(' ').append(f.getKey()).append(" = ").append(v).append(";\n");
                }
                b.append("  }\n");
            }
            Path f = out.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, b.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        // This file is written on every run, even when it is empty, with one "package type name"
        // per line in sorted order.
        Files.write(merged.resolveSibling("rgen-missing.txt"), missing);
    }
}
