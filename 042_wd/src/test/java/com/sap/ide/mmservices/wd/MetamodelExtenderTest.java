package com.sap.ide.mmservices.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.ICoreModelExtender;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.dd.DDServicesPlugin;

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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.launch.EquinoxFactory;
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
 * The Web Dynpro and dictionary services plug-ins extending the metamodel core in an OSGi framework
 * on a workspace: the core finds the repository objects of a Web Dynpro component and of a model
 * (through the model services) with their providers, and the Web Dynpro root they hand out runs
 * with eventing on. The framework has the runtime, resources and Java core bundles, one bundle of
 * the project's classes under this part's plug-in id and the metamodel core and dictionary services
 * plug-ins, each with its activator and its part's plugin.xml.
 */
public class MetamodelExtenderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void coreFindsTheRepositoryObjectOfAComponent() throws Exception {
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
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
			Bundle parts = context.installBundle(partsBundle().toURI().toString());
			context.installBundle(pluginBundle("com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class).toURI().toString());
			context.installBundle(pluginBundle("com.sap.ide.mmservices.dd", DDServicesPlugin.class).toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			parts.loadClass(MetamodelExtenderTest.class.getName()).getMethod("findRepositoryObject").invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** Runs inside the framework. */
	public static void findRepositoryObject() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		project.create(monitor);
		project.open(monitor);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		project.getFolder("src").create(true, true, monitor);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) }, monitor);

		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		Metamodel metamodel = MetamodelManager.getMetamodel("Shop");
		WebDynproRoot root = null;
		for (ICoreModelExtender extender : MetamodelCoreEclipsePlugin.getDefault().getExtenders()) {
			if ("WebDynpro".equals(extender.getMetamodelName())) {
				root = (WebDynproRoot) extender.getRoot(metamodel);
			}
		}
		assertTrue(root.isEventingEnabled());
		SourcePathIdentifier source = manager.getSourcePathIdentifier(new Path(manager.getSourcePath()));
		Component component = root.createComponent("com.shop", "Cart", source);
		Model model = root.createModel("com.shop", "Orders", source);

		MMRepositoryObject object = MetamodelManager.getRepositoryObject(component, manager.getRepositoryObjectProvider());
		assertNotNull(object);
		assertEquals("com.shop.Cart", object.getName());
		assertEquals(component, object.getMDO(0));
		// a model is the model services' object
		object = MetamodelManager.getRepositoryObject(model, manager.getRepositoryObjectProvider());
		assertEquals("Model", object.getType());
		assertEquals(model, object.getMDO(0));
	}

	private File partsBundle() throws Exception {
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = new File(entry).getName();
			if (entry.contains("/webui/ide/") || entry.matches(".*/target/[^/]*\\.jar") || entry.endsWith("/target/classes") || entry.endsWith("/target/test-classes")
					|| name.startsWith("org.eclipse.ui.workbench-") || name.startsWith("org.eclipse.ui.ide-")
					|| name.startsWith("org.eclipse.jface-") || name.startsWith("org.eclipse.swt")) {
				classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(entry);
			}
		}
		Manifest manifest = manifest("com.sap.ide.mmservices.wd", WDServicesPlugin.class);
		Attributes main = manifest.getMainAttributes();
		main.putValue("Bundle-ClassPath", classPath.toString());
		main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.text,org.eclipse.jdt.core");
		main.putValue("Export-Package", MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + DDServicesPlugin.class.getPackage().getName());
		return bundle(manifest, pluginXml(WDServicesPlugin.class));
	}

	/** A plug-in of another part: its activator and extensions, its classes from the bundle of the parts. */
	private File pluginBundle(String id, Class<?> activator) throws Exception {
		Manifest manifest = manifest(id, activator);
		manifest.getMainAttributes().putValue("Require-Bundle", "org.eclipse.core.runtime,com.sap.ide.mmservices.wd");
		return bundle(manifest, pluginXml(activator));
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

	private File bundle(Manifest manifest, String pluginXml) throws Exception {
		File jar = File.createTempFile("bundle", ".jar", folder.getRoot());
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
