/*
 * Builds a component with a window and a startup inbound plug through the metamodel creation
 * services, creates an application on that plug, commits the project, and checks the application's
 * component, plug and file location. The JUnit method only hands the static scenario to
 * Workspace.run with the temporary folder, so the scenario runs inside the framework and not on
 * the test thread. Each step needs the object made by the one before it: the window needs the
 * component, the plug needs the window, and the application needs the plug.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.Save;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.CopyPasteTest;
import com.sap.ide.webdynpro.service.applicationeditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.MetamodelServices;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer, Create Application on the Applications folder, past its dialogs (name, then
 * component, window and startup plug, which need the workbench): the application starts the chosen
 * plug's component and is saved in the project's source folder.
 */
public class CreateApplicationTest {

	/**
	 * Gives each run a fresh folder for the workspace, which JUnit deletes after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void applicationCreatedWithComponentAndStartupPlug() throws Exception {
		// The scenario is named by a string, so renaming createApplication means changing this
		// argument too.
		Workspace.run(folder.getRoot(), CreateApplicationTest.class, "createApplication");
	}

	/** Runs inside the framework. */
	public static void createApplication() throws Exception {
		// Called for its effect: it creates the default display if there is none yet, before the
		// services below run.
		Display.getDefault();
		// Turns off the metamodel services' error dialogs, which would need the workbench.
		CopyPasteTest.Dialogs.off();
		Component cart = Workspace.newComponent("Shop", "Cart");
		WindowService.WindowCreationService windowService = WindowService.createWindowCreationService(cart, "CartWindow", "com.shop", Workspace.source("Shop"), null);
		Workspace.run(windowService);
		// The plug must be of type STARTUP, because the application is created on it and is
		// checked to hold it as its startup plug.
		PlugService.InboundPlugCreationService plugService = PlugService.createInboundPlugCreationService(windowService.getCreatedWindow(), "Default",
			null, InboundPlugTypeEnum.STARTUP);
		Workspace.run(plugService);
		InboundPlug plug = plugService.getCreatedInboundPlug();

		// Only the root, the qualified name and the plug are given, so the component asserted
		// below is the one reached from the plug through its window.
		Application application = ServiceWithUI.createApplication(MetamodelServices.getWebDynproRoot("Shop"), "com.shop.CartApp", plug);
		assertTrue(Save.commit("Shop"));

		assertSame(cart, application.getComponent());
		assertSame(plug, application.getStartupPlug());
		File file = new File(((MainDevelopmentObject) application).getAbsolutePath());
		assertTrue(file.getPath(), file.isFile());
		// The path must contain Shop, src and packages joined by the platform separator, which
		// places the file under the project's source folder.
		assertTrue(file.getPath(), file.getPath().contains("Shop" + File.separator + "src" + File.separator + "packages"));
	}
}
