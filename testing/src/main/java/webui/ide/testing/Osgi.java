package webui.ide.testing;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.FrameworkWiring;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.Preferences;
import org.osgi.util.function.Function;
import org.osgi.util.promise.Promise;

/**
 * The tests' OSGi framework on a workspace in a folder: the platform bundles (declarative services,
 * runtime, resources, text, Java core) and those of other given classes, one bundle of the project's
 * classes on the test class path (the parts and stand-ins, the tests, the workbench classes) under a
 * part's plug-in id, and plug-ins of other parts with the extensions of their plugin.xml, their
 * classes from the bundle of the parts. A static method of a test runs inside the bundle of the parts.
 */
public final class Osgi implements AutoCloseable {

	/** Classes of the platform bundles. */
	public static final Class<?>[] PLATFORM = { Function.class, Promise.class, ComponentContext.class, ScrInfo.class,
			IProgressMonitor.class, Job.class, IExtensionRegistry.class, IEclipsePreferences.class,
			IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class, Platform.class,
			Expression.class, IFileStore.class, ResourcesPlugin.class, IDocument.class,
			org.eclipse.core.commands.Command.class, org.eclipse.jdt.internal.compiler.batch.Main.class, JavaCore.class };

	/** The platform bundles the bundle of the parts requires as a rule. */
	public static final String REQUIRES = "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.core.commands,org.eclipse.text,org.eclipse.jdt.core";

	private final File folder;
	private final Framework framework;
	private final BundleContext context;
	/** The jars installed as bundles: they stay out of the bundle of the parts. */
	private final Set<String> installed = new HashSet<>();
	private Bundle parts;
	private String partsId;

	/** Starts a framework with storage and workspace in the folder and the platform bundles; JUnit, Hamcrest, Apache and the given packages come from the test class path. */
	public Osgi(File folder, String... bootDelegation) throws Exception {
		// Given packages are appended to the default list, e.g. "org.foo.*" gives
		// "...,org.apache.*,org.foo.*"; with none only the defaults stay.
		this(folder, Map.of("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.apache.*"
				+ (bootDelegation.length == 0 ? "" : "," + String.join(",", bootDelegation))), PLATFORM);
	}

	/** Starts a framework with storage and workspace in the folder (JUnit and Hamcrest from the test class path), the properties and the bundles of the classes. */
	public Osgi(File folder, Map<String, String> properties, Class<?>... bundles) throws Exception {
		this.folder = folder;
		Map<String, String> all = new HashMap<>();
		all.put("org.osgi.framework.storage", new File(folder, "framework").getPath());
		all.put("osgi.instance.area", new File(folder, "workspace").toURI().toString());
		all.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
		// Boot-delegated packages such as org.junit are then looked up in the application class
		// loader, which holds the test class path.
		all.put("osgi.parentClassloader", "app");
		// The caller's properties go in last so they override the defaults above; the first
		// constructor's bootdelegation replaces the one set here.
		all.putAll(properties);
		framework = new EquinoxFactory().newFramework(all);
		framework.start();
		context = framework.getBundleContext();
		try {
			install(bundles);
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	/** Installs the bundles (jars) that hold the classes. */
	public void install(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			URL location = c.getProtectionDomain().getCodeSource().getLocation();
			// Recorded so that classPath leaves this jar out of the bundle of the parts and its
			// classes are not loaded twice.
			installed.add(location.getPath());
			context.installBundle(location.toString());
		}
	}

	public Bundle install(File bundle) throws Exception {
		return context.installBundle(bundle.toURI().toString());
	}

	/**
	 * Installs the bundle of the parts under the id with the activator (and its part's plugin.xml), the
	 * platform bundles it requires and the packages it exports (null: none); its class path holds the
	 * project's classes, the workbench classes and the jars whose names start with one of the names.
	 */
	public Bundle parts(String id, Class<?> activator, String requires, String exports, String... names) throws Exception {
		Manifest manifest = manifest(id, activator);
		Attributes main = manifest.getMainAttributes();
		// The entries are "external:" paths; see classPath.
		main.putValue("Bundle-ClassPath", classPath(names));
		main.putValue("Require-Bundle", requires);
		if (exports != null) {
			main.putValue("Export-Package", exports);
		}
		// No part and no folders: the jar holds only the manifest and plugin.xml, its classes come
		// from Bundle-ClassPath.
		return parts(manifest, pluginXml(activator), null);
	}

	/** Installs the bundle of the parts with the manifest, plugin.xml (null: none) and the entries under the folders of the part that holds the class. */
	public Bundle parts(Manifest manifest, String pluginXml, Class<?> part, String... folders) throws Exception {
		return parts(bundle(manifest, pluginXml, part, folders));
	}

	/** Installs the bundle (jar) as the bundle of the parts. */
	public Bundle parts(File bundle) throws Exception {
		parts = install(bundle);
		// plugin() requires the bundle of the parts by this id, so this must run before any
		// plugin() call.
		partsId = parts.getSymbolicName();
		return parts;
	}

	/**
	 * Installs the jar of the test class path if it is a bundle, but for those of the OSGi core packages
	 * that the framework serves itself; false if it is none.
	 */
	public boolean installIfBundle(String jar) throws Exception {
		String name;
		try (JarFile candidate = new JarFile(jar)) {
			// A jar without a manifest, or without Bundle-SymbolicName, counts as no bundle.
			name = candidate.getManifest() == null ? null : candidate.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
		}
		// The \b keeps whole segments: "org.osgi.service.log.stream" is skipped,
		// "org.osgi.service.logx" is installed. Skipped jars still return true, being bundles.
		if (name != null && !name.matches("(org\\.eclipse\\.osgi|org\\.osgi\\.(framework|util\\.tracker|dto|resource|service\\.log)|osgi\\.annotation)\\b.*")) {
			context.installBundle(new File(jar).toURI().toString());
		}
		return name != null;
	}

	/** Starts declarative services, runtime and resources and resolves the other bundles. */
	public void startPlatform() throws Exception {
		for (Bundle b : context.getBundles()) {
			// Only these three are started here; run() starts the rest.
			if (b.getSymbolicName().matches("org\\.apache\\.felix\\.scr|org\\.eclipse\\.core\\.(runtime|resources)")) {
				b.start();
			}
		}
		// null resolves every unresolved bundle; one that cannot resolve stays installed without
		// an exception here.
		framework.adapt(FrameworkWiring.class).resolveBundles(null);
	}

	/** Installs a plug-in of another part: its activator (if the class is one) and the extensions of its part's plugin.xml, its classes from the bundle of the parts. */
	public Bundle plugin(String id, Class<?> activator) throws Exception {
		Manifest manifest = manifest(id, activator);
		// Needs the bundle of the parts installed first, else partsId is null.
		manifest.getMainAttributes().putValue("Require-Bundle", "org.eclipse.core.runtime," + partsId);
		return install(bundle(manifest, pluginXml(activator), null));
	}

	/** Starts the bundles and runs the static method of the class inside the bundle of the parts. */
	public void run(Class<?> of, String method) throws Exception {
		// Started in the order getBundles gives them.
		for (Bundle b : context.getBundles()) {
			b.start();
		}
		// Loaded through the bundle of the parts, not the test class path, so the class sees the
		// OSGi classes. The method must be public, static and take no arguments.
		parts.loadClass(of.getName()).getMethod(method).invoke(null);
	}

	/** Runs the static method of the class with the arguments inside the bundle of the parts; what it throws comes out as it is. */
	public void call(Class<?> of, String method, String... arguments) throws Exception {
		// The method is looked up by the number of arguments, all of type String.
		Class<?>[] types = new Class<?>[arguments.length];
		Arrays.fill(types, String.class);
		try {
			parts.loadClass(of.getName()).getMethod(method, types).invoke(null, (Object[]) arguments);
		} catch (InvocationTargetException e) {
			// A cause that is an Error, not an Exception, stays wrapped in the
			// InvocationTargetException.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	@Override
	public void close() throws Exception {
		framework.stop();
		// Waits at most 10 s for the framework to stop.
		framework.waitForStop(10000);
	}

	/** The class path of the bundle of the parts: the project's classes, the workbench classes and the jars whose names start with one of the names. */
	public String classPath(String... names) {
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = new File(entry).getName();
			// this project's modules: from the local repository or from the reactor (CI builds in one)
			boolean take = entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
					|| name.startsWith("org.eclipse.ui.workbench-") || name.startsWith("org.eclipse.ui.ide-")
					|| name.startsWith("org.eclipse.jface-") || name.startsWith("org.eclipse.swt");
			for (String n : names) {
				take |= name.startsWith(n);
			}
			if (take && !installed.contains(entry)) {
				// "external:" lets Equinox take a path outside the bundle jar; entries are
				// comma-separated, e.g. "external:/x/target/classes,external:/y/a.jar".
				classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
			}
		}
		return classPath.toString();
	}

	/** A bundle manifest: the id (a singleton) at version 1.0.0, with the activator if the class is one. */
	public static Manifest manifest(String id, Class<?> activator) {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		// The extension registry reads plugin.xml only from singleton bundles.
		main.putValue("Bundle-SymbolicName", id + ";singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		// A class that is no activator only names the part whose plugin.xml is taken.
		if (activator != null && BundleActivator.class.isAssignableFrom(activator)) {
			main.putValue("Bundle-Activator", activator.getName());
		}
		return manifest;
	}

	/** A bundle jar in the folder with the manifest, plugin.xml (null: none) and the entries under the folders of the part that holds the class. */
	public File bundle(Manifest manifest, String pluginXml, Class<?> part, String... folders) throws Exception {
		// A new temporary name on each call, so several bundles can be built in one folder; the
		// jar is not deleted here.
		File jar = File.createTempFile("bundle", ".jar", folder);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			if (pluginXml != null) {
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(pluginXml.getBytes("UTF-8"));
			}
			// The part is read only when folders are given, so with none it may be null.
			if (folders.length > 0) {
				copy(out, new HashSet<>(), new File(part.getProtectionDomain().getCodeSource().getLocation().toURI()), folders);
			}
		}
		return jar;
	}

	/** Copies the entries of the folder or jar under the prefixes ("": all) but its manifest and signatures, and those already added. */
	public static void copy(JarOutputStream out, Set<String> added, File source, String... prefixes) throws Exception {
		// The TreeMap sorts the names, so a folder's entries are written in a stable order.
		Map<String, Path> files = new TreeMap<>();
		if (source.isDirectory()) {
			try (Stream<Path> walk = Files.walk(source.toPath())) {
				walk.filter(Files::isRegularFile).forEach(p -> files.put(source.toPath().relativize(p).toString().replace(File.separatorChar, '/'), p));
			}
		}
		// A null resource is allowed in try-with-resources and is then not closed.
		try (JarFile jar = source.isDirectory() ? null : new JarFile(source)) {
			for (String name : jar == null ? files.keySet() : Collections.list(jar.entries()).stream().filter(e -> !e.isDirectory()).map(JarEntry::getName).toList()) {
				// A prefix of "" takes everything. The manifest is left out because the
				// JarOutputStream already wrote its own, and signature files because they would
				// not match the new jar. added.add is false for a name already written, so with
				// one set shared across calls the first source wins.
				if (Stream.of(prefixes).anyMatch(name::startsWith) && !name.matches("META-INF/(MANIFEST.MF|.*\\.(SF|RSA|DSA))") && added.add(name)) {
					out.putNextEntry(new JarEntry(name));
					out.write(jar == null ? Files.readAllBytes(files.get(name)) : jar.getInputStream(jar.getEntry(name)).readAllBytes());
				}
			}
		}
	}

	/** The plugin.xml of the part that holds the class; null if it has none. */
	public static String pluginXml(Class<?> of) throws Exception {
		URL part = of.getProtectionDomain().getCodeSource().getLocation();
		// With no parent loader only the part's own location is searched, not the test class path,
		// where another part's plugin.xml could come first.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { part }, null)) {
			URL xml = loader.getResource("plugin.xml");
			return xml == null ? null : new String(xml.openStream().readAllBytes(), "UTF-8");
		}
	}
}
