/*
 * Prepares Android library archives for a plain Java build. main parses key=value arguments into
 * the shared map a, reads the AAR lists and passes each archive to extractAar. extractAar unpacks
 * an archive once, patches its values XML through fixResForAaptV1 and copies its jars into a
 * classes directory. In resources mode the unpacked directories then feed a single aapt package
 * command. Only after that command succeeds is the properties file written into the test-classes
 * directory. Extraction has to run before the command is built, because the command's -S entries
 * and --extra-packages come from the unpacked directories.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java single-file source launcher, JDK 11+), after
 * maven-dependency-plugin:build-classpath has written the resolved AAR files (in Maven resolution order) to a file.
 *  1. unzip every AAR into work/&lt;name&gt;/ (res/, AndroidManifest.xml, classes.jar, libs/)
 *  2. unzip classes.jar + libs/*.jar of main AARs into target/classes, of test AARs into target/test-classes
 *  3. aapt package: R.java for the app package and every AAR package, packaged resources (.ap_)
 *  4. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
 * mode=classes (module android-libs: only step 2 for main AARs), mode=resources (module app: steps 1,3,4 + test AAR classes).
 * Arguments: key=value pairs (see main).
 */
public class AndroidPrep {
    /**
     * Filled once by main and read only there; a later duplicate key overwrites an earlier one.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself contain '=': res=a=b gives key res and
        // value a=b. An argument without '=' makes indexOf return -1, and substring(0, -1) throws.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path work = Paths.get(a.get("work"));
        // readList returns an empty list when the key is absent or the file is missing, so a
        // module without AARs still runs through.
        List<Path> aars = readList(a.get("aars"));
        List<Path> testAars = readList(a.get("testAars"));
        // classes and testClasses stay null when not passed, and extractAar then copies no jars
        // for that list. In resources mode testClasses is still needed for the properties file at
        // the end.
        Path classes = a.containsKey("classes") ? Paths.get(a.get("classes")) : null;
        Path testClasses = a.containsKey("testClasses") ? Paths.get(a.get("testClasses")) : null;

        String mode = a.getOrDefault("mode", "all");
        // Any mode other than these two names, including the default all, turns both steps on;
        // mode=classes gives doClasses true and doResources false.
        boolean doClasses = !mode.equals("resources"), doResources = !mode.equals("classes");
        List<Path> dirs = new ArrayList<>();
        // Main AARs unpack under work and are kept in dirs in list order, which later fixes the
        // order of the -S resource directories. Their jars go to classes only when doClasses is
        // set.
        for (Path aar : aars) dirs.add(extractAar(aar, work, doClasses ? classes : null));
        // Test AARs unpack into a sibling directory named after work plus -test, so target/aars
        // becomes target/aars-test. Their resources never reach aapt.
        for (Path aar : testAars) extractAar(aar, work.resolveSibling(work.getFileName() + "-test"), testClasses);
        // In classes mode the run ends here, before any manifest, res or aapt key is read, so
        // those keys may be absent.
        if (!doResources) {
            System.out.println("[AndroidPrep] unpacked classes of " + aars.size() + " AARs into " + classes);
            return;
        }

        // The app package is used twice: to keep it out of --extra-packages and as the custom
        // package in the properties. It is null if the manifest has no package attribute.
        String appPackage = manifestPackage(Paths.get(a.get("manifest")));
        // Insertion-ordered and free of duplicates, so two AARs declaring the same package add it
        // once, and the joined list keeps AAR order.
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        // packages whose R.java the sources give with fixed ids (pinned in res/values/public.xml)
        List<String> skip = Arrays.asList(a.getOrDefault("skipPackages", "").split(":"));
        // -f overwrites existing output and -m puts R.java under package directories. The app res
        // comes first among the -S directories, so it wins over AAR resources of the same name.
        // --auto-add-overlay lets the later directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", a.get("manifest"), "-I", a.get("framework"), "-S", a.get("res")));
        for (Path d : dirs) {
            Path m = d.resolve("AndroidManifest.xml");
            // An AAR whose manifest has no package, repeats the app package or is listed in
            // skipPackages gets no generated R class.
            if (Files.exists(m)) { String p = manifestPackage(m); if (p != null && !p.equals(appPackage) && !skip.contains(p)) pkgs.add(p); }
            Path res = d.resolve("res");
            // Only res trees holding at least one regular file are passed; a tree of empty folders
            // is left out.
            if (Files.isDirectory(res) && hasFiles(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        Path assets = Paths.get(a.get("assets"));
        // Without an assets directory -A is simply dropped, but the path is still written into the
        // properties below.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path rOut = Paths.get(a.get("rOut"));
        Files.createDirectories(rOut);
        Path apk = Paths.get(a.get("apk"));
        Files.createDirectories(apk.getParent());
        // aapt takes the extra packages as one colon-separated argument, so two AARs give
        // com.a:com.b; with none the option is omitted.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        cmd.addAll(Arrays.asList("-J", rOut.toString(), "-F", apk.toString()));
        // The command line is saved beside the work directory before aapt runs, so it survives a
        // failed run.
        Files.write(work.resolveSibling("aapt-command.txt"), Collections.singletonList(String.join(" ", cmd)));
        System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + pkgs.size() + " extra R packages; aapt command in target/aapt-command.txt");
        // inheritIO sends aapt's output to this process's console; waitFor blocks until aapt
        // exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A nonzero exit aborts before the properties file is written, so no config is produced
        // for a failed package.
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);

        // Placed under testClasses so the file is found on the test classpath at this resource
        // path.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        // Absolute paths keep the entries valid whatever working directory the tests run from.
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_manifest", Paths.get(a.get("manifest")).toAbsolutePath().toString());
        props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        // Properties.store escapes backslashes and colons in values, so Windows paths load back
        // unchanged.
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by build/AndroidPrep.java"); }
        System.out.println("[AndroidPrep] wrote " + cfg);
    }

    /**
     * Splits one line of paths on the platform path separator, the format build-classpath writes:
     * a.aar:b.aar on Unix gives two paths. A null name, a missing file or blank content gives an
     * empty list.
     */
    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (file == null || !Files.exists(Paths.get(file))) return out;
        // Reads with the platform default charset; trim removes the trailing newline, so the last
        // path carries no line break.
        String s = new String(Files.readAllBytes(Paths.get(file))).trim();
        if (s.isEmpty()) return out;
        // Pattern.quote makes the separator literal in split's regex, and each entry is trimmed
        // again.
        for (String e : s.split(Pattern.quote(File.pathSeparator))) out.add(Paths.get(e.trim()));
        return out;
    }

    static Path extractAar(Path aar, Path work, Path classesOut) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        // The marker is written only after unzipping and patching finish, so an interrupted or
        // failed run unpacks again next time.
        Path marker = dir.resolve(".unpacked");
        if (!Files.exists(marker)) {
            unzip(aar, dir, e -> true);
            Path res = dir.resolve("res");
            // Patching runs once, on the fresh copy; later runs see the marker and never patch
            // again.
            if (Files.isDirectory(res)) fixResForAaptV1(res);
            Files.write(marker, new byte[0]);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { for (Path j : ds) jars.add(j); }
        // Every entry except META-INF/MANIFEST.MF is copied; with REPLACE_EXISTING, a path shared
        // by two jars keeps the last jar's file.
        if (classesOut != null) for (Path j : jars) unzip(j, classesOut, e -> !e.equals("META-INF/MANIFEST.MF"));
        return dir;
    }

    /**
     * AARs are built for aapt2; aapt v1 rejects two things found in these AARs' values/*.xml:
     *  - the {@code <id name="x"/>} shorthand  -> rewritten to {@code <item type="id" name="x"/>}
     *  - the same attr listed twice in one declare-styleable -> duplicates dropped
 *  - a format on a framework attr inside a declare-styleable (constraintlayout 2.0.4: android:alpha format=float) -> format dropped
     */
    static void fixResForAaptV1(Path res) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose parent folder name starts with values, such as
            // values-v21/attrs.xml, are parsed; other resource folders are left untouched.
            for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml"))::iterator) {
                try {
                    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                    dbf.setNamespaceAware(true);
                    org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(f.toFile());
                    org.w3c.dom.Element root = doc.getDocumentElement();
                    boolean changed = false;
                    // Collecting the top-level elements first lets replaceChild run without
                    // disturbing the sibling walk.
                    List<org.w3c.dom.Element> kids = new ArrayList<>();
                    for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
                        if (n instanceof org.w3c.dom.Element) kids.add((org.w3c.dom.Element) n);
                    for (org.w3c.dom.Element e : kids) {
                        if (e.getTagName().equals("id")) {
                            org.w3c.dom.Element item = doc.createElement("item");
                            item.setAttribute("type", "id");
                            item.setAttribute("name", e.getAttribute("name"));
                            // The new item keeps only the name; other attributes or content of the
                            // original id element are not carried over.
                            root.replaceChild(item, e);
                            changed = true;
                        } else if (e.getTagName().equals("declare-styleable")) {
                            // seen keeps the first attr of each name and collects later ones, so
                            // attrs a, b, a drop only the third.
                            Set<String> seen = new HashSet<>();
                            List<org.w3c.dom.Node> dups = new ArrayList<>();
                            for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
                                if (n instanceof org.w3c.dom.Element && ((org.w3c.dom.Element) n).getTagName().equals("attr")
                                        && !seen.add(((org.w3c.dom.Element) n).getAttribute("name"))) dups.add(n);
                            // Removal waits until the walk is done, so the sibling traversal stays
                            // intact.
                            for (org.w3c.dom.Node n : dups) { e.removeChild(n); changed = true; }
                            // <attr name="android:alpha" format="float"/>: aapt v1 takes a format on a framework attr as a re-definition
                            for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
                                if (n instanceof org.w3c.dom.Element && ((org.w3c.dom.Element) n).getTagName().equals("attr")
                                        && ((org.w3c.dom.Element) n).getAttribute("name").startsWith("android:")
                                        && ((org.w3c.dom.Element) n).hasAttribute("format")) {
                                    ((org.w3c.dom.Element) n).removeAttribute("format"); changed = true;
                                }
                        }
                    }
                    // Files are rewritten only when something changed, so untouched files keep
                    // their original bytes and formatting.
                    if (changed) {
                        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
                        // Output is written as UTF-8 whatever encoding the source used.
                        t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "utf-8");
                        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(f.toFile()));
                    }
                } catch (Exception ex) {
                    // Any parse or write failure is rethrown naming the file. It propagates out of
                    // extractAar before the marker is written.
                    throw new IOException("cannot fix " + f + ": " + ex, ex);
                }
            }
        }
    }

    /**
     * Decides from an entry name whether unzip writes that entry.
     */
    interface Filter { boolean accept(String entry); }

    /**
     * Streams the archive entry by entry into dest, creating parent directories as needed and
     * replacing files that already exist.
     */
    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!f.accept(e.getName())) continue;
                // normalize collapses .. segments, and the startsWith check then rejects any entry
                // that would resolve outside dest, such as ../x.txt.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads until the end of the current entry only, so the stream is still
                // open for the next getNextEntry.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns true as soon as any regular file appears below dir; a tree holding only empty
     * subdirectories gives false.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Finds the package attribute with a regex instead of an XML parser. The lazy [^>]*? keeps the
     * match inside the opening manifest tag, and the value must be double-quoted. A single-quoted
     * or absent attribute returns null, and the file is read as UTF-8.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }
}
