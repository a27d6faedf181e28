/*
 * Drives AfrClient against an ABAP system laid out as files in a temporary folder. setUpSystem
 * writes the system's file store, runtime version and transport settings, logs the destination on
 * and builds a fresh client for each test. createApplication makes the application folder ZAPP
 * with one index.html through the client, recording both on request K900001. The first test then
 * updates, reads back, lists, checks transport data and refreshes the app index. The second test
 * expects refusals for a stale ETag, a missing request and deleting a non-empty folder without the
 * flag set.
 */
package com.sap.ide.ui5.team.internal.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.adt.destinations.logon.AdtLogonServiceFactory;
import com.sap.adt.destinations.model.AdtDestinationDataFactory;
import com.sap.adt.destinations.model.IDestinationData;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrTransportData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Version;

/** Submitting changes of an application to the file store of the stand-in ABAP system. */
public class AfrClientTest {

	/**
	 * JUnit makes a new root before each test and deletes it afterwards, so files written by one
	 * test never reach the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final NullProgressMonitor monitor = new NullProgressMonitor();

	/**
	 * Kept so tests can look at the written files directly, bypassing the client.
	 */
	private File system;

	private AfrClient client;

	@Before
	public void setUpSystem() throws Exception {
		System.setProperty("com.sap.adt.systems", folder.getRoot().getPath());
		// The folder name ABC matches systemConfiguration in the destination data below.
		system = folder.newFolder("ABC");
		new File(system, "filestore/filestore-ui5-bsp").mkdirs();
		Files.write(new File(system, "filestore/ui5-rt-version").toPath(), "1.38.5".getBytes(StandardCharsets.UTF_8));
		// Package ZPKG is marked as recording with layer ZLAY, which is why the transport check
		// later reports the change as transport relevant.
		Files.write(new File(system, "transports.properties").toPath(),
				"package.ZPKG.recording=true\npackage.ZPKG.layer=ZLAY\n".getBytes(StandardCharsets.UTF_8));
		IDestinationData destination = AdtDestinationDataFactory.createDestinationData(
				stream("id=com.sap.ide.ui5.team.app\nsystemConfiguration=ABC\n"));
		// Failing here stops the test in setup instead of with a later, less clear error from the
		// client.
		assertTrue(AdtLogonServiceFactory.createLogonService().ensureLoggedOn(destination, null, monitor).isOK());
		client = new AfrClient(destination);
	}

	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(InputStream in) throws Exception {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private IAfrFile createApplication() throws CoreException {
		// Exactly one repository type, UI5_BSP, is expected.
		assertEquals(Collections.singletonList(RepositoryType.UI5_BSP), client.getSupportedRepositories(monitor));
		// Path.EMPTY selects the repository root, whose content URI is the parent of the new
		// application folder.
		IAfrFolder root = client.getFolder(RepositoryType.UI5_BSP, Path.EMPTY, monitor);
		IAfrFolder application = client.createFolder(root.getContentUri(), "ZAPP", "ZPKG", "My app", "K900001", monitor);
		return client.createFile(application, "index.html", stream("<html/>"), "UTF-8", false, "K900001", monitor);
	}

	@Test
	public void submitsChangesAndRefreshesTheAppIndex() throws Exception {
		assertEquals(new Version(1, 38, 5), client.getRuntimeVersion(monitor));
		IAfrFile file = createApplication();
		// Paths are relative to the repository root, so the file sits at /ZAPP/index.html.
		assertEquals(new Path("/ZAPP/index.html"), file.getFullPath());

		// The ETag from creation is passed as the version being changed; the new ETag must differ
		// from it.
		IAfrFile changed = client.update(file.getContentUri(), file.getETag(), stream("<html>v2</html>"), "UTF-8", false, "K900001", monitor);
		assertNotEquals(file.getETag(), changed.getETag());
		assertEquals("<html>v2</html>", read(client.getContent(changed.getContentUri(), null, null, monitor).getContent()));

		IAfrFolder application = client.getFolder(RepositoryType.UI5_BSP, new Path("ZAPP"), monitor);
		assertEquals("index.html", application.getChildren().get(0).getName());
		// The listing must show the ETag of the update, not the one from creation.
		assertEquals(changed.getETag(), application.getChildren().get(0).getETag());

		// The raw transport check result is wrapped so package, request and relevance can be read.
		AfrTransportData transport = new AfrTransportData(client.transportCheck(changed.getContentUri()));
		assertEquals("ZPKG", transport.getPackageName());
		assertEquals("K900001", transport.getTransportRequestNumber());
		assertTrue(transport.isTransportRelevant());

		IStatus index = client.updateAppIndex(changed.getAppIndexUri(), monitor);
		// The status message is the assertion text, so a failed refresh shows its reason.
		assertTrue(index.getMessage(), index.isOK());
		// trim drops surrounding whitespace or line ends that the index file may hold.
		assertEquals("index.html", read(new java.io.FileInputStream(new File(system, "appindex/ZAPP"))).trim());
	}

	@Test
	public void staleETagMissingRequestAndNonEmptyFolderAreRefused() throws Exception {
		IAfrFile file = createApplication();
		// After this update, the ETag from creation is stale.
		IAfrFile changed = client.update(file.getContentUri(), file.getETag(), stream("v2"), "UTF-8", false, "K900001", monitor);
		try {
			client.update(file.getContentUri(), file.getETag(), stream("v3"), "UTF-8", false, "K900001", monitor);
			fail("stale ETag accepted");
		} catch (ConflictingChangeException e) {
			// The conflict carries the ETag now stored, which is the one the successful update
			// returned.
			assertEquals(changed.getETag(), e.getRemoteETag());
		}
		try {
			// Uses the current ETag, so only the null transport request can be refused.
			client.update(file.getContentUri(), changed.getETag(), stream("v3"), "UTF-8", false, null, monitor);
			fail("change without transport request accepted");
		} catch (CoreException e) {
			assertTrue(e.getStatus().getException().getMessage().contains("requires a transport request"));
		}
		IAfrFolder application = client.getFolder(RepositoryType.UI5_BSP, new Path("ZAPP"), monitor);
		try {
			client.delete(application.getContentUri(), "*", "K900001", false, monitor);
			fail("non-empty folder deleted");
		} catch (CoreException e) {
			// A refused delete must leave the file on disk.
			assertTrue(new File(system, "filestore/filestore-ui5-bsp/ZAPP/index.html").isFile());
		}
		// With the last flag true, the non-empty folder is deleted, and afterwards it cannot be
		// found.
		client.delete(application.getContentUri(), "*", "K900001", true, monitor);
		assertEquals(null, client.getResource(RepositoryType.UI5_BSP, new Path("ZAPP"), monitor));
	}
}
