package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.Save;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;

import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer: a component usage made after the last save, shown in the tree, is no longer
 * shown once the project's metadata are rolled back (the metamodel core reports the project's tree
 * as changed as a whole).
 */
public class ExplorerRollBackTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dropsARolledBackUsage() throws Exception {
		Workspace.run(folder.getRoot(), ExplorerRollBackTest.class, "rollBackUsage");
	}

	/** Runs inside the framework. */
	public static void rollBackUsage() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(shell);
		Component cart = Workspace.newComponent("Shop", "Cart");
		// After this commit the component is in the saved state, so the rollback removes only the
		// usage made afterwards.
		assertTrue(Save.commit("Shop"));
		cart.createComponentUsage("PayComp");
		// Exactly one usage is shown first, so the empty list afterwards comes from the rollback
		// and not from a tree that never showed it.
		assertEquals(1, ExplorerRefreshTest.shown(display, viewer, "ComponentUsage").size());

		Save.rollback("Shop");
		List<String> shown = ExplorerRefreshTest.shown(display, viewer, "ComponentUsage");
		// Disposed before asserting, so the shell is closed whatever the outcome.
		shell.dispose();
		assertTrue(shown.toString(), shown.isEmpty());
	}
}
