package com.sap.ide.eclipse.component;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

import webui.ide.testing.Osgi;

/**
 * Test support for parts that run as plug-ins: an OSGi framework with the platform bundles of the
 * test class path (plain libraries wrapped as the IDE assembly wraps them), a workspace, and one
 * bundle of the part (its classes, plugin.xml and resources, with the classes of the project's
 * modules and stand-ins it uses); a static method of the test runs inside that bundle.
 */
public final class WorkbenchBundles {

	/**
	 * Not instantiable; it holds static methods only.
	 */
	private WorkbenchBundles() {
	}

	/** A library jar as a bundle exporting its packages at the jar's version; null if it has none. */
	private static File wrap(TemporaryFolder folder, File library) throws Exception {
		// The name must be name-major.minor[.micro]...jar. For example, lib-1.02.jar gives lib and
		// version 1.2.0, because parseInt drops leading zeros and a missing micro becomes 0.
		Matcher m = Pattern.compile("(.+?)-(\\d+)\\.(\\d+)(?:\\.(\\d+))?.*\\.jar").matcher(library.getName());
		m.matches();
		String version = Integer.parseInt(m.group(2)) + "." + Integer.parseInt(m.group(3)) + "." + (m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
		Set<String> packages = new TreeSet<>();
		try (JarFile jar = new JarFile(library)) {
			for (JarEntry entry : Collections.list(jar.entries())) {
				// Classes in the default package have no slash and add no export. A jar with only
				// such classes, or none at all, gives null.
				if (entry.getName().endsWith(".class") && entry.getName().contains("/")) {
					// For example, org/x/A.class in version 1.2.0 gives org.x;version=1.2.0. The
					// TreeSet drops duplicates and sorts the list.
					packages.add(entry.getName().substring(0, entry.getName().lastIndexOf('/')).replace('/', '.') + ";version=" + version);
				}
			}
		}
		if (packages.isEmpty()) {
			return null;
		}
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
		// the names the workbench bundles require (the IDE assembly's)
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", m.group(1).replaceFirst("^batik-", "org.apache.batik.").replace("xmlgraphics-commons", "org.apache.xmlgraphics"));
		manifest.getMainAttributes().putValue("Bundle-Version", version);
		manifest.getMainAttributes().putValue("Export-Package", String.join(",", packages));
		// The wrapped library declares no imports, so it loads the packages it needs at run time
		// from any exporter.
		manifest.getMainAttributes().putValue("DynamicImport-Package", "*");
		File bundle = folder.newFile(library.getName());
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(bundle), manifest)) {
			Osgi.copy(out, new HashSet<>(), library, "");
		}
		return bundle;
	}

	/**
	 * Runs test.method(arguments) in the bundle symbolicName (activator: the part's plug-in class)
	 * made of the classes of part's module.
	 */
	public static void run(TemporaryFolder folder, String symbolicName, String activator, Class<?> part, Class<?> test,
			String method, String... arguments) throws Exception {
		// Closing the framework at the end of the try also ends the workspace.
		try (Osgi osgi = new Osgi(folder.getRoot(), Map.of("osgi.configuration.area", folder.newFolder("configuration").toURI().toString()))) {
			Manifest manifest = Osgi.manifest(symbolicName, null);
			Attributes main = manifest.getMainAttributes();
			main.putValue("Bundle-Activator", activator);
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.ui,org.eclipse.ui.ide,org.eclipse.jface,org.eclipse.swt");
			main.putValue("DynamicImport-Package", "*");
			File classes = new File(part.getProtectionDomain().getCodeSource().getLocation().toURI());
			// this project's modules: from the reactor (below its root) or from the local repository
			String root = classes.getParentFile().getParentFile().getParent();
			File jar = folder.newFile(symbolicName + ".jar");
			// One set is shared by every copy into this jar.
			Set<String> added = new HashSet<>();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				Osgi.copy(out, added, classes, "");
				// Only the test's com/ tree is taken, so its other entries stay out of the bundle.
				Osgi.copy(out, added, new File(test.getProtectionDomain().getCodeSource().getLocation().toURI()), "com/");
				for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
					// The project's modules and the testing classes go inside the part's bundle
					// instead of being installed as bundles.
					if (entry.startsWith(root) || entry.contains(File.separator + "webui" + File.separator + "ide" + File.separator)) {
						Osgi.copy(out, added, new File(entry), "com/");
					} else if (entry.contains("xercesImpl")) {
						// the parser and serializer the parts create directly; JAXP comes from the JDK
						Osgi.copy(out, added, new File(entry), "org/apache/");
					} else if (entry.endsWith(".jar") && !entry.matches(".*(junit|hamcrest|xml-apis-\\d).*") && !osgi.installIfBundle(entry)) {
						File wrapped = wrap(folder, new File(entry));
						if (wrapped != null) {
							osgi.install(wrapped);
						}
					}
				}
			}
			// The part's bundle starts only after the platform, so its activator finds the
			// workspace. The method is called last.
			Bundle bundle = osgi.parts(jar);
			osgi.startPlatform();
			bundle.start();
			osgi.call(test, method, arguments);
		}
	}
}
