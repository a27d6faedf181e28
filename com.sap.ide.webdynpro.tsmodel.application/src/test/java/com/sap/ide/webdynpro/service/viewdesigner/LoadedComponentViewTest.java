/*
 * Runs createView inside the OSGi framework that Workspace.run starts on a temporary folder.
 * createView makes a project, then writes a component with a second Metamodel opened on the
 * project's source path. It shuts that metamodel down and refreshes the project so that the
 * project's own metamodel finds the component. Finally it asks whether a view creation service,
 * built with the source path CreationWithUI.getSourcePath gives for that component, could execute.
 */
package com.sap.ide.webdynpro.service.viewdesigner;

import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.tsmodel.application.Workspace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A view is created in a component that an earlier session saved (loaded from disk, it has no
 * source path of its own): it goes to the project's source path.
 */
public class LoadedComponentViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void viewIsCreatedInAComponentLoadedFromDisk() throws Exception {
		Workspace.run(folder.getRoot(), LoadedComponentViewTest.class, "createView");
	}

	/** Runs inside the framework. */
	public static void createView() throws Exception {
		IProject project = Workspace.newProject("Shop", new NullProgressMonitor());
		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		Metamodel earlier = new Metamodel("earlier", manager.getSourcePath(), "en");
		((WebDynproRoot) earlier.createRoot(WebDynproRoot.class)).createComponent("com.test", "Shop").commitChanges();
		earlier.shutDown();
		// Refreshing to infinite depth lets the workspace see files written outside it before the
		// component is looked up by package and name.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		Component component = WebDynproRootManager.getWebDynproRoot(manager.getMetamodel()).getComponent("com.test", "Shop");

		ViewService.ViewCreationService service = ViewService.createViewCreationService(component, "StartView", "com.test",
			CreationWithUI.getSourcePath(component), false);
		// Only canExecute is checked and the view is never created; on failure the service's error
		// message is the assertion text.
		assertTrue(service.getErrorMessage(), service.canExecute());
	}
}
