package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDevelopmentConfiguration;

/**
 * "Synchronize DC Projects" on a configuration as the views hold it after the pool of
 * configurations was read again (as the new-DC wizard and every start do): the DC projects made
 * before are found as the configuration's and read again from their folders. Runs in an OSGi
 * framework with a workspace.
 */
public class SynchronizeDCProjectsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void refreshesTheProjectsOfAConfigurationReadAgain() throws Exception {
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, SynchronizeDCProjectsTest.class, "synchronize", folder.newFolder("LocalDevelopment").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void synchronize(String root) throws Throwable {
		DCProjectCreationTest.fill(DCProjectCreationTest.configuration(root), "shop/cart");
		// This is a second configuration instance read from root, not the one fill used, as the
		// views hold it after the pool was read again.
		IDevelopmentConfiguration readAgain = DevelopmentConfigurationFactory.getInstance().getDevelopmentConfigurationInstance(root, null, true, null);
		// The file goes into the DC's folder on disk, past the workspace, so only a refresh of the
		// project can show it.
		Files.write(new File(root, "LocalDevelopment_MyComponents/example.com/shop~cart/outside.txt").toPath(), new byte[0]);

		ProjectConsistencyManager.getInstance(readAgain).synchronizeProjects(new NullProgressMonitor());

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com");
		// This holds only if synchronizing matched the project to this instance and refreshed it
		// from disk.
		assertTrue(project.getFile("outside.txt").exists());
	}
}
