/*
 * createAndDeleteView runs inside the framework through Workspace.run. It opens a filtered tree
 * viewer on a shell before the component exists, creates a view through ViewService, then deletes
 * that view's model element, and reads the tree after each step. shown drains the pending display
 * events, expands every node and walks the items recursively, collecting the keys of the elements
 * in one sub-domain. Its package visibility lets ExplorerRollBackTest reuse it with the
 * ComponentUsage sub-domain.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.CopyPasteTest.Dialogs;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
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
 * Web Dynpro Explorer: the tree, open before the project is made, shows the new project, then a view
 * created through the metamodel, and no longer shows it once its node is deleted.
 */
public class ExplorerRefreshTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsALaterProjectAndItsChanges() throws Exception {
		Workspace.run(folder.getRoot(), ExplorerRefreshTest.class, "createAndDeleteView");
	}

	/** The keys of the shown elements of the sub-domain, after the pending UI events ran. */
	static List<String> shown(Display display, GenericDataModelFilteredTreeViewer viewer, String subDomain) {
		// Runs queued UI events until readAndDispatch reports none left, so updates posted after
		// model changes have reached the tree before its items are read.
		while (display.readAndDispatch()) {
		}
		// Only expanded nodes have child items; without expandAll, views nested under the
		// component would be missing from getItems.
		viewer.getTreeViewer().expandAll();
		List<String> result = new ArrayList<>();
		shown(viewer.getTree().getItems(), subDomain, result);
		return result;
	}

	private static void shown(TreeItem[] items, String subDomain, List<String> result) {
		for (TreeItem item : items) {
			UniqueName name = ((Element) item.getData()).getUniqueName();
			if (subDomain.equals(name.getSubDomain())) {
				// Keeps the part after the first '#'; a name such as A#B yields B. With no '#',
				// indexOf gives -1 and the whole name is kept.
				result.add(name.getName().substring(name.getName().indexOf('#') + 1));
			}
			shown(item.getItems(), subDomain, result);
		}
	}

	/** Runs inside the framework. */
	public static void createAndDeleteView() throws Exception {
		Display display = Display.getDefault();
		Dialogs.off();
		Shell shell = new Shell(display);
		GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(shell);
		Component cart = Workspace.newComponent("Shop", "Cart");
		// At this point the component has no views, so nothing in the View sub-domain may be
		// shown.
		assertTrue(shown(display, viewer, "View").isEmpty());

		Workspace.run(ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false));
		List<String> shown = shown(display, viewer, "View");
		assertTrue(shown.toString(), shown.contains("com.shop.StartView"));

		Model model = ModelAccess.getModel(ModelAccess.createModelUniqueName("Shop"));
		// The component's first view is the only one created, and deleting its model element must
		// remove its tree node.
		model.findElement(DataSourceManager.createUniqueName(cart.getViews()[0], "View")).delete();
		shown = shown(display, viewer, "View");
		// The shell is disposed before the assertions, so a failing assertion does not leave it
		// open.
		shell.dispose();
		assertFalse(shown.toString(), shown.contains("com.shop.StartView"));
	}
}
