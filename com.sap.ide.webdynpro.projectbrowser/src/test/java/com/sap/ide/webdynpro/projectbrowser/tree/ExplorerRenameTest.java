/*
 * renameComponent runs inside the framework through Workspace.run. It opens a filtered tree
 * viewer, creates component Cart with view StartView, checks that both keys are shown, then
 * renames both through RefactoringServices.rename and reads the tree again. shown works like the
 * helper in ExplorerRefreshTest but collects the Component and View sub-domains in a single walk,
 * so one list answers for both objects.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.wd.view.ViewService;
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
 * Web Dynpro Explorer: after a component or a view is renamed (the refactoring its Rename runs), the
 * tree shows it under the new name only.
 */
public class ExplorerRenameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsARenamedComponentAndViewUnderTheirNewNames() throws Exception {
		Workspace.run(folder.getRoot(), ExplorerRenameTest.class, "renameComponent");
	}

	/** The keys of the shown components and views, after the pending UI events ran. */
	private static List<String> shown(Display display, GenericDataModelFilteredTreeViewer viewer) {
		// Runs queued UI events until none is left, so tree updates caused by the creation or the
		// renames are applied before reading.
		while (display.readAndDispatch()) {
		}
		viewer.getTreeViewer().expandAll();
		List<String> result = new ArrayList<>();
		shown(viewer.getTree().getItems(), result);
		return result;
	}

	private static void shown(TreeItem[] items, List<String> result) {
		for (TreeItem item : items) {
			UniqueName name = ((Element) item.getData()).getUniqueName();
			if ("Component".equals(name.getSubDomain()) || "View".equals(name.getSubDomain())) {
				// Keeps the part after the first '#', or the whole name when there is none
				// (indexOf gives -1).
				result.add(name.getName().substring(name.getName().indexOf('#') + 1));
			}
			shown(item.getItems(), result);
		}
	}

	/** Runs inside the framework. */
	public static void renameComponent() throws Exception {
		Display display = Display.getDefault();
		CopyPasteTest.Dialogs.off();
		Shell shell = new Shell(display);
		GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(shell);
		Component cart = Workspace.newComponent("Shop", "Cart");
		// The creation service is kept because its getCreatedView later supplies the view object
		// to rename.
		ViewService.ViewCreationService viewService = ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(viewService);
		List<String> shown = shown(display, viewer);
		assertTrue(shown.toString(), shown.contains("com.shop.Cart"));
		assertTrue(shown.toString(), shown.contains("com.shop.StartView"));

		// Both renames must report success. The tree is read only once, after both, so the final
		// list must show both new names and neither old one.
		assertTrue(RefactoringServices.rename(cart, "Basket"));
		assertTrue(RefactoringServices.rename(viewService.getCreatedView(), "FirstView"));
		shown = shown(display, viewer);
		// Disposed before the assertions, so the shell is closed even when one of them fails.
		shell.dispose();
		assertTrue(shown.toString(), shown.contains("com.shop.Basket"));
		assertFalse(shown.toString(), shown.contains("com.shop.Cart"));
		assertTrue(shown.toString(), shown.contains("com.shop.FirstView"));
		assertFalse(shown.toString(), shown.contains("com.shop.StartView"));
	}
}
