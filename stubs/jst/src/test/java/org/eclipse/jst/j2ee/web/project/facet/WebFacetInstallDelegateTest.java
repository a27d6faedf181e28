/*
 * Starts an Equinox framework from bundles on the class path plus jars packed at run time, then
 * runs the project creation inside it by reflection, so the asserts work on the framework's
 * workspace and facet registry.
 */
package org.eclipse.jst.j2ee.web.project.facet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.core.commands.Command;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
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
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.batch.BatchCompiler;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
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
 * The facets java and jst.web 2.5 installed together on a plain project, as a dynamic web project is made:
 * found through this module's plugin.xml by the faceted project framework, in an OSGi framework with the runtime,
 * resources and JDT bundles, the framework's Debian bundle and the component core stand-in; the project then
 * counts as a Java EE 5 web module.
 */
public class WebFacetInstallDelegateTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A bundle of the given classes folder's entries below the prefixes (its packages exported). */
	private File bundle(String name, String symbolicName, String requires, String pluginXml, Class<?> of, String... prefixes) throws Exception {
		File jar = folder.newFile(name + ".jar");
		Path location = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
		// A jar location is opened as a zip file system so its entries can be walked like a
		// classes folder, and the finally block closes it.
		FileSystem zip = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location, (ClassLoader) null);
		Path source = zip == null ? location : zip.getPath("/");
		Set<String> packages = new TreeSet<>();
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", symbolicName + ";singleton:=true");
		main.putValue("Bundle-Version", "1.0.0");
		main.putValue("Require-Bundle", requires);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(source)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				String entry = source.relativize(p).toString().replace(File.separatorChar, '/');
				if (Files.isRegularFile(p) && Arrays.stream(prefixes).anyMatch(entry::startsWith)) {
					out.putNextEntry(new JarEntry(entry));
					out.write(Files.readAllBytes(p));
					if (entry.endsWith(".class")) {
						// Each package holding a class is exported, e.g.
						// org/eclipse/jst/javaee/web/Servlet.class adds
						// org.eclipse.jst.javaee.web.
						packages.add(entry.substring(0, entry.lastIndexOf('/')).replace('/', '.'));
					}
				}
			}
			if (pluginXml != null) {
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(pluginXml.getBytes(StandardCharsets.UTF_8));
			}
			main.putValue("Export-Package", String.join(",", packages));
			out.putNextEntry(new JarEntry("META-INF/MANIFEST.MF"));
			manifest.write(out);
		} finally {
			if (zip != null) {
				zip.close();
			}
		}
		return jar;
	}

	@Test
	public void dynamicWebProjectGetsJavaAndWebFacets() throws Exception {
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		// JUnit and Hamcrest come from the runner's class loader, so a failed assert inside the
		// framework throws the AssertionError class the runner knows.
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class,
					IExtensionRegistry.class, IEclipsePreferences.class, IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class,
					Platform.class, Expression.class, IFileStore.class, ResourcesPlugin.class, Command.class, IDocument.class, BatchCompiler.class, JavaCore.class,
					IFacetedProject.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			String base = "org.eclipse.core.runtime,org.eclipse.core.resources";
			// the module core nature, not declared by stubs-wtp's plugin.xml yet
			context.installBundle(bundle("modulecore", "org.eclipse.wst.common.modulecore", base, "<plugin><extension id=\"ModuleCoreNature\" "
					+ "point=\"org.eclipse.core.resources.natures\"><runtime><run class=\"" + ModuleCoreNature.class.getName() + "\"/></runtime>"
					+ "</extension></plugin>", ComponentCore.class,
					"org/eclipse/wst/common/componentcore/").toURI().toString());
			Bundle jst = context.installBundle(bundle("jst", "org.eclipse.jst.stubs", base + ",org.eclipse.jdt.core,org.eclipse.wst.common.project.facet.core,"
					+ "org.eclipse.wst.common.modulecore", null, WebFacetInstallDelegate.class, "org/eclipse/jst/", "plugin.xml").toURI().toString());
			Bundle test = context.installBundle(bundle("test", "org.eclipse.jst.stubs.test", base + ",org.eclipse.jdt.core,org.eclipse.wst.common.project.facet.core,"
					+ "org.eclipse.wst.common.modulecore,org.eclipse.jst.stubs", null, WebFacetInstallDelegateTest.class, "org/eclipse/jst/").toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			// The class is loaded through the test bundle so its calls bind to the framework's
			// bundles; a failure arrives wrapped in InvocationTargetException.
			test.loadClass(WebFacetInstallDelegateTest.class.getName()).getMethod("createWebProject").invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	/** Runs inside the framework: adds the facets as a dynamic web project's creation does. */
	public static void createWebProject() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("web");
		project.create(monitor);
		project.open(monitor);

		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
		IFacetedProjectWorkingCopy workingCopy = facetedProject.createWorkingCopy();
		workingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet("java").getDefaultVersion());
		workingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"));
		workingCopy.commitChanges(monitor);

		assertTrue(project.hasNature(JavaCore.NATURE_ID));
		assertTrue(project.hasNature(ModuleCoreNature.MODULE_NATURE_ID));
		assertArrayEquals(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFolder("src").getFullPath()),
				JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) },
				JavaCore.create(project).getRawClasspath());
		IVirtualComponent component = ComponentCore.createComponent(project);
		assertEquals(project.getFolder("WebContent"), component.getRootFolder().getUnderlyingFolder());
		assertEquals(project.getFolder("src"), component.getRootFolder().getFolder("WEB-INF/classes").getUnderlyingFolder());
		String webXml = new String(project.getFile("WebContent/WEB-INF/web.xml").getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(webXml, webXml.contains("version=\"2.5\"") && webXml.contains("<display-name>web</display-name>"));

		assertEquals("jst.web", J2EEProjectUtilities.getJ2EEProjectType(project));
		assertEquals("2.5", J2EEProjectUtilities.getJ2EEProjectVersion(project));
		assertTrue(J2EEProjectUtilities.isDynamicWebProject(project) && J2EEProjectUtilities.isJEEProject(project));
		assertTrue(!J2EEProjectUtilities.isLegacyJ2EEProject(project) && !J2EEProjectUtilities.isEJBProject(project));
	}
}
