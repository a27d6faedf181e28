/*
 * Starts one Equinox framework for the whole class, installs runtime bundles from the locations of
 * classes they contain, and builds the two support bundles as jars at test time from the compiled
 * packages, with generated manifests. The support jar also carries a plugin.xml that declares the
 * providers extension point and one core provider with three data sets. The test loads
 * StartupHandler and RemoteZipFileCreator through the bundles' class loaders and calls them by
 * reflection, so they run inside the framework rather than in the test's class loader. The
 * framework storage, configuration area and instance area all lie in the class-level temporary
 * folder, which is also where the ZIP is written.
 */
package com.sap.ide.support.ui.internal.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.support.internal.collector.RemoteZipFileCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.Preferences;

/**
 * The exchange between the stand-alone collector and a running IDE: the collector asks through the
 * request folder in the IDE's workspace, the IDE's request listener writes the ZIP and answers.
 * Runs in an OSGi framework with the runtime bundles and the two support bundles built from the
 * compiled classes; workbench classes come from the test's class path.
 */
public class RemoteCollectionTest {

	/**
	 * A class rule, because the framework and bundle jars are built once in startFramework and
	 * shared by every test.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The framework and both support bundles are static so that the class-level setup and teardown
	 * and the test see the same instances.
	 */
	private static Framework framework;

	private static Bundle support;

	private static Bundle ui;

	/**
	 * The code source location, a folder or jar, is used directly as the bundle location passed to
	 * installBundle.
	 */
	private static String location(Class<?> c) throws Exception {
		return c.getProtectionDomain().getCodeSource().getLocation().toString();
	}

	/** Adds the class files of the given package from a class folder or jar. */
	private static void addClasses(JarOutputStream out, Class<?> of, String packagePath) throws Exception {
		// Converting through the URI lets the File handle escaped characters in the code source
		// path.
		File source = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
					// Relative paths are turned into '/' form so they compare with packagePath,
					// such as "com/sap/ide/support/", and serve as jar entry names.
					String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
					// Only regular files are copied, so the jar holds class files but no directory
					// entries.
					if (name.startsWith(packagePath) && Files.isRegularFile(p)) {
						out.putNextEntry(new JarEntry(name));
						out.write(Files.readAllBytes(p));
					}
				}
			}
		} else {
			try (JarFile jar = new JarFile(source)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					// The same prefix filter for a jar on the class path, with directory entries
					// skipped.
					if (entry.getName().startsWith(packagePath) && !entry.isDirectory()) {
						out.putNextEntry(new JarEntry(entry.getName()));
						out.write(jar.getInputStream(entry).readAllBytes());
					}
				}
			}
		}
	}

	private static Bundle install(BundleContext context, String symbolicName, String activator, String requires, String exports,
			Class<?> classesOf, String packagePath, String pluginXml) throws Exception {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		// The singleton directive allows only one bundle with this symbolic name to resolve.
		main.putValue("Bundle-SymbolicName", symbolicName + ";singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		// The activator class must be among the copied packages, since the jar holds only those
		// classes and plugin.xml.
		main.putValue("Bundle-Activator", activator);
		main.putValue("Require-Bundle", requires);
		// The ui bundle passes null and exports no packages.
		if (exports != null) {
			main.putValue("Export-Package", exports);
		}
		// Each jar is named after its symbolic name at the root of the class-level folder.
		File jar = new File(folder.getRoot(), symbolicName + ".jar");
		// JarOutputStream writes the manifest as the jar's first entry, ahead of the copied
		// classes.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			addClasses(out, classesOf, packagePath);
			// plugin.xml goes at the jar root; the ui bundle passes null and has none.
			if (pluginXml != null) {
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(pluginXml.getBytes(StandardCharsets.UTF_8));
			}
		}
		return context.installBundle(jar.toURI().toString());
	}

	@BeforeClass
	public static void startFramework() throws Exception {
		Map<String, String> properties = new HashMap<>();
		// Storage, configuration and instance areas all go into the temporary folder; the instance
		// area "workspace" is where the request folder is later checked.
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		// Workbench, JFace and SWT packages are delegated to the parent loader, and
		// parentClassloader set to app makes that the application class path, so those classes
		// come from the test's class path.
		properties.put("org.osgi.framework.bootdelegation", "org.eclipse.ui,org.eclipse.ui.*,org.eclipse.jface.*,org.eclipse.swt,org.eclipse.swt.*");
		properties.put("osgi.parentClassloader", "app");
		framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		BundleContext context = framework.getBundleContext();
		List<Bundle> bundles = new ArrayList<>();
		// Each class stands for the bundle it comes from: jobs, registry, preferences, content
		// types, application, OSGi preferences, event admin, Platform and expressions.
		for (Class<?> c : new Class<?>[] { IProgressMonitor.class, Job.class, IExtensionRegistry.class, IEclipsePreferences.class,
				IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class, Platform.class, Expression.class }) {
			bundles.add(context.installBundle(location(c)));
		}
		// The extension point's short id, declared in com.sap.ide.support, gives the full id
		// com.sap.ide.support.supportInformationProviders used by the extension; systemProperties
		// is not marked optional, while bundles and preferences are.
		String plugin = "<plugin><extension-point id=\"supportInformationProviders\" name=\"providers\"/>"
				+ "<extension point=\"com.sap.ide.support.supportInformationProviders\">"
				+ "<provider id=\"com.sap.ide.support.coreInformationProvider\" class=\"com.sap.ide.support.internal.providers.CoreProvider\">"
				+ "<data id=\"com.sap.ide.support.core.systemProperties\" category=\"platform\" filename=\"system.properties\"/>"
				+ "<data id=\"com.sap.ide.support.core.bundles\" category=\"platform\" optional=\"true\" filename=\"bundles.txt\"/>"
				+ "<data id=\"com.sap.ide.support.core.preferences\" category=\"platform\" optional=\"true\" filename=\"preferences.txt\"/>"
				+ "</provider></extension></plugin>";
		support = install(context, "com.sap.ide.support", "com.sap.ide.support.internal.Activator",
				"org.eclipse.core.runtime,org.eclipse.core.expressions",
				"com.sap.ide.support,com.sap.ide.support.collector,com.sap.ide.support.internal.collector,com.sap.ide.support.internal.logfilters",
				RemoteZipFileCreator.class, "com/sap/ide/support/", plugin);
		bundles.add(support);
		ui = install(context, "com.sap.ide.support.ui", "com.sap.ide.support.ui.internal.Activator",
				"org.eclipse.core.runtime,org.eclipse.core.expressions,com.sap.ide.support", null, StartupHandler.class,
				"com/sap/ide/support/ui/", null);
		bundles.add(ui);
		// Every bundle is installed before any is started, so the bundles each one requires are
		// already present when it resolves on start.
		for (Bundle b : bundles) {
			b.start();
		}
	}

	@AfterClass
	public static void stopFramework() throws Exception {
		framework.stop();
		// Waits at most 10 seconds for the framework to stop.
		framework.waitForStop(10000);
	}

	@Test
	public void runningIdeAnswersTheStandaloneCollectorsRequest() throws Exception {
		// The class is loaded through the ui bundle so that it is the framework's copy, tied to
		// that bundle.
		Class<?> startupHandler = ui.loadClass(StartupHandler.class.getName());
		// earlyStartup on a new StartupHandler is the only IDE-side call the test makes before the
		// collector asks.
		startupHandler.getMethod("earlyStartup").invoke(startupHandler.getConstructor().newInstance());

		File target = new File(folder.getRoot(), "support.zip");
		Class<?> creatorClass = support.loadClass(RemoteZipFileCreator.class.getName());
		Object creator = creatorClass.getConstructor().newInstance();
		// IProgressMonitor is loaded through the support bundle so the parameter type matches the
		// one the bundle sees; a null monitor is passed.
		File result = (File) creatorClass.getMethod("generateZipFile", String.class, Set.class, support.loadClass(IProgressMonitor.class.getName()))
				.invoke(creator, target.getPath(), Collections.singleton("com.sap.ide.support.core.bundles"), null);
		assertEquals(target.getAbsoluteFile(), result);

		Map<String, String> entries = new HashMap<>();
		try (ZipFile zip = new ZipFile(result)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		// Entry names are category/filename: the selected bundles.txt and the non-optional
		// system.properties are present, and the unselected optional preferences.txt is not; the
		// TreeSet sorts the names so the string comparison is stable.
		assertEquals("[platform/bundles.txt, platform/system.properties]", new java.util.TreeSet<>(entries.keySet()).toString());
		assertTrue(entries.get("platform/bundles.txt").contains("com.sap.ide.support.ui"));
		// The request folder lies under the instance area at
		// workspace/.metadata/.plugins/com.sap.ide.support/requests.
		File requests = new File(folder.getRoot(), "workspace/.metadata/.plugins/com.sap.ide.support/requests");
		// the request files are consumed, responseData<ID> and response<ID> are left
		assertEquals(2, requests.list((d, n) -> n.startsWith("response")).length);
		// Exactly two files remain and both names start with response, so no request file is left
		// in the folder.
		assertEquals(2, requests.list().length);
	}
}
