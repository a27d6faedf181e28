package com.sap.ide.metamodel.core.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.RollbackAction;
import com.sap.ide.metamodel.core.actions.SaveAllMetadataAction;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;

import org.eclipse.jface.action.Action;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tool bar's Save All Metadata and Roll Back Metadata follow the dirty notice of a project's
 * metamodel: a new Web Dynpro object (a document) enables them, saving disables them again.
 */
public class SaveButtonsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aChangedDocumentEnablesSaveAllAndRollback() throws Exception {
		PluginFramework.run(folder.getRoot(), SaveButtonsTest.class, "editAndSave");
	}

	/** Runs inside the framework. */
	public static void editAndSave() throws Exception {
		MetamodelLifecycleTest.newJavaProject("Shop");
		// Action is abstract, so each of the two needs an empty subclass.
		Action saveAll = new Action("Save All Metadata") {
		};
		Action rollback = new Action("Roll Back Metadata") {
		};
		// Connects each action to the metamodel's dirty notice; a null selection is enough for
		// that.
		new SaveAllMetadataAction().selectionChanged(saveAll, null);
		new RollbackAction().selectionChanged(rollback, null);
		// The new project's metamodel holds no changes yet, so the action starts disabled.
		assertFalse(saveAll.isEnabled());

		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		Metamodel metamodel = manager.getMetamodel();
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
		root.createComponent("com.shop", "Cart");
		// A new component is an unsaved change, which enables both actions at once.
		assertTrue(saveAll.isEnabled());
		assertTrue(rollback.isEnabled());

		manager.commitChanges();
		// Saving clears the dirty notice, which disables both actions again.
		assertFalse(saveAll.isEnabled());
		assertFalse(rollback.isEnabled());
	}
}
