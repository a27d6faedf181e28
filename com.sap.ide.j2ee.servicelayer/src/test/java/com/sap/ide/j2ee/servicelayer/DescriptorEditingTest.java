/*
 * Checks, inside an OSGi framework on a temporary workspace, the edit cycle of a web module's
 * deployment descriptor. A change to the web app model is refused before startEditing, is dropped
 * by stopEditing without commitContents, and is written to the descriptor file after
 * commitContents.
 */
package com.sap.ide.j2ee.servicelayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.servicelayer.creation.project.IWebModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.J2eeProjectCreationFactory;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;

/** The editing rules of the deployment descriptors that the models change. */
public class DescriptorEditingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void changesNeedEditingAndCommit() throws Exception {
		// Workspace.run finds the method by this name and calls it inside the framework, so
		// editWebXml must stay public and static and keep this name.
		Workspace.run(folder.getRoot(), DescriptorEditingTest.class, "editWebXml");
	}

	/** A change outside editing is refused, one not committed is dropped, a committed one is written. */
	public static void editWebXml() throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IWebModuleProjectCreation creation = J2eeProjectCreationFactory.createWebModuleProjectObject(25, "shop");
		creation.createNewProject(monitor);
		IWebApp webApp = J2eeProjectManager.getWebModule50(creation.getNewProject()).getWebApp();
		String[] before = webApp.getWelcomeFiles();
		try {
			webApp.addWelcomeFile("start.html", monitor);
			fail("changed without editing");
		} catch (J2EEException expected) {
		}

		webApp.startEditing(monitor);
		webApp.addWelcomeFile("start.html", monitor);
		webApp.stopEditing(monitor);
		// stopEditing without a commit drops the added welcome file, so the list equals the one
		// read before editing.
		assertArrayEquals(before, webApp.getWelcomeFiles());

		webApp.startEditing(monitor);
		webApp.addWelcomeFile("start.html", monitor);
		// The commit comes before stopEditing, since stopEditing alone drops the change, as shown
		// above.
		webApp.commitContents(monitor);
		webApp.stopEditing(monitor);
		// Reads the written descriptor back as UTF-8 to look for the new element.
		String written = new String(webApp.getDeploymentDescriptorFile().getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(written, written.contains("<welcome-file>start.html</welcome-file>"));
	}
}
