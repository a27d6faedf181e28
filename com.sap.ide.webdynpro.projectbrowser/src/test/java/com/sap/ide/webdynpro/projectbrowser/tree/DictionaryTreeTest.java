package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.dictionary.tools.tsmodel.dictionary.provider.DictionaryNodeProvider;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.projectbrowser.services.SelenaService;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.extension.ExtensionManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web Dynpro Explorer: a simple type of the project is found in the Explorer's tree (under
 * Dictionaries, where the dictionary explorer puts it), so that its edit and delete actions reach it.
 */
public class DictionaryTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void projectSimpleTypeIsInTheTree() throws Exception {
		Workspace.run(folder.getRoot(), DictionaryTreeTest.class, "findSimpleType");
	}

	/** Runs inside the framework. */
	public static void findSimpleType() throws Exception {
		// the dictionary explorer's plugin.xml is not in the framework: its tree provider is registered as that does
		ExtensionManager.addProviderClass("model", DictionaryNodeProvider.class);
		Workspace.newComponent("Shop", "Cart");
		// A simple type in package com.shop of project Shop.
		DtSimpleType type = MetamodelServices.getDictionaryRoot("Shop").createSimpleType("com.shop", "CustomerName", Workspace.source("Shop"));
		// The model is built after the type exists, so the type's node is in it.
		ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));

		Element node = (Element) SelenaService.getEntityFromDevelopmentObject(type);
		assertNotNull(node);
		// The node sits under the SimpleTypes folder, as the dictionary explorer places it.
		assertEquals("SimpleTypes", node.getParent().getUniqueName().getSubDomain());
	}

	@Test
	public void reloadRefreshesTheWholeTree() throws Exception {
		Workspace.run(folder.getRoot(), DictionaryTreeTest.class, "reload");
	}

	/** Runs inside the framework: after Reload the Explorer's tree is told that the whole project changed, so a type added on disk shows. */
	public static void reload() throws Exception {
		// A bare project is enough here; Reload needs no development objects.
		Workspace.newProject("Shop", new NullProgressMonitor());
		Model model = ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));
		List<ModelDeltaNode> told = new ArrayList<ModelDeltaNode>();
		// Collects every change the tree is told about, on each notification.
		model.getExtensionManager().addContentsListener(() -> told.addAll(model.getExtensionManager().getModelChanges()));
		// This is what Reload does.
		MetamodelManager.getMetamodelManager("Shop").refreshTSModel2();
		// At least one change must mark the whole project as changed; smaller changes alone fail
		// the test.
		assertTrue(told.stream().anyMatch(ModelDeltaNode::isTotallyChanged));
	}
}
