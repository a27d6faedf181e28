/*
 * Runs buildArchive inside the framework that Workspace.run starts. The test creates project Shop
 * and uses create to place a deployment descriptor, a runtime configuration, a mime file and a
 * class file. It then runs PARBuilder and opens the resulting Shop.ear. entries collects the names
 * of both the outer archive and the nested Shop.wda, read as a stream from the open ZipFile, and
 * the assertions check where each source file lands.
 */
package com.sap.ide.webdynpro.archivebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The archive build of a local Web Dynpro project: the EAR with the deployment descriptors in its
 * META-INF and the nested .wda with the portal application descriptor, the runtime configuration,
 * the mime files and the classes as app.jar.
 */
public class ArchiveBuildTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheEarWithTheWda() throws Exception {
		Workspace.run(folder.getRoot(), ArchiveBuildTest.class, "buildArchive");
	}

	private static void create(IProject project, String path) throws Exception {
		IFile file = project.getFile(path);
		// Segment 1 of the full path is the project, so folders start at segment 2. For example,
		// /Shop/gen_wdp/configuration/Components/shop.Cart/wdrr.xml has 6 segments, and i = 2..5
		// creates /Shop/gen_wdp through .../shop.Cart, each parent before its child.
		for (int i = 2; i < file.getFullPath().segmentCount(); i++) {
			IFolder parent = project.getWorkspace().getRoot().getFolder(file.getFullPath().uptoSegment(i));
			if (!parent.exists()) {
				parent.create(true, true, null);
			}
		}
		// Each file's content is its own path, so no file is empty.
		file.create(new ByteArrayInputStream(path.getBytes("UTF-8")), true, null);
	}

	private static Set<String> entries(InputStream in) throws Exception {
		// A TreeSet sorts the names, so failure messages list them in a stable order.
		Set<String> names = new TreeSet<>();
		// Closing the zip stream also closes the stream it wraps.
		try (ZipInputStream zip = new ZipInputStream(in)) {
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				names.add(e.getName());
			}
		}
		return names;
	}

	/** Runs inside the framework. */
	public static void buildArchive() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = Workspace.newProject("Shop", monitor);
		create(project, "gen_wdp/application.xml");
		create(project, "gen_wdp/wd.xml");
		create(project, "gen_wdp/portalapp.xml");
		create(project, "gen_wdp/configuration/Components/shop.Cart/wdrr.xml");
		create(project, "src/mimes/Components/shop.Cart/logo.gif");
		create(project, "bin/shop/Cart.class");

		assertTrue(new PARBuilder(project, monitor).run());

		File ear = project.getFile("Shop.ear").getLocation().toFile();
		try (ZipFile zip = new ZipFile(ear)) {
			// Outer names are read with a separate stream; the ZipFile stays open to reach the
			// nested archive.
			Set<String> names = entries(new java.io.FileInputStream(ear));
			assertTrue(names.toString(), names.contains("META-INF/application.xml"));
			assertTrue(names.toString(), names.contains("META-INF/wd.xml"));
			assertTrue(names.toString(), names.contains("Shop.wda"));
			// The nested .wda is read from its entry stream, without extracting it to disk.
			Set<String> wda = entries(zip.getInputStream(zip.getEntry("Shop.wda")));
			assertTrue(wda.toString(), wda.contains("PORTAL-INF/portalapp.xml"));
			assertTrue(wda.toString(), wda.contains("PORTAL-INF/webdynpro/Components/shop.Cart/wdrr.xml"));
			assertTrue(wda.toString(), wda.contains("Components/shop.Cart/logo.gif"));
			assertTrue(wda.toString(), wda.contains("PORTAL-INF/lib/app.jar"));
		}
	}
}
