package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.ide.eclipse.component.wizard.dbcontent.NewDbContentWizard;
import com.sap.ide.eclipse.component.wizard.extlib.NewExternalLibraryWizard;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import webui.ide.testing.Xvfb;

/**
 * The wizards of external library and database content DCs, which the new-DC wizard hands the
 * project to: a component the configuration refuses (one of that name is there already) ends the
 * wizard with failure and leaves no project. Runs in an OSGi framework with a workspace; the
 * wizards' images need a display (Xvfb).
 */
public class ConnectedWizardsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aRefusedComponentEndsTheWizardWithoutAProject() throws Exception {
		Xvfb.start();
		// Runs refused inside the OSGi framework, with the configuration folder's path as its
		// argument.
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, ConnectedWizardsTest.class, "refused", folder.newFolder("LocalDevelopment").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void refused(String root) throws Throwable {
		IDevelopmentConfiguration conf = DCProjectCreationTest.configuration(root);
		Display.getDefault();
		// NewExternalLibraryWizard is used through the NewDbContentWizard type, so both go through
		// the same init and performFinish.
		NewDbContentWizard[] wizards = { new NewExternalLibraryWizard(), new NewDbContentWizard() };
		String[] names = { "shop/lib", "shop/db" };
		for (int i = 0; i < wizards.length; i++) {
			// the component is there, its project not (removed from the workspace, its files kept)
			assertFalse(DCProjectCreationTest.fill(conf, names[i]).getSeverity() == IStatus.ERROR);
			// A project name joins the configuration, the DC name with / replaced by ~, and the
			// vendor with _. Example: shop/lib gives LocalDevelopment_shop~lib_example.com.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				"LocalDevelopment_" + names[i].replace('/', '~') + "_example.com");
			// The first argument false keeps the project's content on disk, so the component stays
			// in the configuration while its project is gone.
			project.delete(false, true, null);

			ProjectWizard start = new ProjectWizard();
			start.init(conf, (ICompartmentNode) conf.getCompartmentNodes().get(0), null);
			DCController controller = start.getDCController();
			controller.setLocalOnly(true);
			controller.setDefaultVendor("example.com");
			// This is the same vendor and name as the component filled above, which is what makes
			// the configuration refuse it.
			controller.setDefaultName(names[i]);
			controller.setDefaultDCType(new ComponentType("sap.com", "Dictionary"));
			wizards[i].init(start);

			// A refused component must make performFinish return false and leave neither a project
			// nor a recorded new project.
			assertFalse(names[i], wizards[i].performFinish());
			assertFalse(names[i], project.exists());
			assertNull(names[i], wizards[i].getNewProject());
		}
	}
}
