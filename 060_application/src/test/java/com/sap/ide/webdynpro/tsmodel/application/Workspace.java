package com.sap.ide.webdynpro.tsmodel.application;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.project.WDRuntimeVariableClasspathInitializer;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.gde.internal.GdePlugin;

import java.io.File;
import java.io.FileOutputStream;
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
 * An OSGi framework on a workspace in the given folder, with the runtime, resources and Java core
 * bundles, one bundle of the project's own classes (this part, the parts and stubs it uses, the
 * tests, the workbench classes and GEF) under the plug-in id of this part, and the plug-ins whose
 * extensions a Web Dynpro project and its diagrams need (project nature, generation builder,
 * metamodel core, diagram framework), each with its activator and the extensions of its plugin.xml.
 */
public class Workspace {

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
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
			context.installBundle(pluginBundle(folder, ArchiveBuilderPlugin.PLUGIN_ID, ArchiveBuilderPlugin.class).toURI().toString());
			context.installBundle(pluginBundle(folder, "com.sap.ide.webdynpro.generation", GenerationPlugin.class).toURI().toString());
			context.installBundle(pluginBundle(folder, "com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class).toURI().toString());
			context.installBundle(pluginBundle(folder, GdePlugin.PLUGIN_ID, GdePlugin.class).toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			parts.loadClass(of.getName()).getMethod(method).invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** A Web Dynpro project as the project wizard makes it: a Java project with the Web Dynpro folders and nature. */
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

	private static File partsBundle(File folder) throws Exception {
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = new File(entry).getName();
			if (entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
					|| name.startsWith("org.eclipse.ui.workbench-") || name.startsWith("org.eclipse.ui.ide-")
					|| name.startsWith("org.eclipse.jface-") || name.startsWith("org.eclipse.swt")
					|| name.startsWith("gef-") || name.startsWith("draw2d-")) {
				classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
			}
		}
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", "com.sap.ide.webdynpro.tsmodel.application;singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		main.putValue("Bundle-Activator", TsmodelWebDynproPlugin.class.getName());
		main.putValue("Bundle-ClassPath", classPath.toString());
		main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.core.commands,org.eclipse.text,org.eclipse.jdt.core");
		main.putValue("Export-Package", ArchiveBuilderPlugin.class.getPackage().getName() + "," + GenerationPlugin.class.getPackage().getName()
				+ "," + MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + GdePlugin.class.getPackage().getName()
				+ ",com.sap.ide.webdynpro.archivebuilder.project,com.sap.ide.webdynpro.generation.eclipse,com.tssap.selena.gde.internal,com.tssap.selena.ui.multipageview");
		return bundle(folder, manifest, pluginXml(TsmodelWebDynproPlugin.class));
	}

	/** A plug-in of another part: its activator and extensions, its classes from the bundle of the parts. */
	private static File pluginBundle(File folder, String id, Class<?> activator) throws Exception {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", id + ";singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		main.putValue("Bundle-Activator", activator.getName());
		main.putValue("Require-Bundle", "org.eclipse.core.runtime,com.sap.ide.webdynpro.tsmodel.application");
		return bundle(folder, manifest, pluginXml(activator));
	}

	private static File bundle(File folder, Manifest manifest, String pluginXml) throws Exception {
		File jar = File.createTempFile("bundle", ".jar", folder);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			out.putNextEntry(new JarEntry("plugin.xml"));
			out.write(pluginXml.getBytes("UTF-8"));
		}
		return jar;
	}

	/** The plugin.xml of the part that holds the class. */
	private static String pluginXml(Class<?> of) throws Exception {
		URL part = of.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] { part }, null)) {
			return new String(loader.getResource("plugin.xml").openStream().readAllBytes(), "UTF-8");
		}
	}
}
