package com.sap.ide.eclipse.component.provider.actions.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.WorkbenchBundles;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;

/**
 * The work of the sync action after its selection dialog (its workspace operation) and the DC
 * build it runs on synced DCs, on a component of the local configuration of this machine: the
 * stand-in's refusals (no repository, no build server here) reach the action's list of errors,
 * which it shows the user. Runs in an OSGi framework with a workspace.
 */
public class SyncAndBuildTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void syncAndBuildReportTheRefusalsOfTheStandIn() throws Exception {
		// The folder made here becomes the configuration root that syncAndBuild receives inside
		// the framework.
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DcCreateProjectAction.class, SyncAndBuildTest.class, "syncAndBuild", folder.newFolder("LocalDevelopment").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void syncAndBuild(String root) throws Throwable {
		// The definition has to be in the root before the factory reads it. It declares the one
		// compartment the component is created in below.
		Files.write(new File(root, ".confdef").toPath(), ("<development-configuration name=\"LocalDevelopment\"><caption>Local Development</caption>"
			+ "<compartment name=\"LocalDevelopment_MyComponents\" sc-name=\"MyComponents\" sc-vendor=\"example.com\"/></development-configuration>")
			.getBytes(StandardCharsets.UTF_8));
		IDevelopmentConfiguration conf = DevelopmentConfigurationFactory.getInstance().getDevelopmentConfigurationInstance(root, null, true, null);
		// The vendor and name given here are the ones the expected sync message names as
		// example.com/shop/cart.
		conf.createLocalComponent("LocalDevelopment_MyComponents", "example.com", "shop/cart", null, null);
		// The configuration holds only the component just created, so it is the first node.
		IDevelopmentComponentNode node = (IDevelopmentComponentNode) conf.getDevelopmentComponentNodes().get(0);

		List exceptions = new ArrayList();
		List selected = new ArrayList(Collections.singletonList(node));
		// The one-node list is passed for both list parameters, and the operation runs with a
		// monitor that reports nowhere.
		new DcSyncAndCreateProjectOperation(new DCSyncSourcesAction(), false, "Sync DC Sources", selected, selected, exceptions,
			false, false, new ArrayList(), new ArrayList(), null, new ArrayList()).run(new NullProgressMonitor());
		// The refused sync arrives as one entry in the list rather than as an exception thrown out
		// of run.
		assertEquals(1, exceptions.size());
		assertTrue(exceptions.get(0) instanceof SyncException);
		assertEquals("no repository on this machine holds example.com/shop/cart", ((Throwable) exceptions.get(0)).getMessage());

		// The list is cleared so that the count below holds only what the build adds.
		exceptions.clear();
		Map buildMap = new HashMap();
		// The one DC to build is mapped to an empty list.
		buildMap.put(node, new ArrayList());
		DcCreateProjectAction.buildDCs(buildMap, new NullProgressMonitor(), exceptions);
		assertEquals(1, exceptions.size());
		assertTrue(exceptions.get(0) instanceof DevConfigException);
		// Only the start of the message is fixed. The message also serves as the assertion text,
		// so a mismatch shows it.
		assertTrue(((Throwable) exceptions.get(0)).getMessage(), ((Throwable) exceptions.get(0)).getMessage().startsWith("ordering the components for a build"));
	}
}
