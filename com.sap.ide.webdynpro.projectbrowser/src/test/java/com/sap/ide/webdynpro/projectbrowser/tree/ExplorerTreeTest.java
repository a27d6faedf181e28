/*
 * Inside the framework, listProject builds project Shop with component Cart, view StartView,
 * window MainWindow, application ShopApp bound to Cart, and model FlightModel, and commits them.
 * It also creates and opens a plain project named Plain. It then makes a tree viewer with the four
 * Explorer filters in an or-set and the WebDynproSorter, expands it fully, and flattens its items
 * with paths into slash-separated strings of sub-domains and keys that the assertions match.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.filters.DictionaryFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.JavaFileFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.WebDynproFilter;
import com.sap.ide.webdynpro.projectbrowser.filters.WebDynproProjectFilter;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer: the tree the Explorer view makes (over the open workspace projects), with the
 * Explorer's Web Dynpro filters and sorter, lists a project's applications, components with their
 * views and windows, and models; a project of another kind beside it is left out (the Java file
 * filter, asked about its model, failed the whole tree). (The view's labels and the rest of its
 * part need the running workbench.)
 */
public class ExplorerTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheProjectsDevelopmentObjects() throws Exception {
		Workspace.run(folder.getRoot(), ExplorerTreeTest.class, "listProject");
	}

	/** The shown nodes, each as the path of sub-domains (and keys of the objects) from the project. */
	private static void paths(TreeItem[] items, String parent, List<String> result) {
		for (TreeItem item : items) {
			UniqueName name = ((Element) item.getData()).getUniqueName();
			// Group nodes may have no name; they get no key and so no parenthesized part.
			// Otherwise the key is the part after the first '#'.
			String key = name.getName() == null ? null : name.getName().substring(name.getName().indexOf('#') + 1);
			// Example: a root with sub-domain X and key Shop gives /X(Shop); a nameless child
			// WebDynpro under it gives /X(Shop)/WebDynpro.
			String path = parent + "/" + name.getSubDomain() + (key == null ? "" : "(" + key + ")");
			result.add(path);
			// Depth-first preorder: each node is added before its children, so list order follows
			// the tree and index 1 is the first child of the first root.
			paths(item.getItems(), path, result);
		}
	}

	/** Runs inside the framework. */
	public static void listProject() throws Exception {
		Display display = Display.getDefault();
		Component cart = Workspace.newComponent("Shop", "Cart");
		SourcePathIdentifier source = Workspace.source("Shop");
		WebDynproRoot root = MetamodelServices.getWebDynproRoot("Shop");
		Workspace.run(ViewService.createViewCreationService(cart, "StartView", "com.shop", source, false));
		Workspace.run(WindowService.createWindowCreationService(cart, "MainWindow", "com.shop", source, null));
		root.createApplication("com.shop", "ShopApp", source).setComponent(cart);
		root.createModel("com.shop", "FlightModel", source);
		// Every object exists and is committed before the viewer is built, so the tree is read
		// once after expandAll, with no event loop in between.
		DataSourceManager.getDataSourceManager("Shop").commitChanges();
		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("Plain");
		// Created without a project description, so Plain has no natures and is not a Web Dynpro
		// project.
		plain.create(null);
		plain.open(null);

		IMutableFilterSet filters = FilterFactory.createOrFilterSet();
		filters.addFilter(new WebDynproProjectFilter());
		filters.addFilter(new WebDynproFilter());
		filters.addFilter(new DictionaryFilter());
		// JavaFileFilter must stay in the set: it is the filter that is asked about Plain's model,
		// which is the case Plain exists to cover.
		filters.addFilter(new JavaFileFilter());
		Shell shell = new Shell(display);
		GenericDataModelFilteredTreeViewer viewer = GenericDataModelFilteredTreeViewer.createFilteredTreeViewer(shell);
		viewer.setFilter(filters);
		viewer.getTreeViewer().setSorter(new WebDynproSorter());
		// Expanding creates the items of every level; otherwise paths would see only the top-level
		// nodes.
		viewer.getTreeViewer().expandAll();
		List<String> shown = new ArrayList<>();
		paths(viewer.getTree().getItems(), "", shown);
		// Disposed before the assertions, so a failing check does not leave the shell open.
		shell.dispose();

		String project = "/" + ModelAccess.PROJECT_MODEL_SUBDOMAIN + "(Shop)";
		String webDynpro = project + "/WebDynpro";
		// Index 0 must be Shop's project node, since Plain is filtered out. Index 1 must be
		// WebDynpro, which the sorter places before the other project children.
		assertEquals(shown.toString(), webDynpro, shown.get(1));
		assertFalse(shown.toString(), shown.contains("/" + ModelAccess.PROJECT_MODEL_SUBDOMAIN + "(Plain)"));
		assertTrue(shown.toString(), shown.contains(webDynpro + "/Applications/Application(com.shop.ShopApp)"));
		String cartNode = webDynpro + "/Components/Component(com.shop.Cart)";
		// The Views and Windows group nodes carry the component's key, so their path parts read
		// Views(com.shop.Cart) and Windows(com.shop.Cart).
		assertTrue(shown.toString(), shown.contains(cartNode + "/Views(com.shop.Cart)/View(com.shop.StartView)"));
		assertTrue(shown.toString(), shown.contains(cartNode + "/Windows(com.shop.Cart)/Window(com.shop.MainWindow)"));
		assertTrue(shown.toString(), shown.contains(webDynpro + "/Models/Model(com.shop.FlightModel)"));
	}
}
