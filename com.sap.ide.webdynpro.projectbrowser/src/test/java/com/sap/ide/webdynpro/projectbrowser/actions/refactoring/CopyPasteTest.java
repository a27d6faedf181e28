package com.sap.ide.webdynpro.projectbrowser.actions.refactoring;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;

import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer, context menu of a view and of the Views folder of a component in another
 * project: Copy puts the view on the clipboard, Paste (offered and enabled on the folder) creates it
 * in that component. Saving needs the workbench's open editors, which the test has not, so the
 * pasted view is checked in the metamodel and the error dialogs of the failed save are off.
 */
public class CopyPasteTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void viewCopiedIntoAnotherComponent() throws Exception {
		Workspace.run(folder.getRoot(), CopyPasteTest.class, "copyAndPaste");
	}

	/** The switch of the error dialogs, which need the workbench. */
	public static class Dialogs extends ServicesUI {
		public static void off() {
			setShowAgain(false);
		}
	}

	/** Runs inside the framework. */
	public static void copyAndPaste() throws Exception {
		Display.getDefault();
		Dialogs.off();
		Component cart = Workspace.newComponent("Shop", "Cart");
		ViewService.ViewCreationService viewService = ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(viewService);
		View start = viewService.getCreatedView();
		// A second project, Store, so the paste crosses projects.
		Component checkout = Workspace.newComponent("Store", "Checkout");

		// The copy and paste actions take a selection, so the view node is wrapped in an array.
		Element[] view = { new ElementImpl(DataSourceManager.createUniqueName(start, "View"),
			ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"))) };
		ElementImpl checkoutNode = new ElementImpl(DataSourceManager.createUniqueName(checkout, "Component"),
			ModelAccess.createModel(ModelAccess.createModelUniqueName("Store")));
		// The Views folder node is a child of the component node; paste is checked on both.
		ElementImpl viewsFolder = new ElementImpl(DataSourceManager.createUniqueName(checkout, "Views"), checkoutNode);

		PBCopyAction copy = new PBCopyAction();
		assertTrue(copy.isAvailable(view));
		assertTrue(copy.isEnabled(view));
		copy.run(view);

		PBPasteAction paste = new PBPasteAction();
		assertTrue(paste.isAvailable(viewsFolder));
		// Paste is offered on the Views folder only, not on the component itself.
		assertFalse(paste.isAvailable(checkoutNode));
		assertTrue(paste.isEnabled(viewsFolder));
		paste.run(viewsFolder);

		assertTrue(checkout.hasView("StartView"));
		// Copy leaves the source view in place.
		assertTrue(cart.hasView("StartView"));
	}
}
