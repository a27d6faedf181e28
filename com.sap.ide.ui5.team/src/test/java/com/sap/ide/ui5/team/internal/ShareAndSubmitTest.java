/*
 * Runs the team provider against a file-based system folder. inFramework creates that folder with
 * a file store and a transport setting and points a system property at it. It builds one bundle
 * from this part's classes, this test class, the upstream classes and a plugin.xml registering the
 * repository provider, and starts it in a fresh Equinox framework with the platform bundles. Each
 * test names a static method invoked through the team bundle's class loader with the system
 * folder. share prepares a project whose remote application already holds index.html, while
 * shareAndSubmit starts with the file only local.
 */
package com.sap.ide.ui5.team.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.adt.communication.resources.AdtRestResourceFactory;
import com.sap.adt.destinations.model.AdtDestinationDataFactory;
import com.sap.adt.destinations.model.IDestinationData;
import com.sap.ide.ui5.app.services.EclipseUI5ApplicationProject;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.team.internal.client.AfrClient;
import com.sap.ide.ui5.team.internal.client.IAfrFolder;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrContentSubmitter;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrSynchronizeElement;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrSynchronizeList;
import com.sap.ide.ui5.team.internal.subscriber.AfrRepositoryResourceVariantRemoteData;
import com.sap.ide.ui5.team.internal.subscriber.AfrResourceVariant;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.felix.scr.info.ScrInfo;
import org.eclipse.compare.rangedifferencer.IRangeComparator;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.team.core.RepositoryProvider;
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
 * Sharing a workspace project with the team provider and submitting a new file to the stand-in
 * ABAP system. Runs in an OSGi framework with the runtime, resources and team bundles and one
 * bundle built from the compiled classes of this part, its stub and its upstream parts.
 */
public class ShareAndSubmitTest {

	/**
	 * Fresh per test: holds the system folder, the built jar and the framework's storage,
	 * configuration and workspace.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Copies entries under prefix from the jar or class folder holding of; added records names
	 * already written across calls, since JarOutputStream rejects a second entry of the same name.
	 */
	private static void addClasses(JarOutputStream out, Set<String> added, Class<?> of, String prefix) throws Exception {
		File source = new File(of.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (source.isDirectory()) {
			try (Stream<Path> files = Files.walk(source.toPath())) {
				for (Path p : (Iterable<Path>) files::iterator) {
					String name = source.toPath().relativize(p).toString().replace(File.separatorChar, '/');
					// added.add is false for a name already written, which skips it; the first
					// copy of a name wins.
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
	public void sharedProjectSubmitsNewFileToTheSystem() throws Exception {
		inFramework("shareAndSubmit");
	}

	/** A file found by browsing the shared application folder on the system shows its content. */
	@Test
	public void fileOfTheSharedFolderLoadsItsContent() throws Exception {
		inFramework("browseAndLoad");
	}

	/** A shared project whose destination file is gone is still unshared. */
	@Test
	public void projectWithoutDestinationFileIsUnshared() throws Exception {
		inFramework("unshareWithoutDestination");
	}

	private void inFramework(String method) throws Exception {
		// The system folder systems/ABC, whose name matches systemConfiguration=ABC in the
		// destination data; the assertions read the application files from its
		// filestore/filestore-ui5-bsp folder.
		File systems = folder.newFolder("systems");
		File system = new File(systems, "ABC");
		new File(system, "filestore/filestore-ui5-bsp").mkdirs();
		// Sets recording=true for package ZPKG, in which the application is created; the submit
		// then expects the file to carry transport K900001.
		Files.write(new File(system, "transports.properties").toPath(),
				"package.ZPKG.recording=true\n".getBytes(StandardCharsets.UTF_8));
		// A JVM-wide property, so code inside the framework reads it too; each test sets it to its
		// own new folder before the framework starts.
		System.setProperty("com.sap.adt.systems", systems.getPath());

		Map<String, String> properties = new HashMap<>();
		properties.put("org.osgi.framework.storage", folder.newFolder("framework").getPath());
		properties.put("osgi.configuration.area", folder.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", folder.newFolder("workspace").toURI().toString());
		// Listed packages come from the application class loader, so JUnit's assertions are the
		// runner's classes and the UI classes need no bundles.
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,org.eclipse.ui,org.eclipse.ui.*,org.eclipse.jface,org.eclipse.jface.*,org.eclipse.swt,org.eclipse.swt.*");
		properties.put("osgi.parentClassloader", "app");
		Framework framework = new EquinoxFactory().newFramework(properties);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// declarative services first: the content type manager is a component
			for (Class<?> c : new Class<?>[] { Function.class, Promise.class, ComponentContext.class, ScrInfo.class, IProgressMonitor.class, Job.class, IExtensionRegistry.class, IEclipsePreferences.class,
					IContentTypeManager.class, IApplication.class, Preferences.class, EventAdmin.class, Platform.class, Expression.class,
					IFileStore.class, ResourcesPlugin.class, IRangeComparator.class, RepositoryProvider.class }) {
				context.installBundle(c.getProtectionDomain().getCodeSource().getLocation().toString());
			}
			// JarOutputStream writes this manifest as its first entry; the bundle exports nothing
			// because the test code runs inside it.
			Manifest manifest = new Manifest();
			Attributes main = manifest.getMainAttributes();
			main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			main.putValue("Bundle-ManifestVersion", "2");
			main.putValue("Bundle-SymbolicName", "com.sap.ide.ui5.team;singleton:=true");
			main.putValue("Bundle-Version", "1.0.0");
			main.putValue("Bundle-Activator", Activator.class.getName());
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.team.core,"
					+ "org.eclipse.core.expressions,org.eclipse.core.filesystem");
			File jar = folder.newFile("team.jar");
			Set<String> added = new HashSet<>();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				addClasses(out, added, Activator.class, "com/sap/ide/ui5/team/");
				addClasses(out, added, ShareAndSubmitTest.class, "com/sap/ide/ui5/team/");
				addClasses(out, added, AdtRestResourceFactory.class, "com/sap/adt/");
				addClasses(out, added, FileUtils.class, "com/sap/ide/ui5/common/");
				addClasses(out, added, EclipseUI5ApplicationProject.class, "com/sap/ide/ui5/app/");
				out.putNextEntry(new JarEntry("plugin.xml"));
				// Registers the provider under PROVIDER_ID at the team repository extension point,
				// with its class and type class, so the team core can create it for a mapped
				// project.
				out.write(("<plugin><extension point=\"org.eclipse.team.core.repository\"><repository id=\""
						+ AfrRepositoryProvider.PROVIDER_ID + "\" class=\"" + AfrRepositoryProvider.class.getName()
						+ "\" typeClass=\"" + AfrRepositoryProviderType.class.getName() + "\"/></extension></plugin>")
						.getBytes(StandardCharsets.UTF_8));
			}
			// Installed last so the bundles in its Require-Bundle are present; all resolve when
			// started below.
			Bundle team = context.installBundle(jar.toURI().toString());
			for (Bundle b : context.getBundles()) {
				b.start();
			}
			// Reloaded through the team bundle so the static method uses the framework's workspace
			// and team core; File is a JDK class, so the same folder object passes in.
			team.loadClass(ShareAndSubmitTest.class.getName()).getMethod(method, File.class).invoke(null, system);
		} finally {
			framework.stop();
			// Waits up to ten seconds so everything stops before the temporary folder is removed.
			framework.waitForStop(10000);
		}
	}

	/**
	 * UTF-8 bytes of s as a stream, for file contents and destination properties.
	 */
	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs inside the framework, loaded from the team bundle. */
	public static void shareAndSubmit(File system) throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		// Destination data read from properties text: its id, and systemConfiguration naming the
		// system folder ABC.
		IDestinationData destination = AdtDestinationDataFactory.createDestinationData(
				stream("id=com.sap.ide.ui5.team.app\nsystemConfiguration=ABC\n"));
		// the application is created on the system as the share wizard does
		AfrClient client = new AfrClient(destination);
		IAfrFolder root = client.getFolder(RepositoryType.UI5_BSP, org.eclipse.core.runtime.Path.EMPTY, monitor);
		// Creates application ZAPP in package ZPKG with transport K900001 below the repository's
		// root folder.
		IAfrFolder application = client.createFolder(root.getContentUri(), "ZAPP", "ZPKG", "My app", "K900001", monitor);

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");
		project.create(monitor);
		project.open(monitor);
		// index.html exists only in the workspace, so the submit has to create it on the system.
		IFile file = project.getFile("index.html");
		file.create(stream("<html/>"), true, monitor);

		ProjectConfigurer configurer = new ProjectConfigurer(project);
		configurer.setComponentPath(new org.eclipse.core.runtime.Path("ZAPP"));
		configurer.setRepository(RepositoryType.UI5_BSP);
		configurer.setRootContentUri(application.getContentUri());
		// Maps the project to the team provider for component ZAPP, with the application as its
		// root content.
		configurer.configureProject(monitor, destination);

		AfrRepositoryProvider provider = AfrRepositoryProvider.getAfrProvider(project);
		assertEquals(destination.getId(), provider.getDestinationData().getId());
		// The destination file is written into the project and marked team-private, which keeps it
		// out of team operations.
		assertTrue(project.getFile(AfrRepositoryProvider.DESTINATION_FILE_NAME).isTeamPrivateMember());

		AfrSynchronizeList list = new AfrSynchronizeList();
		// One synchronize element for the local file, with no remote counterpart.
		list.add(new AfrSynchronizeElement(file, null, 1, false));
		AfrContentSubmitter submitter = provider.getContentSubmitter(monitor);
		// Fills in transport data; K900001 is the transport ZAPP was created with.
		submitter.prepareSubmitList(list, monitor);
		assertEquals("K900001", list.get(0).getTransportData().getTransportRequestNumber());
		IStatus status = submitter.submit(list, monitor);
		assertTrue(status.toString(), status.isOK());
		// The submitted bytes land in the file store under the application folder.
		assertEquals("<html/>", new String(Files.readAllBytes(new File(system, "filestore/filestore-ui5-bsp/ZAPP/index.html").toPath()),
				StandardCharsets.UTF_8));
		// The application index lists the file name; trim drops surrounding line breaks.
		assertEquals("index.html", new String(Files.readAllBytes(new File(system, "appindex/ZAPP").toPath()), StandardCharsets.UTF_8).trim());
	}

	/** Shares a new project "app" with a new application ZAPP holding index.html; runs inside the framework. */
	private static IAfrFolder share(File system, IProgressMonitor monitor) throws Exception {
		IDestinationData destination = AdtDestinationDataFactory.createDestinationData(
				stream("id=com.sap.ide.ui5.team.app\nsystemConfiguration=ABC\n"));
		AfrClient client = new AfrClient(destination);
		IAfrFolder root = client.getFolder(RepositoryType.UI5_BSP, org.eclipse.core.runtime.Path.EMPTY, monitor);
		IAfrFolder application = client.createFolder(root.getContentUri(), "ZAPP", "ZPKG", "My app", "K900001", monitor);
		// Written straight into the file store, so the application already holds index.html while
		// the project gets no local copy.
		Files.write(new File(system, "filestore/filestore-ui5-bsp/ZAPP/index.html").toPath(), "<html/>".getBytes(StandardCharsets.UTF_8));

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");
		project.create(monitor);
		project.open(monitor);
		ProjectConfigurer configurer = new ProjectConfigurer(project);
		configurer.setComponentPath(new org.eclipse.core.runtime.Path("ZAPP"));
		configurer.setRepository(RepositoryType.UI5_BSP);
		configurer.setRootContentUri(application.getContentUri());
		configurer.configureProject(monitor, destination);
		return application;
	}

	public static void browseAndLoad(File system) throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IAfrFolder application = share(system, monitor);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");

		// Lists the remote children of the application at the project's root path: the one file
		// share wrote.
		List<AfrResourceVariant> children = new AfrRepositoryResourceVariantRemoteData(AfrRepositoryProvider.getAfrProvider(project), application)
				.getChildren(project.getFullPath(), monitor);
		assertEquals(1, children.size());
		// The variant's storage reads the content from the file store; try-with-resources closes
		// the stream.
		try (InputStream in = children.get(0).getStorage(monitor).getContents()) {
			assertEquals("<html/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	public static void unshareWithoutDestination(File system) throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		share(system, monitor);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("app");
		// Deleting the destination file leaves the project mapped but without the data the
		// provider reads.
		project.getFile(AfrRepositoryProvider.DESTINATION_FILE_NAME).delete(true, monitor);
		// a closed project drops its provider, so the reopened one reads its destination anew
		project.close(monitor);
		project.open(monitor);

		// unmap must still work when the reopened project finds no destination file, and leave no
		// provider behind.
		RepositoryProvider.unmap(project);
		assertNull(RepositoryProvider.getProvider(project));
	}
}
