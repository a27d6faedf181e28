package com.sap.ide.eclipse.component;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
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
import java.util.stream.Stream;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Test support for parts that run as plug-ins: an OSGi framework with the platform bundles of the
 * test class path (plain libraries wrapped as the IDE assembly wraps them), a workspace, and one
 * bundle of the part (its classes, plugin.xml and resources, with the classes of the project's
 * modules and stand-ins it uses); a static method of the test runs inside that bundle.
 */
public final class WorkbenchBundles {

	private WorkbenchBundles() {
	}

	private static void addEntries(JarOutputStream out, Set<String> added, File source, String prefix) throws Exception {
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
					String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
					if (name.startsWith(prefix) && Files.isRegularFile(p) && !name.startsWith("META-INF/") && added.add(name)) {
						out.putNextEntry(new JarEntry(name));
						out.write(Files.readAllBytes(p));
					}
				}
			}
		} else {
			try (JarFile jar = new JarFile(source)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					if (entry.getName().startsWith(prefix) && !entry.isDirectory() && !entry.getName().matches("META-INF/(MANIFEST.MF|.*\\.(SF|RSA|DSA))") && added.add(entry.getName())) {
						out.putNextEntry(new JarEntry(entry.getName()));
						out.write(jar.getInputStream(entry).readAllBytes());
					}
				}
			}
		}
	}

	private static String symbolicName(String jar) throws Exception {
		try (JarFile candidate = new JarFile(jar)) {
			return candidate.getManifest() == null ? null : candidate.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
		}
	}

	/** A library jar as a bundle exporting its packages at the jar's version; null if it has none. */
	private static File wrap(TemporaryFolder folder, File library) throws Exception {
		Matcher m = Pattern.compile("(.+?)-(\\d+)\\.(\\d+)(?:\\.(\\d+))?.*\\.jar").matcher(library.getName());
		m.matches();
		String version = Integer.parseInt(m.group(2)) + "." + Integer.parseInt(m.group(3)) + "." + (m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
		Set<String> packages = new TreeSet<>();
		try (JarFile jar = new JarFile(library)) {
			for (JarEntry entry : Collections.list(jar.entries())) {
				if (entry.getName().endsWith(".class") && entry.getName().contains("/")) {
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
		manifest.getMainAttributes().putValue("DynamicImport-Package", "*");
		File bundle = folder.newFile(library.getName());
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(bundle), manifest)) {
			addEntries(out, new HashSet<>(), library, "");
		}
		return bundle;
	}

	/**
	 * Runs test.method(arguments) in the bundle symbolicName (activator: the part's plug-in class)
	 * made of the classes of part's module.
	 */
	public static void run(TemporaryFolder folder, String symbolicName, String activator, Class<?> part, Class<?> test,
			String method, String... arguments) throws Exception {
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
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
			main.putValue("Bundle-SymbolicName", symbolicName + ";singleton:=true");
			main.putValue("Bundle-Version", "1.0.0");
			main.putValue("Bundle-Activator", activator);
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.ui,org.eclipse.ui.ide,org.eclipse.jface,org.eclipse.swt");
			main.putValue("DynamicImport-Package", "*");
			File classes = new File(part.getProtectionDomain().getCodeSource().getLocation().toURI());
			// this project's modules: from the reactor (below its root) or from the local repository
			String root = classes.getParentFile().getParentFile().getParent();
			File jar = folder.newFile(symbolicName + ".jar");
			Set<String> added = new HashSet<>();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				addEntries(out, added, classes, "");
				addEntries(out, added, new File(test.getProtectionDomain().getCodeSource().getLocation().toURI()), "com/");
				for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
					if (entry.startsWith(root) || entry.contains(File.separator + "webui" + File.separator + "ide" + File.separator)) {
						addEntries(out, added, new File(entry), "com/");
					} else if (entry.contains("xercesImpl")) {
						// the parser and serializer the parts create directly; JAXP comes from the JDK
						addEntries(out, added, new File(entry), "org/apache/");
					} else if (entry.endsWith(".jar") && !entry.matches(".*(junit|hamcrest|xml-apis-\\d).*")) {
						String name = symbolicName(entry);
						if (name == null) {
							File wrapped = wrap(folder, new File(entry));
							if (wrapped != null) {
								context.installBundle(wrapped.toURI().toString());
							}
						} else if (/* the framework itself serves the OSGi core packages */ !name.matches("(org\\.eclipse\\.osgi|org\\.osgi\\.(framework|util\\.tracker|dto|resource|service\\.log)|osgi\\.annotation)\\b.*")) {
							context.installBundle(new File(entry).toURI().toString());
						}
					}
				}
			}
			Bundle bundle = context.installBundle(jar.toURI().toString());
			for (Bundle b : context.getBundles()) {
				String name = b.getSymbolicName();
				if ("org.apache.felix.scr".equals(name) || "org.eclipse.core.runtime".equals(name) || "org.eclipse.core.resources".equals(name)) {
					b.start();
				}
			}
			framework.adapt(FrameworkWiring.class).resolveBundles(null);
			bundle.start();
			Class<?>[] types = new Class<?>[arguments.length];
			java.util.Arrays.fill(types, String.class);
			bundle.loadClass(test.getName()).getMethod(method, types).invoke(null, (Object[]) arguments);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}
}
