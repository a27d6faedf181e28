package com.sap.ide.webdynpro.projectbrowser.actions;

import static org.junit.Assert.assertTrue;

import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.tsmodel.application.actions.DeletionAction;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelAccess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer: Delete on a project is enabled, as PBDeleteProjectAction asks the shared
 * deletion action whether the project's node can be deleted. (The action itself loads a workbench
 * image and needs the running workbench.)
 */
public class DeleteProjectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void projectNodeCanBeDeleted() throws Exception {
		Workspace.run(folder.getRoot(), DeleteProjectTest.class, "deleteEnabled");
	}

	/** Runs inside the framework. */
	public static void deleteEnabled() throws Exception {
		// Creates the project Shop, so that its model can be built.
		Workspace.newComponent("Shop", "Cart");
		// The project's node in the tree is the model itself.
		Entity project = ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));
		// Asks the shared DeletionAction directly; PBDeleteProjectAction loads a workbench image
		// and cannot be built here.
		assertTrue(new DeletionAction().isEnabled(project));
	}
}
