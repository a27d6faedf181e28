package com.sap.ide.webdynpro.projectbrowser.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.Save;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.CopyPasteTest;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBRenameAction;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.StructureNodeProviderBase;
import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Model;

import java.io.File;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer, context menu of the Components folder: Create Component asks the qualified
 * name and creates the component; context menu of that component: Rename asks the new name and
 * renames it with its file; Create Custom Controller asks the name and gives the new controller its
 * root context. The answers go into the name dialogs as they open; each change is checked in the
 * Web Dynpro root and on disk after the project's metadata is committed.
 */
public class CreateAndRenameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void componentCreatedAndRenamedFromTheContextMenu() throws Exception {
		// The test body runs through Workspace.run with the method's name, so createAndRename must
		// stay public and static under that name.
		Workspace.run(folder.getRoot(), CreateAndRenameTest.class, "createAndRename");
	}

	/** Types the name into the name dialog once it is open and presses its OK button. */
	private static void answer(Display display, String name) {
		// Posted to the UI thread, so it runs only once the event loop dispatches. The action's
		// run() opens the name dialog and blocks in that dialog's modal loop, which then executes
		// this runnable. That is why answer must be called before run(), never after.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				// A JFace dialog's shell carries the dialog as its data, which is how the name
				// dialog is told apart from the other shells.
				if (shell.getData() instanceof InputDialog && !shell.isDisposed()) {
					text(shell).setText(name);
					// Pressing the default button this way makes the dialog read the field and
					// close as on OK, without needing real input events.
					shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
			// No name dialog is open yet, so the runnable posts itself again. It keeps doing this
			// on every dispatch until one appears.
			answer(display, name);
		});
	}

	/**
	 * Depth-first search for the first Text among the composite's descendants, in child order;
	 * returns null when there is none.
	 */
	private static Text text(Composite composite) {
		for (Control child : composite.getChildren()) {
			Text text = child instanceof Text ? (Text) child : child instanceof Composite ? text((Composite) child) : null;
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	/** Runs inside the framework. */
	public static void createAndRename() throws Exception {
		Display display = Display.getDefault();
		CopyPasteTest.Dialogs.off();
		Workspace.newComponent("Shop", "Cart");
		WebDynproRoot root = MetamodelServices.getWebDynproRoot("Shop");
		Model model = ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));
		ElementImpl components = new ElementImpl(StructureNodeProviderBase.createUniqueName("Components"), model);

		PBCreateComponentAction create = new PBCreateComponentAction();
		assertTrue(create.isAvailable(components));
		assertTrue(create.isEnabled(components));
		// Queued before run(), because run() does not return until the dialog is answered.
		answer(display, "com.shop.Basket");
		create.run(components);
		try {
			// Drains the events left by the action; readAndDispatch returns false once the queue
			// is empty.
			while (display.readAndDispatch()) {
			}
		} catch (SWTException e) {
			// the action's save and opening of the new diagrams, which need the workbench
		}
		assertTrue(root.hasComponent("com.shop", "Basket"));
		Component basket = root.getComponent("com.shop", "Basket");
		// The component's file is written only on commit, so the disk check must come after this.
		assertTrue(Save.commit("Shop"));
		File basketFile = new File(((MainDevelopmentObject) basket).getAbsolutePath());
		assertTrue(basketFile.getPath(), basketFile.isFile());

		ElementImpl basketNode = new ElementImpl(DataSourceManager.createUniqueName(basket, "Component"), model);
		PBRenameAction rename = new PBRenameAction(basketNode);
		assertTrue(rename.isAvailable(basketNode));
		assertTrue(rename.isEnabled(basketNode));
		answer(display, "Bag");
		rename.run(basketNode);
		assertTrue(Save.commit("Shop"));
		assertEquals("Bag", basket.getName());
		assertTrue(root.hasComponent("com.shop", "Bag"));
		assertFalse(root.hasComponent("com.shop", "Basket"));
		// The path is read again from the renamed component; the old path kept in basketFile must
		// no longer exist.
		File bagFile = new File(((MainDevelopmentObject) basket).getAbsolutePath());
		assertTrue(bagFile.getPath(), bagFile.isFile());
		assertFalse(basketFile.getPath(), basketFile.exists());
		// the component's controller, interface and message pool follow its name
		assertEquals("Bag", basket.getComponentController().getName());
		assertEquals("BagInterface", ((MetamodelObject) ComponentInterfaceService.getComponentInterface(basket)).getName());
		assertEquals("BagMessagePool", basket.getMessagePool().getName());

		// a window's controller and navigation links follow its name
		WindowService.WindowCreationService windowService = WindowService.createWindowCreationService(basket, "BagWindow", "com.shop", Workspace.source("Shop"), null);
		Workspace.run(windowService);
		Window window = windowService.getCreatedWindow();
		answer(display, "MainWindow");
		// The rename target goes to run() here, not the constructor, which gets null.
		new PBRenameAction(null).run(new ElementImpl(DataSourceManager.createUniqueName(window, "Window"), model));
		assertEquals("MainWindow", window.getName());
		assertEquals("MainWindow", window.getViewController().getName());
		assertEquals("MainWindow", window.getNavigationLinks().getName());

		// Queued before createController, which asks for the controller's name in a dialog.
		answer(display, "OrderController");
		assertTrue(ServiceWithUI.createController(basket).hasContext());
	}
}
