/*
 * Runs viewsetProperties inside the framework. It creates a component, a window and a GridLayout
 * viewset, then opens a diagram model for the project. Utils.getEntity finds the viewset's
 * element, and its model's extension manager lists the PropertyGetProvider implementations.
 * Name=value pairs are collected from ViewsetPropertyProvider alone, and the expected string fixes
 * both the properties and their order.
 */
package com.sap.ide.webdynpro.tsmodel.application;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesCreation;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webdynpro.tsmodel.application.provider.ViewsetPropertyProvider;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.extension.PropertyGetProvider;

import java.util.Collections;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The properties of a viewset, as the Properties view of the Explorer and the navigation modeler
 * takes them from the viewset's property provider: its name and its layout (type).
 */
public class ViewsetPropertiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsTheViewsetsLayout() throws Exception {
		Workspace.run(folder.getRoot(), ViewsetPropertiesTest.class, "viewsetProperties");
	}

	/** Runs inside the framework. */
	public static void viewsetProperties() throws Exception {
		Workspace.newProject("Shop", new NullProgressMonitor());
		WebDynproRoot root = WebDynproRootManager.getWebDynproRoot(MetamodelManager.getMetamodelManager("Shop").getMetamodel());
		Window window = root.createComponent("com.test", "Shop").createWindow("MainWindow");
		Viewset viewset = ServicesCreation.createViewset(window, "Main", root.getViewsetDefinition("com.sap.ide.webdynpro.viewsetdefinitions", "GridLayout"));
		// The model is not kept; it is opened before the element lookup, and the element's model
		// supplies the extension manager below.
		ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));

		Element element = Utils.getEntity(viewset, "Viewset");
		StringBuilder shown = new StringBuilder();
		for (PropertyGetProvider provider : element.getModel().getExtensionManager().getProviders(PropertyGetProvider.class)) {
			// Every other provider contributes an empty list; Collections.list turns the
			// provider's enumeration into a list in its own order.
			for (Object property : provider instanceof ViewsetPropertyProvider ? Collections.list(provider.properties(element)) : Collections.emptyList()) {
				// "default" is left out (null) while the viewset is not the window's default
				if (property != null) {
					shown.append(((Property) property).getName()).append('=').append(((Property) property).getValue()).append(' ');
				}
			}
		}
		// Each pair ends with a space, hence the trailing one; the order is the enumeration's:
		// name, metaclass, then type.
		assertEquals("$name=Main $metaclass=WDViewset type=GridLayout ", shown.toString());
	}
}
