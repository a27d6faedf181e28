/*
 * Sets up a component with two views, a window holding a usage of each, and a navigation link from
 * the second view's outbound plug to the first view's inbound plug. It commits the project,
 * deletes the first view through the deletion service, and commits again. The later checks look at
 * the component, the disk, the window's usages and its navigation links, so the deletion must
 * reach all four. The first commit is needed so that the controller's file exists before the
 * deletion, and its removal can then be seen.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.Save;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.CopyPasteTest;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesCreation;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer, Delete of a view embedded in the component's window: the view goes with its
 * controller (file and all), with the window's view usage of it and with the navigation link that
 * another view's usage has to it.
 */
public class DeleteViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void viewDeletedWithItsControllerAndUsages() throws Exception {
		// The scenario is named by a string, so renaming deleteView means changing this argument
		// too.
		Workspace.run(folder.getRoot(), DeleteViewTest.class, "deleteView");
	}

	/** Runs inside the framework. */
	public static void deleteView() throws Exception {
		Display.getDefault();
		CopyPasteTest.Dialogs.off();
		Component cart = Workspace.newComponent("Shop", "Cart");
		ViewService.ViewCreationService viewService = ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(viewService);
		View view = viewService.getCreatedView();
		WindowService.WindowCreationService windowService = WindowService.createWindowCreationService(cart, "CartWindow", "com.shop", Workspace.source("Shop"), null);
		Workspace.run(windowService);
		Window window = windowService.getCreatedWindow();
		// StartView becomes a root usage of the window, and this usage must disappear along with
		// the view.
		window.createViewsetHierarchyRootNodeAsViewUsage("StartViewUsage").setView(view);
		viewService = ViewService.createViewCreationService(cart, "EntryView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(viewService);
		// A second root usage, of EntryView, is the one that must survive the deletion.
		ViewUsage entryUsage = window.createViewsetHierarchyRootNodeAsViewUsage("EntryViewUsage");
		entryUsage.setView(viewService.getCreatedView());
		// The link starts at EntryView's outbound plug ToStart and targets StartView's inbound
		// plug FromEntry, so it depends on the view being deleted.
		ServicesCreation.createTargetReference(entryUsage, viewService.getCreatedView().createOutboundPlug("ToStart"))
			.setTarget(view.createInboundPlug("FromEntry"));
		assertTrue(Save.commit("Shop"));
		// The file's path is read while the controller still exists, so that it can be checked
		// after the deletion.
		File controller = new File(((MainDevelopmentObject) view.getViewController()).getAbsolutePath());
		assertTrue(controller.getPath(), controller.isFile());

		ServicesDeletion.deleteView(view);
		// The deletion reaches the disk only with this second commit, and the file check below
		// depends on it.
		assertTrue(Save.commit("Shop"));

		assertFalse(cart.hasView("StartView"));
		assertFalse(controller.getPath(), controller.exists());
		// There are two usages before and one after, and only EntryViewUsage remains.
		assertEquals(1, ServicesVSH.getAllViewUsages(window).length);
		// There are no links left: the link from EntryView's usage is gone, although its source
		// view remains.
		assertEquals(0, window.getNavigationLinks().getNavigationLinks().length);
	}
}
