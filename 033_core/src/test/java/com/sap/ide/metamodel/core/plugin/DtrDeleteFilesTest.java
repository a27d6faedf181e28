package com.sap.ide.metamodel.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.LocalRepository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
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
 * Deleting the files of a project shared with the source repository: a new file is deleted, a file
 * checked out for create is taken back out of the repository, and a file checked out for edit is
 * checked out for delete. Runs in an OSGi framework with the runtime and resources bundles and one
 * bundle built from this part's classes and the repository client stand-in.
 */
public class DtrDeleteFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void addClasses(JarOutputStream out, Set<String> added, Class<?> of, String prefix) throws Exception {
		File source = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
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
						out.write(jar.getInputStream(entry).readAllBytes());
					}
				}
			}
		}
	}

	@Test
	public void deletesFilesOfASharedProjectByTheirRepositoryState() throws Exception {
		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.eclipse.ui,org.eclipse.ui.*,org.eclipse.jface,org.eclipse.jface.*,org.eclipse.swt,org.eclipse.swt.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class, IExtensionRegistry.class, IEclipsePreferences.class,
					IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class, Platform.class, Expression.class,
					IFileStore.class, ResourcesPlugin.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			Manifest manifest = new Manifest();
			Attributes main = manifest.getMainAttributes();
			main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			main.putValue("Bundle-ManifestVersion", "2");
			main.putValue("Bundle-SymbolicName", "com.sap.ide.metamodel.core");
			main.putValue("Bundle-Version", "1.0.0");
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources");
			File jar = folder.newFile("core.jar");
			Set<String> added = new HashSet<>();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				addClasses(out, added, DtrHelper.class, "com/sap/ide/metamodel/core/");
				addClasses(out, added, DtrDeleteFilesTest.class, "com/sap/ide/metamodel/core/");
				addClasses(out, added, BluebirdPlugin.class, "com/tssap/");
			}
			Bundle core = context.installBundle(jar.toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			core.loadClass(DtrDeleteFilesTest.class.getName()).getMethod("deleteFiles").invoke(null);
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	private static IFile create(IProject project, String name) throws Exception {
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void deleteFiles() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("wd");
		project.create(monitor);
		project.open(monitor);
		BluebirdPlugin.getDefault().associateProjectWithDTR(project, "client");

		IVfsActivity activity = () -> null;
		LocalRepository repository = LocalRepository.getInstance();
		IFile fresh = create(project, "New.wdview");
		IFile created = create(project, "Created.wdview");
		repository.add(created.getLocation().toFile(), activity);
		IFile edited = create(project, "Edited.wdview");
		repository.add(edited.getLocation().toFile(), activity);
		repository.checkOut(edited.getLocation().toFile(), activity, "edit");

		DtrHelper.deleteFiles(project, Arrays.asList(new IFile[] { fresh, created, edited }), monitor);

		for (IFile file : new IFile[] { fresh, created, edited }) {
			assertFalse(file.getName(), file.getLocation().toFile().exists());
		}
		assertFalse(repository.isVersioned(created.getLocation().toFile()));
		assertNull(repository.getCheckOutPurpose(created.getLocation().toFile()));
		assertEquals("delete", repository.getCheckOutPurpose(edited.getLocation().toFile()));
	}
}
