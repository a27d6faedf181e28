/*
 * Builds small OSGi bundle jars at run time from the test class path and starts them in a fresh
 * Equinox framework. It then runs one static method of this class inside that framework through
 * the services bundle's class loader. runInFramework prepares the areas, installs the platform
 * bundles and the three built jars, starts them, invokes the method and always stops the
 * framework. bundle and addEntries assemble each jar, and manifest builds its headers.
 */
package com.sap.ide.ui5.services.js;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.project.ClassPathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.commands.Command;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.batch.BatchCompiler;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.IJsGlobalScopeContainer;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.Preferences;
import org.osgi.util.function.Function;
import org.osgi.util.promise.Promise;

/**
 * The UI5 core libraries as JavaScript include path container of a project: the initializer is
 * found through its extension, copies the libraries/*.js of the UI5 library bundles into the JSDT
 * state folder and lists them; the project's include path gets the container once. Runs in an
 * OSGi framework with the runtime and resources bundles, the JSDT stand-in, this part as bundle
 * and a UI5 library bundle made for the test.
 */
public class UI5CoreLibInitializerTest {

	/**
	 * Fresh per test and removed after it: it holds the built jars and the framework's storage,
	 * configuration and workspace, so no state passes between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Copies the entries below prefix of the class's jar or folder; returns their packages. */
	private static Set<String> addEntries(JarOutputStream out, Class<?> of, String prefix) throws Exception {
		// Sorted, so the Export-Package header lists packages in a stable order.
		Set<String> packages = new TreeSet<>();
		// The code source is either a class folder or a jar; both branches produce entry names
		// with '/' separators.
		File source = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI());
		Map<String, byte[]> entries = new HashMap<>();
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
					// A relative path with '/' as in jar names lets a prefix such as
					// com/sap/ide/ui5/services/ match on any platform; a prefix naming one file,
					// such as plugin.xml, matches just that file.
					String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
					if (name.startsWith(prefix) && Files.isRegularFile(p)) {
						entries.put(name, Files.readAllBytes(p));
					}
				}
			}
		} else {
			try (JarFile jar = new JarFile(source)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					if (entry.getName().startsWith(prefix) && !entry.isDirectory()) {
						entries.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
					}
				}
			}
		}
		// Each .class entry adds its folder as a package, e.g.
		// com/sap/ide/ui5/services/js/UI5CoreLibInitializerTest.class gives
		// com.sap.ide.ui5.services.js.
		for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
			out.putNextEntry(new JarEntry(entry.getKey()));
			out.write(entry.getValue());
			if (entry.getKey().endsWith(".class")) {
				packages.add(entry.getKey().substring(0, entry.getKey().lastIndexOf('/')).replace('/', '.'));
			}
		}
		return packages;
	}

	/**
	 * Each contents row is either {class, prefix}, copying matching entries from that class's jar
	 * or folder, or {path, text}, storing the text as UTF-8 under that path.
	 */
	private File bundle(String name, Manifest manifest, Object[][] contents) throws Exception {
		File jar = folder.newFile(name + ".jar");
		Set<String> packages = new TreeSet<>();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			JarOutputStream body = out;
			for (Object[] content : contents) {
				if (content[0] instanceof Class) {
					packages.addAll(addEntries(body, (Class<?>) content[0], (String) content[1]));
				} else {
					body.putNextEntry(new JarEntry((String) content[0]));
					body.write(((String) content[1]).getBytes(StandardCharsets.UTF_8));
				}
			}
			// The manifest is written last because the packages to export are known only after all
			// classes are copied; a bundle of text files only, like the library one, exports
			// nothing.
			if (!packages.isEmpty()) {
				manifest.getMainAttributes().putValue("Export-Package", String.join(",", packages));
			}
			out.putNextEntry(new JarEntry("META-INF/MANIFEST.MF"));
			manifest.write(out);
		}
		return jar;
	}

	/**
	 * headers come as name, value pairs; the version is fixed at 1.0.0.
	 */
	private static Manifest manifest(String symbolicName, String... headers) {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", symbolicName);
		main.putValue("Bundle-Version", "1.0.0");
		for (int i = 0; i < headers.length; i += 2) {
			main.putValue(headers[i], headers[i + 1]);
		}
		return manifest;
	}

	@Test
	public void includePathGetsContainerOfUI5LibraryFiles() throws Exception {
		runInFramework("addUI5Libs");
	}

	@Test
	public void resolvedClassPathOfAJavaProject() throws Exception {
		runInFramework("resolveClassPath");
	}

	/** Runs the given static method of this class inside the framework, loaded from the services bundle. */
	private void runInFramework(String method) throws Exception {
		Map<String, String> properties = new HashMap<>();
		// Each area lies in this test's temporary folder; the instance area is where the workspace
		// is created, so projects made inside start from an empty workspace.
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		// Listed packages load from the parent class loader, set to the application one below, so
		// JUnit's assertions are the runner's own classes and the UI and EMF classes come from the
		// test class path without their bundles.
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.eclipse.ui,org.eclipse.ui.internal,"
				+ "org.eclipse.ui.internal.*,org.eclipse.ui.preferences,org.eclipse.jface,org.eclipse.jface.*,org.eclipse.swt,org.eclipse.swt.*,org.eclipse.emf.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// Installs each platform bundle from the jar holding one of its classes; nothing is
			// started yet, so resolution waits until every bundle is present.
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class,
					IExtensionRegistry.class, IEclipsePreferences.class, IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class,
					Platform.class, Expression.class, IFileStore.class, ResourcesPlugin.class, Command.class, IDocument.class, BatchCompiler.class, JavaCore.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			// Named org.eclipse.wst.jsdt.core so the services bundle's Require-Bundle resolves to
			// it; it carries the JSDT classes and plugin.xml from the jar holding JavaScriptCore.
			context.installBundle(bundle("jsdt", manifest("org.eclipse.wst.jsdt.core;singleton:=true", "Require-Bundle",
					"org.eclipse.core.runtime,org.eclipse.core.resources"),
					new Object[][] { { JavaScriptCore.class, "org/eclipse/wst/" }, { JavaScriptCore.class, "plugin.xml" } }).toURI().toString());
			// A library bundle with one script and one text file under libraries/; addUI5Libs
			// expects only the .js file in the container.
			context.installBundle(bundle("ui5lib", manifest("com.sap.ui5.core", "x-sap-ui5-ContentTypes", "JSLibrary"),
					new Object[][] { { "libraries/sap-ui-core.js", "var sap = {};" }, { "libraries/readme.txt", "not a library" } }).toURI().toString());
			// org.eclipse.ui.plugin is not among the boot-delegated packages, so AbstractUIPlugin
			// has to be packed into this bundle for the activator to load.
			Bundle services = context.installBundle(bundle("services", manifest("com.sap.ide.ui5.services;singleton:=true", "Bundle-Activator",
					UI5ServicesPlugin.class.getName(), "Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core,org.eclipse.wst.jsdt.core"),
					new Object[][] { { UI5ServicesPlugin.class, "com/sap/ide/ui5/services/" }, { UI5ServicesPlugin.class, "plugin.xml" },
							{ UI5CoreLibInitializerTest.class, "com/sap/ide/ui5/services/" }, { FileUtils.class, "com/sap/ide/ui5/common/" },
							// the plug-in base class, loaded with the plug-in (the workbench bundles are not installed)
							{ AbstractUIPlugin.class, "org/eclipse/ui/plugin/AbstractUIPlugin" } })
					.toURI().toString());
			// Started only after all installs so each Require-Bundle finds its target; getBundles
			// also returns the already active system bundle.
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			// Loading this class again through the services bundle gives the static method the
			// framework's workspace, plug-in and JSDT classes rather than the runner's; an
			// exception inside arrives wrapped by invoke and fails the test.
			services.loadClass(UI5CoreLibInitializerTest.class.getName()).getMethod(method).invoke(null);
		} finally {
			// Waits up to ten seconds so the workspace and bundles shut down before the temporary
			// folder is deleted.
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** Runs inside the framework: the class path of a project with the Java nature, as the preview asks it; none before it has the nature. */
	public static void resolveClassPath() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");
		project.create(null);
		project.open(null);
		// Without any nature the helper returns no entries.
		assertEquals(0, new ClassPathHelper().getResolvedClassPathEntries(project).length);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IClasspathEntry[] entries = new ClassPathHelper().getResolvedClassPathEntries(project);
		// With the Java nature set, the first resolved entry is the project's own path, /app.
		assertEquals(project.getFullPath(), entries[0].getPath());
	}

	/** Runs inside the framework, loaded from the services bundle. */
	public static void addUI5Libs() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("lib");
		project.create(monitor);
		project.open(monitor);

		// Called twice: the include path must still hold the container only once, as checked
		// below.
		UI5CoreLibInitializer.addUI5LibsToJSIncludePath(project, monitor);
		UI5CoreLibInitializer.addUI5LibsToJSIncludePath(project, monitor);

		assertTrue(UI5CoreLibInitializer.hasUI5LibsOnJSIncludePath(project, monitor));
		IJavaScriptProject jsProject = JavaScriptCore.create(project);
		// The raw include path holds exactly the container entry, not the library files
		// themselves.
		assertArrayEquals(new IIncludePathEntry[] { JavaScriptCore.newContainerEntry(new org.eclipse.core.runtime.Path(UI5CoreLibInitializer.UI5_CONTAINER_ID)) },
				jsProject.getRawIncludepath());
		// The container is a system container whose one entry is sap-ui-core.js, as readme.txt is
		// no script; its bytes match the library bundle's, so the copy exists on disk.
		IJsGlobalScopeContainer container = JavaScriptCore.getJsGlobalScopeContainer(new org.eclipse.core.runtime.Path(UI5CoreLibInitializer.UI5_CONTAINER_ID), jsProject);
		assertEquals(IJsGlobalScopeContainer.K_SYSTEM, container.getKind());
		IIncludePathEntry[] libraries = container.getIncludepathEntries();
		assertEquals(1, libraries.length);
		assertEquals("sap-ui-core.js", libraries[0].getPath().lastSegment());
		assertEquals("var sap = {};", new String(Files.readAllBytes(libraries[0].getPath().toFile().toPath()), StandardCharsets.UTF_8));

		// Removing leaves the raw include path empty.
		UI5CoreLibInitializer.removeUI5LibsToJSIncludePath(project, monitor);
		assertEquals(0, jsProject.getRawIncludepath().length);
	}
}
