package webui.ide.assemble;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import aQute.bnd.osgi.Analyzer;
import aQute.bnd.osgi.Jar;

/**
 * Lays out the runnable installation: every jar that Maven copied (and the Debian WST/JEM jars) as a bundle
 * in plugins/BSN_VERSION.jar, plain jars wrapped by bnd (per-jar settings in wrap/GROUPID.ARTIFACTID.bnd: -skip
 * leaves a jar out, -merge adds another jar's content, -rewrap wraps a bundle anew), and
 * configuration/config.ini listing them.
 * Arguments: jars folder (copy-dependencies, prependGroupId), WST folder, wrap folder, output folder.
 */
public class Assemble {

    /** Bundles left out: the API jars the system bundle exports, and what only runs on macOS. */
    static final Set<String> LEFT_OUT = Set.of("org.osgi.framework", "org.osgi.resource", "org.osgi.dto",
            "org.osgi.namespace.extender", "org.osgi.namespace.implementation", "org.osgi.util.tracker",
            "org.osgi.service.log", "org.osgi.service.resolver", "osgi.annotation", "org.eclipse.jdt.launching.macosx");

    /** Bundles started at level 2 (extenders and services the rest needs) and at level 4 (runtime, console). */
    static final Set<String> START2 = Set.of("org.apache.felix.scr", "org.apache.aries.spifly.dynamic.bundle",
            "org.eclipse.equinox.common", "org.eclipse.equinox.event");
    static final Set<String> START4 = Set.of("org.eclipse.core.runtime", "org.eclipse.equinox.console",
            "org.apache.felix.gogo.runtime", "org.apache.felix.gogo.shell", "org.apache.felix.gogo.command");

    /** The Web Dynpro runtime plug-in (folder bundle, its jars on Bundle-ClassPath): the stubs that stand in for it and the JAX-RPC API. */
    static final String WD_RUNTIME = "com.sap.tc.webdynpro.runtime";
    static final List<String> WD_RUNTIME_LIBS = List.of("webui.ide:stubs-webdynpro", "webui.ide:stubs-engine", "webui.ide:stubs-logging",
        "webui.ide:stubs-rfc", "javax.xml:jaxrpc-api");

    public static void main(String[] args) throws Exception {
        File jars = new File(args[0]);
        File wst = new File(args[1]);
        File wrapDir = new File(args[2]);
        File out = new File(args[3]);
        File plugins = new File(out, "plugins");
        deleteTree(plugins.toPath());
        plugins.mkdirs();

        // jars must be an existing folder: listFiles gives null otherwise, and sorted fails on it.
        // Sorting by name makes runs repeatable and decides which jar wins at the duplicate check.
        List<File> inputs = new ArrayList<>(sorted(jars.listFiles((d, n) -> n.endsWith(".jar"))));
        // The WST folder is optional: when it is missing, listFiles gives null and nothing is
        // added. Only names like eclipse-wst-NAME-1.2.jar match.
        File[] wstJars = wst.listFiles((d, n) -> n.matches("eclipse-(wst|jem)-.*-\\d[\\d.]*\\.jar"));
        if (wstJars != null) {
            inputs.addAll(sorted(wstJars));
        }
        Map<String, String> bundles = new LinkedHashMap<>();   // file name in plugins/ -> BSN
        List<String> projectBundles = new ArrayList<>();
        for (File in : inputs) {
            String[] bsnVersion = bundleOf(in);
            // The name without ".jar" is the groupId.artifactId-version key used for wrap settings
            // and project plug-ins.
            String name = in.getName().substring(0, in.getName().length() - 4);
            Properties wrap = wrapSettings(wrapDir, name);
            if ("true".equals(wrap.getProperty("-skip"))) {
                continue;
            }
            File target;
            if (bsnVersion != null && !"true".equals(wrap.getProperty("-rewrap"))) {
                target = new File(plugins, bsnVersion[0] + "_" + bsnVersion[1] + ".jar");
                // LEFT_OUT and the duplicate check apply only to jars copied unchanged. The first
                // jar with a given BSN_VERSION file name wins.
                if (LEFT_OUT.contains(bsnVersion[0]) || bundles.containsKey(target.getName())) {
                    continue;
                }
                Files.copy(in.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                // Plain jars, and bundles with -rewrap, get a manifest computed by bnd.
                bsnVersion = wrap(in, name, wrap, jars, plugins);
                target = new File(plugins, bsnVersion[0] + "_" + bsnVersion[1] + ".jar");
            }
            bundles.put(target.getName(), bsnVersion[0]);
            // Project plug-ins are the webui.ide.* jars except the stubs. They are started at
            // level 4 and listed for StartTest.
            if (name.startsWith("webui.ide.") && !name.startsWith("webui.ide.stubs")) {
                projectBundles.add(bsnVersion[0]);
            }
        }
        // The runtime folder bundle is listed after all jars.
        bundles.put(runtimeFolder(jars, plugins), WD_RUNTIME);
        writeConfig(out, bundles, projectBundles);
        System.out.println("[ide] " + bundles.size() + " bundles in " + plugins + ", project plug-ins " + projectBundles);
    }

    /** {BSN, Bundle-Version} of a jar, or null when it is no bundle. */
    static String[] bundleOf(File jar) throws IOException {
        try (JarFile jf = new JarFile(jar)) {
            Manifest m = jf.getManifest();
            String bsn = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
            if (bsn == null) {
                return null;
            }
            String version = m.getMainAttributes().getValue("Bundle-Version");
            // Bundle-SymbolicName may carry directives, such as "x;singleton:=true"; only the name
            // is kept. A jar with no version gets 0.0.0.
            return new String[] { bsn.split(";")[0].trim(), version == null ? "0.0.0" : version.trim() };
        }
    }

    /** The settings of wrap/KEY.bnd where KEY is groupId.artifactId of the jar (file name without its version). */
    static Properties wrapSettings(File wrapDir, String name) throws IOException {
        Properties p = new Properties();
        File f = new File(wrapDir, key(name) + ".bnd");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p;
    }

    /** groupId.artifactId-version -> groupId.artifactId (the version begins at the first "-digit"). */
    static String key(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-\\d").matcher(name);
        // "org.foo.bar-lib-1.2" gives "org.foo.bar-lib". An artifactId that contains "-digit" is
        // cut there too.
        return m.find() ? name.substring(0, m.start()) : name;
    }

    /** Maven version -> OSGi version: up to three numbers, the rest as qualifier. */
    static String osgiVersion(String mavenVersion) {
        // Examples: "1.2.3-SNAPSHOT" gives "1.2.3.SNAPSHOT", and "2.0-beta-1" gives
        // "2.0.0.beta_1". A number after a qualifier stays in the qualifier.
        String[] parts = mavenVersion.split("[.-]");
        StringBuilder v = new StringBuilder();
        int numbers = 0;
        StringBuilder qualifier = new StringBuilder();
        for (String part : parts) {
            if (numbers < 3 && qualifier.length() == 0 && part.matches("\\d+")) {
                // parseInt drops leading zeros ("01" gives 1) and throws NumberFormatException for
                // a part beyond int range.
                v.append(numbers++ == 0 ? "" : ".").append(Integer.parseInt(part));
            } else {
                qualifier.append(qualifier.length() == 0 ? "" : "_").append(part.replaceAll("[^A-Za-z0-9_-]", "_"));
            }
        }
        while (numbers++ < 3) {
            // Pads to three numbers: "5" becomes "5.0.0", and a version with no leading number
            // becomes "0.0.0".
            v.append(v.length() == 0 ? "0" : ".0");
        }
        return qualifier.length() == 0 ? v.toString() : v + "." + qualifier;
    }

    /** Wraps a plain jar as bundle (bnd: export all its packages, import what they use, optionally). */
    static String[] wrap(File in, String name, Properties settings, File jars, File plugins) throws Exception {
        String key = key(name);
        // The default BSN is the key with '-' and '_' turned into dots. A name with no version
        // falls back to "0", which becomes 0.0.0.
        String bsn = settings.getProperty("Bundle-SymbolicName", key.replace('-', '.').replace('_', '.'));
        String version = settings.getProperty("Bundle-Version",
                osgiVersion(name.length() > key.length() ? name.substring(key.length() + 1) : "0"));
        try (Analyzer analyzer = new Analyzer(); Jar jar = new Jar(in)) {
            String merge = settings.getProperty("-merge");
            if (merge != null) {
                // Merges every jar whose name starts with the -merge value plus "-", whatever its
                // version.
                for (File other : jars.listFiles((d, n) -> n.startsWith(merge + "-"))) {
                    jar.addAll(new Jar(other));
                }
            }
            if ("true".equals(settings.getProperty("-rewrap"))) {
                // The old manifest is dropped so that bnd computes every header anew.
                jar.remove("META-INF/MANIFEST.MF");
                jar.setManifest((Manifest) null);
            }
            analyzer.setJar(jar);
            // a jar with extensions is a plug-in: the registry reads plugin.xml of singletons only
            analyzer.setProperty("Bundle-SymbolicName", jar.getResource("plugin.xml") == null ? bsn : bsn + ";singleton:=true");
            analyzer.setProperty("Bundle-Version", version);
            analyzer.setProperty("Export-Package", "*;version=" + version);
            // Imports are optional, so the bundle resolves even when no bundle exports a package
            // it uses.
            analyzer.setProperty("Import-Package", "!java.*, *;resolution:=optional");
            // Keeps bnd from adding an execution-environment requirement derived from the class
            // file version.
            analyzer.setProperty("-noee", "true");
            for (String k : settings.stringPropertyNames()) {
                // The remaining settings override the defaults above. The assembly keys are left
                // out, and so is Bundle-SymbolicName, which is already set along with the
                // singleton directive.
                if (!k.equals("-merge") && !k.equals("-skip") && !k.equals("-rewrap") && !k.equals("Bundle-SymbolicName")) {
                    analyzer.setProperty(k, settings.getProperty(k));
                }
            }
            jar.setManifest(analyzer.calcManifest());
            // The file name must equal the BSN_VERSION.jar that main builds from the returned
            // values.
            jar.write(new File(plugins, bsn + "_" + version + ".jar"));
        }
        return new String[] { bsn, version };
    }

    /**
     * Writes plugins/WD_RUNTIME_1.0.0/ (unpacked: 052 puts WD_RUNTIME/folder/lib/X.jar on the Web Dynpro projects'
     * class path) with copies of the WD_RUNTIME_LIBS jars; returns the folder name.
     */
    static String runtimeFolder(File jars, File plugins) throws IOException {
        String folder = WD_RUNTIME + "_1.0.0";
        File lib = new File(plugins, folder + "/lib");
        new File(plugins, folder + "/META-INF").mkdirs();
        lib.mkdirs();
        List<String> classPath = new ArrayList<>();
        for (String artifact : WD_RUNTIME_LIBS) {   // groupId:artifactId, copied as lib/artifactId.jar
            String name = artifact.substring(artifact.indexOf(':') + 1);
            String prefix = artifact.replace(':', '.') + "-";
            // An artifact missing from jars adds no entry to Bundle-ClassPath. Matching uses the
            // groupId.artifactId- prefix that prependGroupId produces.
            for (File jar : jars.listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(".jar"))) {
                Files.copy(jar.toPath(), new File(lib, name + ".jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
                classPath.add("lib/" + name + ".jar");
            }
        }
        Manifest m = new Manifest();
        // Without Manifest-Version, Manifest.write writes none of the main attributes.
        m.getMainAttributes().putValue("Manifest-Version", "1.0");
        m.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
        m.getMainAttributes().putValue("Bundle-Name", "Web Dynpro runtime (stubs)");
        m.getMainAttributes().putValue("Bundle-SymbolicName", WD_RUNTIME);
        m.getMainAttributes().putValue("Bundle-Version", "1.0.0");
        m.getMainAttributes().putValue("Bundle-ClassPath", String.join(",", classPath));
        try (OutputStream o = new FileOutputStream(new File(plugins, folder + "/META-INF/MANIFEST.MF"))) {
            m.write(o);
        }
        return folder;
    }

    static void writeConfig(File out, Map<String, String> bundles, List<String> projectBundles) throws IOException {
        File conf = new File(out, "configuration");
        conf.mkdirs();
        // Only the framework's org.eclipse.* entries are removed; config.ini is rewritten below.
        File[] cached = conf.listFiles((d, n) -> n.startsWith("org.eclipse."));
        for (File f : cached) {
            deleteTree(f.toPath());   // the framework's cached state of a former list
        }
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, String> e : bundles.entrySet()) {
            String bsn = e.getValue();
            // The framework and the launcher are never listed: the launcher starts the framework
            // itself.
            if (bsn.equals("org.eclipse.osgi") || bsn.equals("org.eclipse.equinox.launcher")) {
                continue;
            }
            // Gives, e.g., "reference:file:BSN_VERSION.jar@2:start". Bundles without a marker are
            // installed but not started explicitly.
            String start = START2.contains(bsn) ? "@2:start"
                    : START4.contains(bsn) || projectBundles.contains(bsn) ? "@4:start" : "";
            entries.add("reference:file:" + e.getKey() + start);
        }
        try (PrintWriter w = new PrintWriter(new File(conf, "config.ini"), "UTF-8")) {
            w.println("# written by ide/ (webui.ide.assemble.Assemble); bundle paths are relative to plugins/");
            // A trailing backslash continues a properties line, so the list stays one property
            // however many lines it spans.
            w.println("osgi.bundles=" + String.join(",\\\n  ", entries));
            w.println("osgi.bundles.defaultStartLevel=4");
            w.println("eclipse.product=org.eclipse.platform.ide");
            w.println("eclipse.application=org.eclipse.ui.ide.workbench");
            w.println("osgi.console.enable.builtin=false");
            w.println("eclipse.consoleLog=true");
            // StartTest reads this property to know which bundles must become ACTIVE.
            w.println("webui.ide.projectBundles=" + String.join(",", projectBundles));
        }
    }

    static List<File> sorted(File[] files) {
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparing(File::getName));
        return list;
    }

    static void deleteTree(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> s = Files.walk(p)) {
                // Reverse order deletes children before their folder. A failed delete is ignored.
                s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
            }
        }
    }
}
