package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.CopyPasteTest;
import com.sap.ide.webdynpro.service.core.refac.RefactoringServices;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer: after a component is renamed (the refactoring its Rename runs), the tree
 * shows it under the new name only.
 */
public class ExplorerRenameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsARenamedComponentUnderItsNewName() throws Exception {
		Workspace.run(folder.getRoot(), ExplorerRenameTest.class, "renameComponent");
	}

	/** The keys of the shown components, after the pending UI events ran. */
	private static List<String> components(Display display, GenericDataModelFilteredTreeViewer viewer) {
		while (display.readAndDispatch()) {
		}
		viewer.getTreeViewer().expandAll();
		List<String> result = new ArrayList<>();
		components(viewer.getTree().getItems(), result);
		return result;
	}

	private static void components(TreeItem[] items, List<String> result) {
		for (TreeItem item : items) {
			UniqueName name = ((Element) item.getData()).getUniqueName();
			if ("Component".equals(name.getSubDomain())) {
				result.add(name.getName().substring(name.getName().indexOf('#') + 1));
			}
			components(item.getItems(), result);
		}
	}

	/** Runs inside the framework. */
	public static void renameComponent() throws Exception {
		Display display = Display.getDefault();
		CopyPasteTest.Dialogs.off();
		Shell shell = new Shell(display);
		GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(shell);
		Component cart = Workspace.newComponent("Shop", "Cart");
		List<String> shown = components(display, viewer);
		assertTrue(shown.toString(), shown.contains("com.shop.Cart"));

		assertTrue(RefactoringServices.rename(cart, "Basket"));
		shown = components(display, viewer);
		shell.dispose();
		assertTrue(shown.toString(), shown.contains("com.shop.Basket"));
		assertFalse(shown.toString(), shown.contains("com.shop.Cart"));
	}
}
