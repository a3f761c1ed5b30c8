import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.IntUnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The Android resource step of a Maven-only build (no Gradle, no Android SDK), run by
 * exec-maven-plugin as a single-file Java program ({@code java tools/AndroidResources.java k=v ...}).
 *
 * <ol>
 *   <li>unpacks every AAR that Maven resolved (lists written by dependency:build-classpath) into
 *       target/aar/NAME; puts their classes.jar and libs/*.jar classes into target/classes (test-only
 *       AARs into target/test-classes);</li>
 *   <li>copies each AAR's res/ to target/aar-res/NAME, rewriting the two aapt2-only forms that aapt 1
 *       rejects: {@code <id name=".."/>} and a {@code format=".."} on a redeclared {@code android:} attr;</li>
 *   <li>reads the hand-written R.java classes under src/main/java and pins their ids with a generated
 *       values/public.xml (aapt 1 honours it, gaps included). aapt 1 insists that attr is type 0x01
 *       ("First type is not attr!"), so when the given R puts attr elsewhere (0x7f04...), the
 *       pins are written with types 0x01 and that slot swapped, and the linked output is rewritten
 *       afterwards (resources.arsc and every binary XML in the .ap_, plus R.txt);</li>
 *   <li>links with Debian's aapt against framework-res.apk (API 29) plus a tiny generated stub for the
 *       few newer framework attrs (android:lStar) that AAR resources name;</li>
 *   <li>checks every field of the hand-written R classes against the linked table and fails on a
 *       difference; writes R.java for the AAR packages whose R is not hand-written (each with the
 *       symbols of its own R.txt) into target/generated-sources/aapt.</li>
 * </ol>
 */
public class AndroidResources {

    static final Map<String, String> OPT = new LinkedHashMap<>();
    static boolean verbose;

    static String opt(String key, String def) {
        String v = OPT.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    static void log(String s) {
        System.out.println("[android-res] " + s);
    }

    static void debug(String s) {
        if (verbose) log(s);
    }

    public static void main(String[] args) throws Exception {
        long t0 = System.nanoTime();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
            OPT.put(a.substring(0, i), a.substring(i + 1));
        }
        verbose = Boolean.parseBoolean(opt("verbose", "false"));
        Path base = Path.of(opt("basedir", ".")).toAbsolutePath().normalize();
        Path build = base.resolve(opt("buildDir", "target"));
        Path manifest = base.resolve(opt("manifest", "src/main/AndroidManifest.xml"));
        Path resDir = base.resolve(opt("res", "src/main/res"));
        Path assetsDir = base.resolve(opt("assets", "src/main/assets"));
        Path javaDir = base.resolve(opt("java", "src/main/java"));
        Path classes = base.resolve(opt("classes", "target/classes"));
        Path testClasses = base.resolve(opt("testClasses", "target/test-classes"));
        Path genSrc = base.resolve(opt("genSrc", "target/generated-sources/aapt"));
        Path apkOut = base.resolve(opt("apk", "target/resources.ap_"));
        Path work = build.resolve("aapt");
        String aapt = opt("aapt", "aapt");
        Path frameworkRes = Path.of(opt("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        Path androidAll = OPT.containsKey("androidAll") ? Path.of(OPT.get("androidAll")) : null;
        boolean verify = Boolean.parseBoolean(opt("verifyR", "true"));

        if (!Files.isRegularFile(frameworkRes)) {
            throw new IllegalStateException(frameworkRes + " is missing: apt-get install android-framework-res");
        }
        Files.createDirectories(work);

        // 1. AARs ----------------------------------------------------------------------------
        List<Path> mainAars = readPathList(base.resolve(opt("aarMain", "target/aar-main.txt")));
        List<Path> allAars = readPathList(base.resolve(opt("aarAll", "target/aar-all.txt")));
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);
        List<Aar> aars = new ArrayList<>();
        for (Path p : mainAars) aars.add(Aar.unpack(p, build.resolve("aar"), classes));
        for (Path p : testAars) Aar.unpack(p, build.resolve("aar"), testClasses);
        debug(mainAars.size() + " AARs for the app, " + testAars.size() + " for tests only");

        // 2. their resources, made readable by aapt 1 ------------------------------------------
        Path aarRes = build.resolve("aar-res");
        deleteTree(aarRes);
        List<Path> resDirs = new ArrayList<>();
        for (Aar aar : aars) {
            Path r = aar.dir.resolve("res");
            if (!Files.isDirectory(r) || isEmptyTree(r)) continue;
            Path out = aarRes.resolve(aar.name);
            copyResForAapt1(r, out);
            resDirs.add(out);
        }

        // 3. stub for framework attrs newer than framework-res.apk (API 29) ---------------------
        List<Path> allRes = new ArrayList<>();
        if (Files.isDirectory(resDir)) allRes.add(resDir);
        allRes.addAll(resDirs);
        Path stub = buildFrameworkStub(aapt, frameworkRes, androidAll, allRes, work);

        List<String> includes = new ArrayList<>(List.of("-I", frameworkRes.toString()));
        if (stub != null) includes.addAll(List.of("-I", stub.toString()));

        // 4. hand-written R classes -------------------------------------------------------------
        Map<String, RClass> given = new TreeMap<>();
        if (Files.isDirectory(javaDir)) {
            try (Stream<Path> s = Files.walk(javaDir)) {
                for (Path p : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                    RClass r = RClass.parseJava(p);
                    given.put(r.pkg, r);
                }
            }
        }
        debug("hand-written R classes: " + (given.isEmpty() ? "none" : String.join(", ", given.keySet())));

        // 5. pins: pass 1 learns the real resource names (styles have dots, R has underscores)
        Path pins = work.resolve("pins");
        deleteTree(pins);
        Map<String, Integer> pinned = new TreeMap<>(); // "type/javaName" -> id
        for (RClass r : given.values()) {
            for (Map.Entry<String, Integer> e : r.ints.entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                if (type.equals("styleable") || (e.getValue() >>> 24) != 0x7f) continue;
                Integer old = pinned.put(e.getKey(), e.getValue());
                if (old != null && !old.equals(e.getValue())) {
                    throw new IllegalStateException(String.format("%s is 0x%08x in one R class and 0x%08x in another",
                            e.getKey(), old, e.getValue()));
                }
            }
        }
        IntUnaryOperator typeSwap = IntUnaryOperator.identity();
        int attrFinal = 1;
        if (!pinned.isEmpty()) {
            Map<String, Integer> typeIds = new TreeMap<>();
            for (Map.Entry<String, Integer> e : pinned.entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                int t = (e.getValue() >> 16) & 0xff;
                Integer old = typeIds.put(type, t);
                if (old != null && old != t) {
                    throw new IllegalStateException("type " + type + " has ids of types 0x" + Integer.toHexString(old)
                            + " and 0x" + Integer.toHexString(t));
                }
            }
            Map<Integer, String> byId = new TreeMap<>();
            for (Map.Entry<String, Integer> e : typeIds.entrySet()) {
                String other = byId.put(e.getValue(), e.getKey());
                if (other != null) throw new IllegalStateException("types " + other + " and " + e.getKey() + " share type id 0x" + Integer.toHexString(e.getValue()));
            }
            if (typeIds.containsKey("attr")) {
                attrFinal = typeIds.get("attr");
            } else if (byId.containsKey(1)) {
                attrFinal = 1;
                while (byId.containsKey(attrFinal)) attrFinal++;
            }
            final int af = attrFinal;
            typeSwap = t -> t == 1 ? af : (t == af ? 1 : t);
            debug("pinned types: " + typeIds.entrySet().stream().map(e -> e.getKey() + "=0x" + Integer.toHexString(e.getValue()))
                    .collect(Collectors.joining(", ")) + (af == 1 ? "" : "; aapt links attr as 0x01, rewritten to 0x" + Integer.toHexString(af) + " afterwards"));

            Path pass1 = work.resolve("pass1");
            deleteTree(pass1);
            Files.createDirectories(pass1);
            List<String> cmd1 = aaptPackage(aapt, manifest, null, resDir, resDirs, null, includes);
            cmd1.addAll(List.of("-F", pass1.resolve("pass1.ap_").toString(), "-P", pass1.resolve("public.xml").toString()));
            run(cmd1, "aapt (pass 1, names)");
            Map<String, String> realName = new HashMap<>();
            Matcher m = Pattern.compile("<public type=\"([^\"]+)\" name=\"([^\"]+)\" id=\"0x([0-9a-fA-F]+)\"")
                    .matcher(Files.readString(pass1.resolve("public.xml")));
            while (m.find()) realName.put(m.group(1) + "/" + m.group(2).replace('.', '_'), m.group(2));

            StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<!-- generated by tools/AndroidResources.java from the hand-written R classes; ids in aapt space"
                    + (af == 1 ? "" : " (attr type 0x01 swapped with 0x" + Integer.toHexString(af) + ")") + " -->\n<resources>\n");
            List<String> undefined = new ArrayList<>();
            for (Map.Entry<String, Integer> e : pinned.entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                String name = realName.get(e.getKey());
                if (name == null) {
                    undefined.add(e.getKey());
                    continue;
                }
                int id = remapId(e.getValue(), typeSwap);
                if (type.equals("id")) pub.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", name));
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
            pub.append("</resources>\n");
            Files.createDirectories(pins.resolve("values"));
            Files.writeString(pins.resolve("values/public.xml"), pub.toString());
            if (!undefined.isEmpty()) {
                debug(undefined.size() + " symbols of the hand-written R classes name no resource: " + abbreviate(undefined));
            }
        }

        // 6. link ------------------------------------------------------------------------------
        Path rtxtDir = work.resolve("symbols");
        deleteTree(rtxtDir);
        Files.createDirectories(rtxtDir);
        Files.createDirectories(apkOut.getParent());
        List<String> cmd = aaptPackage(aapt, manifest, Files.isDirectory(pins) ? pins : null, resDir, resDirs,
                Files.isDirectory(assetsDir) ? assetsDir : null, includes);
        // aapt writes R.txt only together with R.java (-J); its R.java stays unused in target/aapt/r-unused
        Path unusedR = work.resolve("r-unused");
        deleteTree(unusedR);
        Files.createDirectories(unusedR);
        cmd.addAll(List.of("-F", apkOut.toString(), "-J", unusedR.toString(), "--output-text-symbols", rtxtDir.toString()));
        run(cmd, "aapt (link)");
        Path rtxt = rtxtDir.resolve("R.txt");

        // 7. attr back to where the R classes want it ------------------------------------------
        if (attrFinal != 1) {
            BinaryResources.rewriteApk(apkOut, typeSwap);
            String txt = Files.readString(rtxt);
            Files.writeString(rtxt, remapHexIds(txt, typeSwap));
        }
        Files.copy(rtxt, work.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
        RClass table = RClass.parseRTxt(rtxt, null);

        // 8. check the hand-written R classes against the table --------------------------------
        List<String> problems = new ArrayList<>();
        for (RClass r : given.values()) problems.addAll(r.compareTo(table));
        // a field whose resource no built screen uses (one of the versions left out of the build) names nothing
        List<String> unnamed = problems.stream().filter(s -> s.endsWith(": not in the table")).collect(Collectors.toList());
        problems.removeAll(unnamed);
        if (!unnamed.isEmpty()) debug(unnamed.size() + " fields of the hand-written R classes name no resource: " + abbreviate(unnamed));
        Files.writeString(work.resolve("r-check.txt"), problems.isEmpty() ? "OK\n" : String.join("\n", problems) + "\n");
        if (!problems.isEmpty()) {
            String msg = problems.size() + " fields of the hand-written R classes differ from the linked table (" + work.resolve("r-check.txt") + "): " + abbreviate(problems);
            if (verify) throw new IllegalStateException(msg);
            log("WARNING: " + msg);
        } else if (!given.isEmpty()) {
            int n = given.values().stream().mapToInt(r -> r.ints.size() + r.arrays.size()).sum();
            debug("hand-written R classes agree with the linked table (" + n + " fields checked)");
        }

        // 9. R classes for the AAR packages whose R is not hand-written --------------------------
        deleteTree(genSrc);
        String appPkg = manifestPackage(manifest);
        Set<String> done = new TreeSet<>(given.keySet());
        int written = 0;
        if (!done.contains(appPkg)) {
            writeRJava(genSrc, appPkg, table, table);
            done.add(appPkg);
            written++;
        }
        // library modules of the app whose R the build generates: every symbol of the linked table
        for (String pkg : opt("rPackages", "").split(",")) {
            if (pkg.isBlank() || done.contains(pkg.trim())) continue;
            writeRJava(genSrc, pkg.trim(), table, table);
            done.add(pkg.trim());
            written++;
        }
        for (Aar aar : aars) {
            if (aar.pkg == null || done.contains(aar.pkg)) continue;
            Path libR = aar.dir.resolve("R.txt");
            if (!Files.isRegularFile(libR) || Files.size(libR) == 0) continue;
            RClass wanted = RClass.parseRTxt(libR, aar.pkg);
            writeRJava(genSrc, aar.pkg, wanted, table);
            done.add(aar.pkg);
            written++;
        }
        int checked = given.values().stream().mapToInt(r -> r.ints.size() + r.arrays.size()).sum();
        log(String.format("%s linked from %d AARs + app res (attr type 0x%02x); %d hand-written R fields match; %d R classes in %s; %.1f s",
                base.relativize(apkOut), aars.size(), attrFinal, checked, written, base.relativize(genSrc), (System.nanoTime() - t0) / 1e9));
    }

    // ---------------------------------------------------------------------------------------------

    static List<String> aaptPackage(String aapt, Path manifest, Path pins, Path resDir, List<Path> aarResDirs,
                                    Path assets, List<String> includes) {
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "-M", manifest.toString()));
        // the first -S wins: generated pins, then the app's own res, then the AARs in Maven's order
        if (pins != null) cmd.addAll(List.of("-S", pins.toString()));
        if (Files.isDirectory(resDir)) cmd.addAll(List.of("-S", resDir.toString()));
        for (Path p : aarResDirs) cmd.addAll(List.of("-S", p.toString()));
        if (assets != null) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(includes);
        return cmd;
    }

    static void run(List<String> cmd, String what) throws IOException, InterruptedException {
        debug(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt's ResTable warns about the stub's attr type having more entries than framework-res's
        String shown = out.lines().filter(l -> verbose || !l.contains("ResourceType W"))
                .collect(Collectors.joining("\n"));
        if (!shown.isBlank()) System.out.println(shown);
        if (rc != 0) throw new IllegalStateException(what + " failed (exit " + rc + "): " + String.join(" ", cmd));
    }

    static int remapId(int id, IntUnaryOperator typeMap) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        return (id & 0xff00ffff) | (typeMap.applyAsInt(t) << 16);
    }

    static String remapHexIds(String text, IntUnaryOperator typeMap) {
        Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int id = (int) Long.parseLong("7f" + m.group(1) + m.group(2), 16);
            m.appendReplacement(sb, String.format("0x%08x", remapId(id, typeMap)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String abbreviate(List<String> items) {
        return items.size() <= 20 ? String.join(", ", items)
                : String.join(", ", items.subList(0, 20)) + ", ... (" + (items.size() - 20) + " more)";
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> readPathList(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return new ArrayList<>();
        List<Path> out = new ArrayList<>();
        for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) out.add(Path.of(s.trim()));
        }
        return out;
    }

    // --- AARs -------------------------------------------------------------------------------------

    static final class Aar {
        final String name;
        final Path dir;
        final String pkg;

        Aar(String name, Path dir, String pkg) {
            this.name = name;
            this.dir = dir;
            this.pkg = pkg;
        }

        /** Unpacks the AAR once (stamp) and extracts its classes into classesDir. */
        static Aar unpack(Path aar, Path root, Path classesDir) throws IOException {
            // groupId's last part + file name, e.g. core_core-1.9.0, databinding_viewbinding-9.0.0
            Path versionDir = aar.getParent();
            String group = versionDir != null && versionDir.getParent() != null && versionDir.getParent().getParent() != null
                    ? versionDir.getParent().getParent().getFileName().toString() : "aar";
            String name = group + "_" + aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = root.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                Files.writeString(stamp, aar.toString());
            }
            Path classesStamp = dir.resolve(".classes-in");
            String dest = classesDir.toAbsolutePath().toString();
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            String probe = jars.isEmpty() ? null : firstClass(jars.get(0));
            boolean fresh = Files.exists(classesStamp) && Files.readString(classesStamp).equals(dest)
                    && (probe == null || Files.exists(classesDir.resolve(probe)));
            if (!fresh) {
                for (Path jar : jars) {
                    unzip(jar, classesDir, n -> !n.startsWith("META-INF/") && !n.endsWith("module-info.class"));
                }
                Files.writeString(classesStamp, dest);
            }
            String pkg = null;
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(m)) pkg = manifestPackage(m);
            return new Aar(name, dir, pkg);
        }

        static String firstClass(Path jar) throws IOException {
            try (ZipFile z = new ZipFile(jar.toFile())) {
                return z.stream().map(ZipEntry::getName).filter(n -> n.endsWith(".class") && !n.startsWith("META-INF/"))
                        .findFirst().orElse(null);
            }
        }
    }

    interface NameFilter {
        boolean accept(String name);
    }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static boolean isEmptyTree(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static final Pattern ID_SHORTHAND = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** aapt2 accepts these, aapt 1 does not. */
    static void copyResForAapt1(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                String dirName = f.getParent().getFileName().toString();
                if (dirName.startsWith("values") && f.toString().endsWith(".xml")) {
                    String x = Files.readString(f);
                    x = ID_SHORTHAND.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    Matcher m = ANDROID_ATTR_TAG.matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                    m.appendTail(sb);
                    Files.writeString(out, sb.toString());
                } else {
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // --- framework attrs newer than framework-res.apk -------------------------------------------

    static final Pattern ANDROID_NAME = Pattern.compile("android:(?:attr/)?([A-Za-z_][A-Za-z0-9_]*)");

    static Path buildFrameworkStub(String aapt, Path frameworkRes, Path androidAll, List<Path> resDirs, Path work)
            throws Exception {
        if (androidAll == null) return null;
        Set<String> used = new TreeSet<>();
        for (Path dir : resDirs) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = ANDROID_NAME.matcher(Files.readString(f));
                    while (m.find()) used.add(m.group(1));
                }
            }
        }
        Set<String> known = new java.util.HashSet<>();
        byte[] arsc;
        try (ZipFile z = new ZipFile(frameworkRes.toFile())) {
            arsc = z.getInputStream(z.getEntry("resources.arsc")).readAllBytes();
        }
        known.addAll(BinaryResources.entryNames(arsc, 0x01, "attr"));
        Map<String, Integer> missing = new TreeMap<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attrs = Class.forName("android.R$attr", false, cl);
            for (String name : used) {
                if (known.contains(name)) continue;
                try {
                    Field f = attrs.getField(name);
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) missing.put(name, f.getInt(null));
                } catch (NoSuchFieldException ignored) {
                    // not an attr name (e.g. the "style" of @android:style/...)
                }
            }
        }
        if (missing.isEmpty()) return null;
        debug("framework attrs newer than framework-res.apk, taken from android-all: " + missing.entrySet().stream()
                .map(e -> String.format("%s=0x%08x", e.getKey(), e.getValue())).collect(Collectors.joining(", ")));
        Path dir = work.resolve("framework-stub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Integer> e : missing.entrySet()) {
            sb.append(String.format("  <attr name=\"%s\"/>%n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>%n",
                    e.getKey(), e.getKey(), e.getValue()));
        }
        Files.writeString(dir.resolve("res/values/attrs.xml"), sb.append("</resources>\n").toString());
        Path apk = dir.resolve("framework-stub.apk");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), "aapt (framework stub)");
        return apk;
    }

    // --- R classes ------------------------------------------------------------------------------

    static final class RClass {
        String pkg;
        final Map<String, Integer> ints = new LinkedHashMap<>();  // "type/name" -> value
        final Map<String, int[]> arrays = new LinkedHashMap<>();  // styleable name -> ids

        static final Pattern TOKEN = Pattern.compile(
                "\\bclass\\s+(\\w+)"
                        + "|\\bint\\s+(\\w+)\\s*=\\s*([-+]?(?:0[xX][0-9a-fA-F]+|\\d+))\\s*;"
                        + "|\\bint\\s*\\[\\s*\\]\\s*(\\w+)\\s*=\\s*(?:new\\s+int\\s*\\[\\s*\\]\\s*)?\\{([^}]*)\\}");

        static RClass parseJava(Path file) throws IOException {
            String src = Files.readString(file)
                    .replaceAll("(?s)/\\*.*?\\*/", " ")
                    .replaceAll("//[^\\n]*", " ");
            RClass r = new RClass();
            Matcher pm = Pattern.compile("\\bpackage\\s+([\\w.]+)\\s*;").matcher(src);
            r.pkg = pm.find() ? pm.group(1) : "";
            Matcher m = TOKEN.matcher(src);
            String type = null;
            boolean outer = true;
            while (m.find()) {
                if (m.group(1) != null) {
                    if (outer) outer = false;
                    else type = m.group(1);
                } else if (m.group(2) != null && type != null) {
                    r.ints.put(type + "/" + m.group(2), parseInt(m.group(3)));
                } else if (m.group(4) != null && type != null) {
                    r.arrays.put(m.group(4), parseArray(m.group(5)));
                }
            }
            return r;
        }

        static RClass parseRTxt(Path file, String pkg) throws IOException {
            RClass r = new RClass();
            r.pkg = pkg;
            for (String line : Files.readAllLines(file)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("int[] ")) {
                    String[] p = line.split("\\s+", 4);
                    String body = p[3].substring(p[3].indexOf('{') + 1, p[3].lastIndexOf('}'));
                    r.arrays.put(p[2], parseArray(body));
                } else {
                    String[] p = line.split("\\s+");
                    if (p.length >= 4) r.ints.put(p[1] + "/" + p[2], parseInt(p[3]));
                }
            }
            return r;
        }

        static int parseInt(String s) {
            s = s.trim();
            boolean neg = s.startsWith("-");
            if (neg || s.startsWith("+")) s = s.substring(1);
            long v = s.startsWith("0x") || s.startsWith("0X") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
            return (int) (neg ? -v : v);
        }

        static int[] parseArray(String body) {
            String b = body.trim();
            if (b.isEmpty()) return new int[0];
            return Arrays.stream(b.split(",")).map(String::trim).filter(x -> !x.isEmpty()).mapToInt(RClass::parseInt).toArray();
        }

        List<String> compareTo(RClass table) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : ints.entrySet()) {
                Integer v = table.ints.get(e.getKey());
                if (v == null) out.add(String.format("%s.R.%s=0x%08x: not in the table", pkg, e.getKey().replace('/', '.'), e.getValue()));
                else if (!v.equals(e.getValue())) out.add(String.format("%s.R.%s=0x%08x: table has 0x%08x", pkg, e.getKey().replace('/', '.'), e.getValue(), v));
            }
            for (Map.Entry<String, int[]> e : arrays.entrySet()) {
                int[] v = table.arrays.get(e.getKey());
                if (v == null) out.add(pkg + ".R.styleable." + e.getKey() + "[]: not in the table");
                else if (!Arrays.equals(v, e.getValue())) out.add(pkg + ".R.styleable." + e.getKey() + "[] = " + hex(e.getValue()) + ": table has " + hex(v));
            }
            return out;
        }

        static String hex(int[] a) {
            return Arrays.stream(a).mapToObj(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ", "{", "}"));
        }
    }

    /** R.java with the symbols of {@code wanted} (names only) and the values of {@code table}. */
    static void writeRJava(Path genSrc, String pkg, RClass wanted, RClass table) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        List<String> missing = new ArrayList<>();
        for (String key : wanted.ints.keySet()) {
            Integer v = table.ints.get(key);
            String type = key.substring(0, key.indexOf('/'));
            String name = key.substring(key.indexOf('/') + 1);
            if (v == null) {
                missing.add(key);
                continue;
            }
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(type.equals("styleable")
                    ? String.format("public static final int %s = %d;", name, v)
                    : String.format("public static final int %s = 0x%08x;", name, v));
        }
        for (String name : wanted.arrays.keySet()) {
            int[] v = table.arrays.get(name);
            if (v == null) {
                missing.add("styleable/" + name);
                continue;
            }
            byType.computeIfAbsent("styleable", k -> new ArrayList<>()).add(0, String.format("public static final int[] %s = %s;", name,
                    Arrays.stream(v).mapToObj(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ", "{ ", " }"))));
        }
        if (!missing.isEmpty()) {
            // e.g. constraintlayout 2.1.4's R.txt still lists appcompat 1.2.0 drawables that 1.6.1 dropped
            debug("note: " + pkg + ".R leaves out " + missing.size() + " symbols of its AAR's R.txt that no linked resource has: " + abbreviate(missing));
        }
        StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidResources.java from aapt's R.txt. Do not edit. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("\n    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n");
            for (String f : e.getValue()) sb.append("        ").append(f).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = genSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    // --- resources.arsc and binary XML ------------------------------------------------------------

    /** Reads and rewrites the parts of the binary formats needed here (little-endian chunks). */
    static final class BinaryResources {
        static final int RES_STRING_POOL = 0x0001, RES_TABLE = 0x0002, RES_XML = 0x0003;
        static final int RES_XML_START_ELEMENT = 0x0102, RES_XML_CDATA = 0x0104, RES_XML_RESOURCE_MAP = 0x0180;
        static final int RES_TABLE_PACKAGE = 0x0200, RES_TABLE_TYPE = 0x0201, RES_TABLE_TYPE_SPEC = 0x0202;
        static final int TYPE_REFERENCE = 0x01, TYPE_ATTRIBUTE = 0x02, TYPE_DYNAMIC_REFERENCE = 0x07, TYPE_DYNAMIC_ATTRIBUTE = 0x08;

        static ByteBuffer le(byte[] b) {
            return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        }

        static int u16(ByteBuffer b, int at) {
            return b.getShort(at) & 0xffff;
        }

        static void rewriteApk(Path apk, IntUnaryOperator typeMap) throws IOException {
            Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
            int xml = 0;
            try (ZipFile in = new ZipFile(apk.toFile()); OutputStream os = Files.newOutputStream(tmp);
                 ZipOutputStream out = new ZipOutputStream(os)) {
                for (ZipEntry e : in.stream().collect(Collectors.toList())) {
                    byte[] data;
                    try (InputStream is = in.getInputStream(e)) {
                        data = is.readAllBytes();
                    }
                    if (e.getName().equals("resources.arsc")) {
                        data = remapTable(data, typeMap);
                    } else if (e.getName().endsWith(".xml") && data.length >= 8 && u16(le(data), 0) == RES_XML) {
                        remapXml(data, typeMap);
                        xml++;
                    }
                    ZipEntry n = new ZipEntry(e.getName());
                    n.setTime(e.getTime());
                    if (e.getMethod() == ZipEntry.STORED) {
                        CRC32 crc = new CRC32();
                        crc.update(data);
                        n.setMethod(ZipEntry.STORED);
                        n.setSize(data.length);
                        n.setCompressedSize(data.length);
                        n.setCrc(crc.getValue());
                    }
                    out.putNextEntry(n);
                    out.write(data);
                    out.closeEntry();
                }
            }
            Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
            debug("rewrote resources.arsc and " + xml + " binary XML files in " + apk);
        }

        static int remapRef(int ref, IntUnaryOperator typeMap) {
            return remapId(ref, typeMap);
        }

        static void remapValue(ByteBuffer b, int at, IntUnaryOperator typeMap) {
            int dataType = b.get(at + 3) & 0xff;
            if (dataType == TYPE_REFERENCE || dataType == TYPE_ATTRIBUTE || dataType == TYPE_DYNAMIC_REFERENCE
                    || dataType == TYPE_DYNAMIC_ATTRIBUTE) {
                b.putInt(at + 4, remapRef(b.getInt(at + 4), typeMap));
            }
        }

        static void remapXml(byte[] data, IntUnaryOperator typeMap) {
            ByteBuffer b = le(data);
            int end = b.getInt(4);
            int at = u16(b, 2);
            while (at < end) {
                int type = u16(b, at), hs = u16(b, at + 2), size = b.getInt(at + 4);
                if (type == RES_XML_RESOURCE_MAP) {
                    for (int i = at + hs; i + 4 <= at + size; i += 4) b.putInt(i, remapRef(b.getInt(i), typeMap));
                } else if (type == RES_XML_START_ELEMENT) {
                    int ext = at + hs;
                    int attrStart = u16(b, ext + 8), attrSize = u16(b, ext + 10), count = u16(b, ext + 12);
                    for (int i = 0; i < count; i++) remapValue(b, ext + attrStart + i * attrSize + 12, typeMap);
                } else if (type == RES_XML_CDATA) {
                    remapValue(b, at + hs + 4, typeMap);
                }
                at += size;
            }
        }

        /** Rewrites type ids of package 0x7f: type strings, typeSpec/type chunks, every reference. */
        static byte[] remapTable(byte[] data, IntUnaryOperator typeMap) throws IOException {
            ByteBuffer b = le(data);
            if (u16(b, 0) != RES_TABLE) throw new IOException("not a resource table");
            int hs = u16(b, 2), end = b.getInt(4);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(data, 0, hs);
            for (int at = hs; at < end; ) {
                int type = u16(b, at), size = b.getInt(at + 4);
                if (type == RES_TABLE_PACKAGE && b.getInt(at + 8) == 0x7f) {
                    out.write(remapPackage(Arrays.copyOfRange(data, at, at + size), typeMap));
                } else {
                    out.write(data, at, size);
                }
                at += size;
            }
            byte[] res = out.toByteArray();
            le(res).putInt(4, res.length);
            return res;
        }

        static byte[] remapPackage(byte[] pkg, IntUnaryOperator typeMap) throws IOException {
            ByteBuffer b = le(pkg);
            int hs = u16(b, 2), size = b.getInt(4);
            int typeStrings = b.getInt(268), keyStrings = b.getInt(276);
            if (hs >= 288 && b.getInt(284) != 0) throw new IOException("typeIdOffset is set; not supported");
            List<String> names = readPool(pkg, typeStrings);
            boolean utf8 = (b.getInt(typeStrings + 16) & 0x100) != 0;
            // new type-name table
            int maxId = 0;
            for (int i = 1; i <= names.size(); i++) maxId = Math.max(maxId, typeMap.applyAsInt(i));
            String[] newNames = new String[Math.max(maxId, names.size())];
            for (int i = 1; i <= names.size(); i++) newNames[typeMap.applyAsInt(i) - 1] = names.get(i - 1);
            for (int i = 0; i < newNames.length; i++) if (newNames[i] == null) newNames[i] = "<empty>";
            byte[] newTypePool = writePool(Arrays.asList(newNames), utf8);

            byte[] keyPool = null;
            Map<Integer, ByteArrayOutputStream> typeChunks = new TreeMap<>();
            ByteArrayOutputStream other = new ByteArrayOutputStream();
            for (int at = hs; at < size; ) {
                int type = u16(b, at), csize = b.getInt(at + 4);
                if (at == typeStrings) {
                    // replaced
                } else if (at == keyStrings) {
                    keyPool = Arrays.copyOfRange(pkg, at, at + csize);
                } else if (type == RES_TABLE_TYPE_SPEC || type == RES_TABLE_TYPE) {
                    byte[] c = Arrays.copyOfRange(pkg, at, at + csize);
                    int newId = remapChunk(c, type, typeMap);
                    typeChunks.computeIfAbsent(newId, k -> new ByteArrayOutputStream()).write(c);
                } else {
                    other.write(pkg, at, csize);
                }
                at += csize;
            }
            if (keyPool == null) throw new IOException("no key string pool");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] header = Arrays.copyOfRange(pkg, 0, hs);
            ByteBuffer h = le(header);
            h.putInt(268, hs);                               // typeStrings
            h.putInt(272, newNames.length);                  // lastPublicType
            h.putInt(276, hs + newTypePool.length);          // keyStrings
            out.write(header);
            out.write(newTypePool);
            out.write(keyPool);
            out.write(other.toByteArray());
            for (ByteArrayOutputStream c : typeChunks.values()) out.write(c.toByteArray());
            byte[] res = out.toByteArray();
            le(res).putInt(4, res.length);
            return res;
        }

        /** Rewrites one typeSpec/type chunk in place; returns its new type id. */
        static int remapChunk(byte[] c, int chunkType, IntUnaryOperator typeMap) throws IOException {
            ByteBuffer b = le(c);
            int id = c[8] & 0xff;
            int newId = typeMap.applyAsInt(id);
            c[8] = (byte) newId;
            if (chunkType == RES_TABLE_TYPE) {
                int hs = u16(b, 2);
                int flags = c[9] & 0xff;
                if (flags != 0) throw new IOException("sparse/offset16 type chunks are not supported (flags " + flags + ")");
                int count = b.getInt(12), entriesStart = b.getInt(16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(hs + i * 4);
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int esize = u16(b, e), eflags = u16(b, e + 2);
                    if ((eflags & 0x0008) != 0) throw new IOException("compact entries are not supported");
                    if ((eflags & 0x0001) != 0) {                    // map entry: parent, count, maps
                        b.putInt(e + 8, remapRef(b.getInt(e + 8), typeMap));
                        int n = b.getInt(e + 12);
                        for (int k = 0; k < n; k++) {
                            int map = e + esize + k * 12;
                            b.putInt(map, remapRef(b.getInt(map), typeMap));
                            remapValue(b, map + 4, typeMap);
                        }
                    } else {
                        remapValue(b, e + esize, typeMap);
                    }
                }
            }
            return newId;
        }

        static List<String> readPool(byte[] data, int at) {
            ByteBuffer b = le(data);
            int count = b.getInt(at + 8), flags = b.getInt(at + 16), stringsStart = b.getInt(at + 20);
            int hs = u16(b, at + 2);
            boolean utf8 = (flags & 0x100) != 0;
            List<String> out = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int p = at + stringsStart + b.getInt(at + hs + i * 4);
                if (utf8) {
                    int n = data[p] & 0xff;
                    p += (n & 0x80) != 0 ? 2 : 1;                   // utf-16 length
                    int len = data[p] & 0xff;
                    if ((len & 0x80) != 0) {
                        len = ((len & 0x7f) << 8) | (data[p + 1] & 0xff);
                        p += 2;
                    } else {
                        p += 1;
                    }
                    out.add(new String(data, p, len, StandardCharsets.UTF_8));
                } else {
                    int len = u16(b, p);
                    p += 2;
                    if ((len & 0x8000) != 0) {
                        len = ((len & 0x7fff) << 16) | u16(b, p);
                        p += 2;
                    }
                    out.add(new String(data, p, len * 2, StandardCharsets.UTF_16LE));
                }
            }
            return out;
        }

        static byte[] writePool(List<String> strings, boolean utf8) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int[] offsets = new int[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                offsets[i] = body.size();
                String s = strings.get(i);
                if (utf8) {
                    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
                    writeLen8(body, s.length());
                    writeLen8(body, bytes.length);
                    body.write(bytes);
                    body.write(0);
                } else {
                    byte[] chars = s.getBytes(StandardCharsets.UTF_16LE);
                    body.write(s.length() & 0xff);
                    body.write((s.length() >> 8) & 0xff);
                    body.write(chars);
                    body.write(0);
                    body.write(0);
                }
            }
            while (body.size() % 4 != 0) body.write(0);
            int hs = 28;
            int stringsStart = hs + 4 * strings.size();
            int size = stringsStart + body.size();
            ByteBuffer b = ByteBuffer.allocate(stringsStart).order(ByteOrder.LITTLE_ENDIAN);
            b.putShort((short) RES_STRING_POOL).putShort((short) hs).putInt(size).putInt(strings.size()).putInt(0)
                    .putInt(utf8 ? 0x100 : 0).putInt(stringsStart).putInt(0);
            for (int o : offsets) b.putInt(o);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(b.array());
            out.write(body.toByteArray());
            return out.toByteArray();
        }

        static void writeLen8(ByteArrayOutputStream out, int len) {
            if (len > 0x7f) {
                out.write(((len >> 8) & 0x7f) | 0x80);
                out.write(len & 0xff);
            } else {
                out.write(len);
            }
        }

        /** Entry names of one type of one package, e.g. all attrs of android (0x01) in framework-res. */
        static List<String> entryNames(byte[] data, int packageId, String typeName) throws IOException {
            ByteBuffer b = le(data);
            if (u16(b, 0) != RES_TABLE) throw new IOException("not a resource table");
            List<String> out = new ArrayList<>();
            for (int at = u16(b, 2); at < b.getInt(4); ) {
                int type = u16(b, at), size = b.getInt(at + 4);
                if (type == RES_TABLE_PACKAGE && b.getInt(at + 8) == packageId) {
                    byte[] pkg = Arrays.copyOfRange(data, at, at + size);
                    ByteBuffer p = le(pkg);
                    List<String> types = readPool(pkg, p.getInt(268));
                    List<String> keys = readPool(pkg, p.getInt(276));
                    int typeId = types.indexOf(typeName) + 1;
                    Set<String> names = new LinkedHashSet<>();
                    for (int c = u16(p, 2); c < size; ) {
                        int ct = u16(p, c), cs = p.getInt(c + 4);
                        if (ct == RES_TABLE_TYPE && (pkg[c + 8] & 0xff) == typeId) {
                            int hs = u16(p, c + 2), count = p.getInt(c + 12), entries = p.getInt(c + 16);
                            boolean sparse = (pkg[c + 9] & 0x01) != 0;
                            for (int i = 0; i < count; i++) {
                                int off;
                                if (sparse) off = u16(p, c + hs + i * 4 + 2) * 4;
                                else off = p.getInt(c + hs + i * 4);
                                if (off == -1) continue;
                                names.add(keys.get(p.getInt(c + entries + off + 4)));
                            }
                        }
                        c += cs;
                    }
                    out.addAll(names);
                }
                at += size;
            }
            return out;
        }
    }
}
