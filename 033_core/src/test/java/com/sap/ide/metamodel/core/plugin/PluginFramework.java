package com.sap.ide.metamodel.core.plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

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
 * The tests' OSGi framework on a workspace in the given folder: the runtime, resources and Java
 * core bundles and this plug-in (its activator), made of the project's classes on the test class
 * path; a static method of a test runs inside the plug-in.
 */
public final class PluginFramework {

	private PluginFramework() {
	}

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
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class,
					IExtensionRegistry.class, IEclipsePreferences.class, IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class,
					Platform.class, Expression.class, IFileStore.class, ResourcesPlugin.class, org.eclipse.jface.text.IDocument.class,
					org.eclipse.core.commands.Command.class, org.eclipse.jdt.internal.compiler.batch.Main.class, JavaCore.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			StringBuilder classPath = new StringBuilder();
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
				String name = new File(entry).getName();
				if (entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
						|| name.startsWith("org.eclipse.ui.workbench-") || name.startsWith("org.eclipse.jface-") || name.startsWith("org.eclipse.swt")) {
					classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
				}
			}
			Manifest manifest = new Manifest();
			Attributes main = manifest.getMainAttributes();
			main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			main.putValue("Bundle-ManifestVersion", "2");
			main.putValue("Bundle-SymbolicName", "com.sap.ide.metamodel.core");
			main.putValue("Bundle-Version", "1.0.0");
			main.putValue("Bundle-Activator", MetamodelCoreEclipsePlugin.class.getName());
			main.putValue("Bundle-ClassPath", classPath.toString());
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core");
			File jar = new File(folder, "core.jar");
			new JarOutputStream(new FileOutputStream(jar), manifest).close();
			Bundle core = context.installBundle(jar.toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			core.loadClass(of.getName()).getMethod(method).invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}
}
