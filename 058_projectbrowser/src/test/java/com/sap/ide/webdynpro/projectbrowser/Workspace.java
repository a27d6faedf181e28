package com.sap.ide.webdynpro.projectbrowser;

import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.project.WDRuntimeVariableClasspathInitializer;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.gde.internal.GdePlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ProcessBuilder.Redirect;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.Preferences;
import org.osgi.util.function.Function;
import org.osgi.util.promise.Promise;

/**
 * The Explorer's surroundings for the tests: an OSGi framework on a workspace in the given folder
 * with the runtime, resources and Java core bundles, one bundle of the project's own classes under
 * this part's plug-in id, and the plug-ins the Explorer's tree and actions call (metamodel core, Web
 * Dynpro project, generation, tool support model, service core, model framework), each with its activator and the
 * extensions of its part's plugin.xml (the bundle of the project's classes exports the packages of
 * the classes they name); the display on the X server that DISPLAY names (Xvfb).
 */
public class Workspace {

	private static final Class<?>[] PLUGINS = { MetamodelCoreEclipsePlugin.class, ArchiveBuilderPlugin.class,
			GenerationPlugin.class, TsmodelWebDynproPlugin.class, ServiceCorePlugin.class, GdePlugin.class };

	private static final String[] PLUGIN_IDS = { "com.sap.ide.metamodel.core", ArchiveBuilderPlugin.PLUGIN_ID,
			"com.sap.ide.webdynpro.generation", "com.sap.ide.webdynpro.tsmodel.application", "com.sap.ide.webdynpro.service.core",
			"com.tssap.selena.gde" };

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		startDisplay();
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", new File(folder, "framework").getPath());
		properties.put("osgi.instance.area", new File(folder, "workspace").toURI().toString());
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.apache.*,org.jdom,org.jdom.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class,
					IProgressMonitor.class, Job.class, IExtensionRegistry.class, IEclipsePreferences.class,
					IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class, Platform.class,
					Expression.class, IFileStore.class, ResourcesPlugin.class, IDocument.class,
					org.eclipse.core.commands.Command.class, org.eclipse.jdt.internal.compiler.batch.Main.class, JavaCore.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			Bundle parts = context.installBundle(partsBundle(folder).toURI().toString());
			for (int i = 0; i < PLUGINS.length; i++) {
				context.installBundle(pluginBundle(folder, PLUGIN_IDS[i], PLUGINS[i]).toURI().toString());
			}
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			parts.loadClass(of.getName()).getMethod(method).invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** A new Web Dynpro project: a Java project with the Web Dynpro folders and nature, as the project wizard makes it. */
	public static IProject newProject(String name, IProgressMonitor monitor) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(monitor);
		project.open(monitor);
		PARService.prepareProject(project);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(JavaCore.create(project), monitor);
		new WebDynproNatureAction(project).run(monitor);
		return project;
	}

	/** A new Web Dynpro project with one component (package com.shop) in its source folder. */
	public static Component newComponent(String project, String name) throws Exception {
		newProject(project, new NullProgressMonitor());
		WebDynproRoot root = MetamodelServices.getWebDynproRoot(project);
		root.createUIElementLibrary("com.sap.ide.webdynpro.uielementdefinitions", "Standard")
			.createUIElementContainerDefinition("TransparentContainer");
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root, name, "com.shop", source(project));
		run(service);
		return service.getCreatedComponent();
	}

	/** The project's source folder, where new development objects go. */
	public static SourcePathIdentifier source(String project) {
		MetamodelManager manager = MetamodelManager.getMetamodelManager(project);
		return manager.getSourcePathIdentifier(new Path(manager.getSourcePath()));
	}

	public static void run(IMMService service) {
		assertTrue(service.getErrorMessage(), service.canExecute());
		service.execute();
	}

	/** Starts Xvfb on DISPLAY unless an X server runs there. */
	private static void startDisplay() throws Exception {
		String name = System.getenv("DISPLAY");
		File socket = new File("/tmp/.X11-unix/X" + name.substring(name.indexOf(':') + 1));
		if (!socket.exists()) {
			Process xvfb = new ProcessBuilder("Xvfb", name).redirectErrorStream(true).redirectOutput(Redirect.DISCARD).start();
			Runtime.getRuntime().addShutdownHook(new Thread(xvfb::destroy));
			for (int i = 0; i < 100 && !socket.exists(); i++) {
				Thread.sleep(100);
			}
		}
	}

	private static File partsBundle(File folder) throws Exception {
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = new File(entry).getName();
			if (entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
					|| name.startsWith("org.eclipse.ui.workbench-") || name.startsWith("org.eclipse.ui.ide-")
					|| name.startsWith("org.eclipse.jface") || name.startsWith("org.eclipse.swt")
					|| name.startsWith("gef-") || name.startsWith("draw2d-") || name.startsWith("org.eclipse.debug.")) {
				classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
			}
		}
		java.util.Set<String> packages = new java.util.TreeSet<>();
		for (Class<?> plugin : PLUGINS) {
			packages.add(plugin.getPackage().getName());
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:class|delegate)=\"([\\w.]+)\\.\\w+\"").matcher(pluginXml(plugin));
			while (m.find()) {
				packages.add(m.group(1));
			}
		}
		String exports = String.join(",", packages);
		Manifest manifest = manifest(ProjectBrowserPlugin.class.getPackage().getName(), ProjectBrowserPlugin.class);
		Attributes main = manifest.getMainAttributes();
		main.putValue("Bundle-ClassPath", classPath.toString());
		main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.core.commands,org.eclipse.text,org.eclipse.jdt.core");
		main.putValue("Export-Package", exports);
		return bundle(folder, manifest, pluginXml(ProjectBrowserPlugin.class));
	}

	/** A plug-in of another part: its activator and extensions, its classes from the bundle of the parts. */
	private static File pluginBundle(File folder, String id, Class<?> activator) throws Exception {
		Manifest manifest = manifest(id, activator);
		manifest.getMainAttributes().putValue("Require-Bundle", "org.eclipse.core.runtime," + ProjectBrowserPlugin.class.getPackage().getName());
		return bundle(folder, manifest, pluginXml(activator));
	}

	private static Manifest manifest(String id, Class<?> activator) {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", id + ";singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		main.putValue("Bundle-Activator", activator.getName());
		return manifest;
	}

	private static File bundle(File folder, Manifest manifest, String pluginXml) throws Exception {
		File jar = File.createTempFile("bundle", ".jar", folder);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			if (pluginXml != null) {
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(pluginXml.getBytes("UTF-8"));
			}
		}
		return jar;
	}

	/** The plugin.xml of the part that holds the class; null if it has none. */
	private static String pluginXml(Class<?> of) throws Exception {
		URL part = of.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] { part }, null)) {
			URL xml = loader.getResource("plugin.xml");
			return xml == null ? null : new String(xml.openStream().readAllBytes(), "UTF-8");
		}
	}
}
