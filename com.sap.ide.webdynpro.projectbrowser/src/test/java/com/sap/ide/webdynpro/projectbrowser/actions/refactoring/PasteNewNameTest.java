package com.sap.ide.webdynpro.projectbrowser.actions.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Web Dynpro Explorer: Copy of a view, then Paste on the Views folder of its own component. The
 * paste handler of views (059's pasteHandler point) gives the pasted view and its controller a new
 * name, the view's name followed by a number.
 */
public class PasteNewNameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void viewPastedIntoItsComponentGetsANewName() throws Exception {
		Workspace.run(folder.getRoot(), PasteNewNameTest.class, "copyAndPaste");
	}

	/** Runs inside the framework. */
	public static void copyAndPaste() throws Exception {
		Display.getDefault();
		CopyPasteTest.Dialogs.off();
		Component cart = Workspace.newComponent("Shop", "Cart");
		ViewService.ViewCreationService viewService = ViewService.createViewCreationService(cart, "StartView", "com.shop", Workspace.source("Shop"), false);
		Workspace.run(viewService);
		ElementImpl cartNode = new ElementImpl(DataSourceManager.createUniqueName(cart, "Component"),
			ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop")));
		// The view node hangs under the component node of the same model, like the Views folder
		// pasted into below.
		Element[] view = { new ElementImpl(DataSourceManager.createUniqueName(viewService.getCreatedView(), "View"), cartNode) };

		new PBCopyAction().run(view);
		// Pasting into the view's own component clashes with StartView, so the pasted view becomes
		// StartView1.
		new PBPasteAction().run(new ElementImpl(DataSourceManager.createUniqueName(cart, "Views"), cartNode));

		assertTrue(cart.hasView("StartView"));
		assertTrue(cart.hasView("StartView1"));
		View pasted = cart.getView("StartView1");
		// The pasted view's controller gets the same new name as the view.
		assertEquals("StartView1", pasted.getViewController().getName());
	}
}
