package com.sap.ide.webdynpro.modeleditor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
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

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * An OSGi framework on a workspace in a folder, with the platform bundles of the class path and one
 * bundle under this part's plug-in id holding this part's classes, its tests, the parts and
 * stand-ins it uses, the workbench classes and the plain libraries, and the metamodel core and
 * Web Dynpro service plug-ins started. One framework a test JVM: SWT loads once.
 */
public final class Osgi {

    private static final Map<Class<?>, String> PLUGINS = Map.of(MetamodelCoreEclipsePlugin.class, "com.sap.ide.metamodel.core",
        ServiceCorePlugin.class, "com.sap.ide.webdynpro.service.core");

    private final Framework framework;
    private final Bundle bundle;

    private Osgi(Framework framework, Bundle bundle) {
        this.framework = framework;
        this.bundle = bundle;
    }

    public static Osgi start(File folder) throws Exception {
        Map<String, String> properties = new HashMap<>();
        properties.put("org.osgi.framework.storage", new File(folder, "framework").getPath());
        properties.put("osgi.instance.area", new File(folder, "workspace").toURI().toString());
        properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
        properties.put("osgi.parentClassloader", "app");
        Framework framework = new EquinoxFactory().newFramework(properties);
        framework.start();
        BundleContext context = framework.getBundleContext();
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Bundle-ManifestVersion", "2");
        main.putValue("Bundle-SymbolicName", "com.sap.ide.webdynpro.modeleditor;singleton:=true");
        main.putValue("Bundle-Version", "1.0.0");
        main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core,org.eclipse.jface,org.eclipse.swt");
        main.putValue("DynamicImport-Package", "*");
        main.putValue("Export-Package", MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + ServiceCorePlugin.class.getPackage().getName());
        File parts = new File(folder, "parts.jar");
        Set<String> added = new HashSet<>();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(parts), manifest)) {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                // the project's modules and the workbench classes go into the part's bundle
                String name = new File(entry).isDirectory() || entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.matches(".*/org\\.eclipse\\.ui\\.(workbench|ide)-[^/]*") ? null : symbolicName(entry);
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
        // the plug-ins whose activators the part's code asks for, active as in the IDE
        for (Class<?> activator : PLUGINS.keySet()) {
            plugin(context, folder, PLUGINS.get(activator), activator).start();
        }
        return new Osgi(framework, bundle);
    }

    /** Runs the static method of the test class inside the part's bundle. */
    public void run(Class<?> test, String method) throws Exception {
        try {
            bundle.loadClass(test.getName()).getMethod(method).invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public void stop() throws Exception {
        framework.stop();
        framework.waitForStop(10000);
    }

    /** A plug-in of another part: its activator, its classes from the part's bundle. */
    private static Bundle plugin(BundleContext context, File folder, String id, Class<?> activator) throws Exception {
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Bundle-ManifestVersion", "2");
        main.putValue("Bundle-SymbolicName", id + ";singleton:=true");
        main.putValue("Bundle-Version", "1.0.0");
        main.putValue("Bundle-Activator", activator.getName());
        main.putValue("Require-Bundle", "org.eclipse.core.runtime,com.sap.ide.webdynpro.modeleditor");
        File jar = new File(folder, id + ".jar");
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
        return context.installBundle(jar.toURI().toString());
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
