package com.sap.ide.j2ee.servicelayer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.expressions.Expression;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.core.search.SearchPlugin;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.validation.ValidationFramework;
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
import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDelegate;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.Preferences;
import org.osgi.util.function.Function;
import org.osgi.util.promise.Promise;

/**
 * An OSGi framework on a workspace in the given folder, with the runtime, resources, Java core,
 * faceted project, data model and validation bundles, and one bundle of the project's own classes (this part, the stubs it
 * uses, the tests, the workbench and the other WTP classes) under the plug-in id of this part,
 * with the extensions of this part's plugin.xml and of the JST and WTP stand-ins.
 */
public class Workspace {

	/** Classes of the bundles of the faceted project, data model and validation frameworks and what they require. */
	private static final Class<?>[] WTP = { IFacetedProject.class, IDataModel.class, IEnvironment.class, SearchPlugin.class,
			ValidationFramework.class, EObject.class, URI.class };

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", new File(folder, "framework").getPath());
		properties.put("osgi.instance.area", new File(folder, "workspace").toURI().toString());
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.apache.*");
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
			// the OSGi utilities that the WST environment bundle requires: it uses none of their classes
			context.installBundle(bundle(folder, "org.eclipse.osgi.util;bundle-version=3.7.300", null, null).toURI().toString());
			for (Class<?> c : WTP) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			Bundle parts = context.installBundle(partsBundle(folder).toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			parts.loadClass(of.getName()).getMethod(method).invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	private static File partsBundle(File folder) throws Exception {
		Set<String> bundles = new HashSet<>();
		for (Class<?> c : WTP) {
			bundles.add(c.getProtectionDomain().getCodeSource().getLocation().getPath());
		}
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = new File(entry).getName();
			if (!bundles.contains(entry) && (entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
					|| name.startsWith("eclipse-") || name.startsWith("org.eclipse.ui") || name.startsWith("org.eclipse.jface")
					|| name.startsWith("org.eclipse.swt") || name.startsWith("org.eclipse.emf") || name.startsWith("org.eclipse.e4")
					|| name.startsWith("org.eclipse.jdt.ui") || name.startsWith("org.eclipse.jdt.core.manipulation") || name.startsWith("org.eclipse.jdt.apt")
					|| name.startsWith("org.eclipse.ltk") || name.startsWith("icu4j"))) {
				classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
			}
		}
		return bundle(folder, "com.sap.ide.j2ee.servicelayer", classPath.toString(), "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.core.commands,org.eclipse.core.expressions,"
				+ "org.eclipse.text,org.eclipse.jdt.core,org.eclipse.wst.common.project.facet.core,"
				+ "org.eclipse.wst.common.frameworks,org.eclipse.wst.validation,org.eclipse.emf.ecore");
	}

	/** A bundle of that name (and version), with this part's activator, class path and the plugin.xml of this part and the stand-ins when it requires bundles. */
	private static File bundle(File folder, String name, String classPath, String requires) throws Exception {
		String[] nameAndVersion = name.split(";bundle-version=");
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", nameAndVersion[0] + ";singleton:=true");
		main.putValue("Bundle-Version", nameAndVersion.length > 1 ? nameAndVersion[1] : "1.0.0");
		if (requires != null) {
			main.putValue("Bundle-Activator", ServicelayerPlugin.class.getName());
			main.putValue("Bundle-ClassPath", classPath);
			main.putValue("Require-Bundle", requires);
		}
		File jar = File.createTempFile("bundle", ".jar", folder);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			if (requires == null) {
				return jar;
			}
			copyResources(out);
			out.putNextEntry(new JarEntry("plugin.xml"));
			out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>" + extensions(ServicelayerPlugin.class)
					+ extensions(WebFacetInstallDelegate.class) + extensions(ComponentCore.class) + "</plugin>").getBytes("UTF-8"));
		}
		return jar;
	}

	/** The templates and schemas of this part, which it reads as entries of its bundle. */
	private static void copyResources(JarOutputStream out) throws Exception {
		Path location = Paths.get(ServicelayerPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (FileSystem zip = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location, (ClassLoader) null);
				Stream<Path> files = Files.walk(zip == null ? location : zip.getPath("/"))) {
			Path root = zip == null ? location : zip.getPath("/");
			for (Path p : (Iterable<Path>) files::iterator) {
				String entry = root.relativize(p).toString().replace(File.separatorChar, '/');
				if (Files.isRegularFile(p) && (entry.startsWith("model/") || entry.startsWith("sapj2ee/") || entry.startsWith("templates/"))) {
					out.putNextEntry(new JarEntry(entry));
					out.write(Files.readAllBytes(p));
				}
			}
		}
	}

	/** The extensions and extension points of the plugin.xml of the part that holds the class. */
	private static String extensions(Class<?> of) throws Exception {
		URL part = of.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] { part }, null)) {
			String xml = new String(loader.getResource("plugin.xml").openStream().readAllBytes(), "UTF-8");
			return xml.substring(xml.indexOf('>', xml.indexOf("<plugin")) + 1, xml.lastIndexOf("</plugin>"));
		}
	}
}
