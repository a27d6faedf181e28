package com.sap.ide.webdynpro.modeleditor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

/**
 * An OSGi framework on a workspace in a folder, with the platform bundles of the class path and one
 * bundle under this part's plug-in id holding this part's classes, its tests, the parts and
 * stand-ins it uses, the workbench classes and the plain libraries, and the metamodel core and
 * Web Dynpro service plug-ins started. One framework a test JVM: SWT loads once.
 */
public final class Osgi {

    private static final Map<Class<?>, String> PLUGINS = Map.of(MetamodelCoreEclipsePlugin.class, "com.sap.ide.metamodel.core",
        ServiceCorePlugin.class, "com.sap.ide.webdynpro.service.core");

    private final webui.ide.testing.Osgi framework;

    private Osgi(webui.ide.testing.Osgi framework) {
        this.framework = framework;
    }

    public static Osgi start(File folder) throws Exception {
        webui.ide.testing.Osgi framework = new webui.ide.testing.Osgi(folder, Map.of());
        Manifest manifest = webui.ide.testing.Osgi.manifest("com.sap.ide.webdynpro.modeleditor", null);
        Attributes main = manifest.getMainAttributes();
        main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core,org.eclipse.jface,org.eclipse.swt");
        main.putValue("DynamicImport-Package", "*");
        main.putValue("Export-Package", MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + ServiceCorePlugin.class.getPackage().getName());
        File parts = new File(folder, "parts.jar");
        Set<String> added = new HashSet<>();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(parts), manifest)) {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                // the project's modules, the workbench classes and the plain libraries go into the part's bundle
                boolean part = new File(entry).isDirectory() || entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.matches(".*/org\\.eclipse\\.ui\\.(workbench|ide)-[^/]*");
                if ((part || !framework.installIfBundle(entry)) && !entry.matches(".*(junit|hamcrest).*")) {
                    webui.ide.testing.Osgi.copy(out, added, new File(entry), "");
                }
            }
        }
        framework.parts(parts);
        framework.startPlatform();
        // the plug-ins whose activators the part's code asks for, active as in the IDE
        for (Class<?> activator : PLUGINS.keySet()) {
            framework.plugin(PLUGINS.get(activator), activator).start();
        }
        return new Osgi(framework);
    }

    /** Runs the static method of the test class inside the part's bundle. */
    public void run(Class<?> test, String method) throws Exception {
        framework.call(test, method);
    }

    public void stop() throws Exception {
        framework.close();
    }
}
