package com.sap.ide.eclipse.component.core;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.WorkbenchBundles;

import webui.ide.testing.Xvfb;

/**
 * The DC types of the new-project wizard: a type whose wizard is in an installed plug-in (Java and
 * External Library, whose wizards are this part's) is offered. Runs in an OSGi framework with this
 * part's bundle, on Xvfb.
 */
public class ComponentTypeTreeViewerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void typesWhoseWizardPlugInIsInstalledAreOffered() throws Exception {
		// The virtual display is started before the framework, so the Shell created inside it has
		// an X display to open on.
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			ComponentTypeTreeViewer.class, ComponentTypeTreeViewerTest.class, "types");
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void types() {
		ComponentTypeTreeViewer viewer = new ComponentTypeTreeViewer(new Shell());
		// Expanding everything makes sure the vendor nodes have their type items created before
		// the loops below read them.
		viewer.expandAll();
		List<String> types = new ArrayList<String>();
		// Types sit one level below the vendor nodes, and only that level is collected.
		for (TreeItem vendor : viewer.getTree().getItems()) {
			for (TreeItem type : vendor.getItems()) {
				types.add(type.getText());
			}
		}
		// The collected list is the failure message, so a failed run shows which types were
		// offered.
		assertTrue(types.toString(), types.contains("Java") && types.contains("External Library"));
	}
}
