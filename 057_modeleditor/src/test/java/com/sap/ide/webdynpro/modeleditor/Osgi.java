package com.sap.ide.webdynpro.modeleditor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Runs a test method in an OSGi framework on a workspace in a folder: the platform bundles of the
 * class path, and one bundle under this part's plug-in id holding this part's classes, its tests,
 * the parts and stand-ins it uses and the plain libraries.
 */
public final class Osgi {

    public static void run(File folder, Class<?> test, String method) throws Exception {
        Map<String, String> properties = new HashMap<>();
        properties.put("org.osgi.framework.storage", new File(folder, "framework").getPath());
        properties.put("osgi.instance.area", new File(folder, "workspace").toURI().toString());
        properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
        properties.put("osgi.parentClassloader", "app");
        Framework framework = new EquinoxFactory().newFramework(properties);
        framework.start();
        try {
            BundleContext context = framework.getBundleContext();
            Manifest manifest = new Manifest();
            Attributes main = manifest.getMainAttributes();
            main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
            main.putValue("Bundle-ManifestVersion", "2");
            main.putValue("Bundle-SymbolicName", "com.sap.ide.webdynpro.modeleditor;singleton:=true");
            main.putValue("Bundle-Version", "1.0.0");
            main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core,org.eclipse.jface,org.eclipse.swt");
            main.putValue("DynamicImport-Package", "*");
            File parts = new File(folder, "parts.jar");
            Set<String> added = new HashSet<>();
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(parts), manifest)) {
                for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                    String name = new File(entry).isDirectory() || entry.contains("/webui/ide/") || entry.matches(".*/org\\.eclipse\\.ui\\.(workbench|ide)-[^/]*") ? null : symbolicName(entry);
                    if (name == null) {
                        if (!entry.matches(".*(junit|hamcrest).*")) {
                            add(out, added, new File(entry));
                        }
                    } else if (!name.matches("(org\\.eclipse\\.osgi|org\\.osgi\\.(framework|util\\.tracker|dto|resource|service\\.log)|osgi\\.annotation)\\b.*")) {
                        context.installBundle(new File(entry).toURI().toString());
                    }
                }
            }
            Bundle bundle = context.installBundle(parts.toURI().toString());
            for (Bundle b : context.getBundles()) {
                if (b.getSymbolicName().matches("org\\.apache\\.felix\\.scr|org\\.eclipse\\.core\\.(runtime|resources)")) {
                    b.start();
                }
            }
            framework.adapt(FrameworkWiring.class).resolveBundles(null);
            bundle.loadClass(test.getName()).getMethod(method).invoke(null);
        } finally {
            framework.stop();
            framework.waitForStop(10000);
        }
    }

    private static String symbolicName(String jar) throws Exception {
        try (JarFile candidate = new JarFile(jar)) {
            return candidate.getManifest() == null ? null : candidate.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
        }
    }

    private static void add(JarOutputStream out, Set<String> added, File source) throws Exception {
        if (source.isDirectory()) {
            try (Stream<Path> files = Files.walk(source.toPath())) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                    if (Files.isRegularFile(p) && !name.startsWith("META-INF/") && added.add(name)) {
                        out.putNextEntry(new JarEntry(name));
                        out.write(Files.readAllBytes(p));
                    }
                }
            }
        } else {
            try (JarFile jar = new JarFile(source)) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/") && added.add(entry.getName())) {
                        out.putNextEntry(new JarEntry(entry.getName()));
                        out.write(jar.getInputStream(entry).readAllBytes());
                    }
                }
            }
        }
    }
}
