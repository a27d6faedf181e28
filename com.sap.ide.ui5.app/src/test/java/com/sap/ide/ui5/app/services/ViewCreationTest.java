/*
 * Each test starts a fresh Equinox framework whose storage, configuration and workspace areas lie
 * in temporary folders, so the workspace starts empty for every run. The steps run in a fixed
 * order: the library bundles are installed from the locations their classes were loaded from, then
 * a test bundle jar is packed and installed, then every bundle is started, and finally a static
 * test method is invoked on the copy of this class that the test bundle loaded. That copy sees the
 * workspace and the plugin.xml contributions through OSGi, which the copy loaded by JUnit does
 * not. The framework is stopped in a finally block.
 */
package com.sap.ide.ui5.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.ui5.app.wizards.ViewModel;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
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
 * Creating an XML view with its controller in a UI5 application project of the workspace, as the
 * new view wizard does, and adding the web app nature, as the application facet's install delegate
 * does. Runs in an OSGi framework with the runtime and resources bundles and one bundle built from
 * the compiled classes and plugin.xml of this part, its upstream parts and the web tools stub.
 */
public class ViewCreationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Copies every regular file whose relative name starts with prefix from the code source of the
	 * given class into the jar, whether that source is a class folder or a jar. The added set is
	 * shared across calls and skips names already written, because a JarOutputStream throws on a
	 * duplicate entry name; the test classes and the main classes share the prefix
	 * com/sap/ide/ui5/app/.
	 */
	private static void addClasses(JarOutputStream out, Set<String> added, Class<?> of, String prefix) throws Exception {
		File source = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
					// Jar entry names always use '/', so on Windows the separators of the relative
					// path are replaced.
					String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
					if (name.startsWith(prefix) && Files.isRegularFile(p) && added.add(name)) {
						out.putNextEntry(new JarEntry(name));
						out.write(Files.readAllBytes(p));
					}
				}
			}
		} else {
			try (JarFile jar = new JarFile(source)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					if (entry.getName().startsWith(prefix) && !entry.isDirectory() && added.add(entry.getName())) {
						out.putNextEntry(new JarEntry(entry.getName()));
						// The entry's input stream is read fully and not closed here; closing the
						// JarFile at the end of the try releases it.
						out.write(jar.getInputStream(entry).readAllBytes());
					}
				}
			}
		}
	}

	@Test
	public void createsXmlViewAndControllerAndPlacesViewInIndex() throws Exception {
		runInFramework("createView");
	}

	@Test
	public void addsTheWebAppNature() throws Exception {
		runInFramework("addWebAppNature");
	}

	/** Runs the given static method of this class inside the framework, loaded from the test bundle. */
	private void runInFramework(String method) throws Exception {
		// The properties set up the framework before it is created, so they have to be complete
		// before newFramework is called.
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		// Boot delegation takes JUnit and Hamcrest from the application class loader, so an
		// AssertionError thrown inside the framework is the same class the JUnit runner catches.
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// Each class stands for the bundle that holds it; its code source location is that
			// bundle's jar, which is installed as is.
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class,
					IExtensionRegistry.class, IEclipsePreferences.class, IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class,
					Platform.class, Expression.class, IFileStore.class, ResourcesPlugin.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			Manifest manifest = new Manifest();
			Attributes main = manifest.getMainAttributes();
			main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			main.putValue("Bundle-ManifestVersion", "2");
			main.putValue("Bundle-SymbolicName", "com.sap.ide.ui5.app.test;singleton:=true");
			main.putValue("Bundle-Version", "1.0.0");
			// The test bundle needs only these two bundles, which give access to the workspace and
			// the extension registry.
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources");
			File jar = folder.newFile("app.jar");
			Set<String> added = new HashSet<>();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				addClasses(out, added, ViewCreationTest.class, "com/sap/ide/ui5/app/");
				addClasses(out, added, ViewCreationService.class, "com/sap/ide/ui5/app/");
				// With plugin.xml as the prefix, only that root file of the main classes' location
				// is copied, so the bundle carries the extensions of this part.
				addClasses(out, added, ViewCreationService.class, "plugin.xml");
				addClasses(out, added, AbstractService.class, "com/sap/ide/ui5/services/");
				addClasses(out, added, FileUtils.class, "com/sap/ide/ui5/common/");
				addClasses(out, added, ComponentCore.class, "org/eclipse/wst/common/componentcore/");
			}
			Bundle app = context.installBundle(jar.toURI().toString());
			// Every installed bundle is started, the framework bundle included, so that the
			// runtime and resources bundles are active before the test method uses the workspace.
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			// The class is loaded through the test bundle, not through the JUnit class loader, and
			// the static method is called with a null target; a failure inside arrives wrapped in
			// an InvocationTargetException.
			app.loadClass(ViewCreationTest.class.getName()).getMethod(method).invoke(null);
		} finally {
			framework.stop();
			// Waits at most 10000 milliseconds for the framework to stop before the next test
			// creates a new one.
			framework.waitForStop(10000);
		}
	}

	private static void create(IFile file, String content) throws Exception {
		// Passing true as the force flag lets the file be created even if the workspace is out of
		// sync with the disk.
		file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	private static String read(IFile file) throws Exception {
		// FileUtils reads the contents as UTF-8 and closes the stream.
		return FileUtils.convertStreamToString(file.getContents());
	}

	/** Runs inside the framework, loaded from the test bundle. */
	public static void addWebAppNature() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");
		// The project has to be created and opened before a nature can be added to it.
		project.create(null);
		project.open(null);
		new UI5WebAppNature_ProjectMaintenanceHelper().addToProject(project, new NullProgressMonitor());
		assertTrue(project.hasNature("com.sap.ide.ui5.app.plugin.webappnature"));
	}

	/** Runs inside the framework, loaded from the test bundle. */
	public static void createView() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		// a web project whose web content lies in "web", as its component file says
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop");
		project.create(monitor);
		project.open(monitor);
		// The component file maps the deploy path "/" to the folder "/web", which makes "web" the
		// web content root that the service resolves against.
		create(project.getFile(".settings/org.eclipse.wst.common.component"), "<project-modules id=\"moduleCoreId\"><wb-module deploy-name=\"shop\">"
				+ "<wb-resource deploy-path=\"/\" source-path=\"/web\" tag=\"defaultRootSource\"/></wb-module></project-modules>");
		project.getFolder("web").create(true, true, monitor);
		// The index page holds only a script with this marker line, and the test expects the view
		// to be placed into this page.
		create(project.getFile("web/index.html"), "<script>\n//add view coding here\n</script>");

		EclipseUI5ApplicationProject application = new EclipseUI5ApplicationProject(project);
		ViewModel model = new ViewModel();
		model.setProject(project);
		model.setFolderName("web/shop/cart");
		model.setViewName("Cart");
		model.setViewKind("XML");
		model.setCreateController(true);
		// The model's message is put into the assertion text, so a failing validation shows why
		// the model was invalid.
		assertTrue(String.valueOf(model.getMessage()), model.isValid());

		ViewCreationService service = new ViewCreationService(application, model, monitor, false);
		service.execute();
		// A null message and an OK status both count as success.
		assertTrue(String.valueOf(service.getMessage()), service.getMessage() == null || service.getMessage().isOK());

		IFile view = project.getFile("web/shop/cart/Cart.view.xml");
		assertEquals(view, service.getViewFile());
		// The controller name follows from the folder's path below the web content root:
		// "web/shop/cart" minus "web" gives "shop/cart", which with the view name becomes
		// "shop.cart.Cart".
		assertTrue(read(view).contains("controllerName=\"shop.cart.Cart\""));
		assertTrue(read(project.getFile("web/shop/cart/Cart.controller.js")).contains("shop.cart.Cart"));
		String index = read(project.getFile("web/index.html"));
		assertTrue(index, index.contains("viewName:\"shop.cart.Cart\", type:sap.ui.core.mvc.ViewType.XML"));
	}
}
