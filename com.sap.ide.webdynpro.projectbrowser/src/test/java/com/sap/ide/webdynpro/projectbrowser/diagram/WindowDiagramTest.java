/*
 * Builds a component with a view and a window whose one root usage shows that view, creates the
 * project's explorer model, and measures the figure drawn for the usage in the window's diagram.
 * window() is shared with CreateLinkTest, which relies on the usage being the first root node and
 * on the model already existing.
 */
package com.sap.ide.webdynpro.projectbrowser.diagram;

import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.gde.internal.AbstractReferenceContainer;
import com.tssap.selena.gde.internal.editparts.NodeEditPart;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Navigation modeler: a view embedded in a window is drawn in the window's diagram with a size of its own. */
public class WindowDiagramTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void embeddedViewIsDrawn() throws Exception {
		Workspace.run(folder.getRoot(), WindowDiagramTest.class, "drawViewUsage");
	}

	/** A window of a new component with a usage of a new view. */
	static Window window() throws Exception {
		Component cart = Workspace.newComponent("Shop", "Cart");
		ViewService.ViewCreationService views = ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(views);
		WindowService.WindowCreationService windows = WindowService.createWindowCreationService(cart, "MainWindow", "com.shop", Workspace.source("Shop"), null);
		Workspace.run(windows);
		Window window = windows.getCreatedWindow();
		// The usage must stay the window's first root node, because CreateLinkTest casts index 0
		// to ViewUsage.
		window.createViewsetHierarchyRootNodeAsViewUsage("StartViewUsage").setView(views.getCreatedView());
		// The returned model is not kept, since callers look it up again by the unique name built
		// from Shop.
		ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));
		return window;
	}

	/** Runs inside the framework. */
	public static void drawViewUsage() throws Exception {
		// Called for its effect of creating the default display before the figure is built.
		Display.getDefault();
		Window window = window();
		// Finds the window's entity by the type name Window, and casts its diagram to reach the
		// references drawn in it.
		AbstractReferenceContainer diagram = (AbstractReferenceContainer) Utils.getDiagram(Utils.getEntity(window, "Window"));
		// The first child reference is taken as the usage's node, and its figure is measured
		// without an open editor.
		Dimension size = new NodeEditPart((Reference) diagram.getChildReferences().get(0)).getFigure().getPreferredSize();
		// Both sides must be positive, so a 0 by 0 figure fails, and the size goes into the
		// failure message.
		assertTrue(size.toString(), size.width > 0 && size.height > 0);
	}
}
