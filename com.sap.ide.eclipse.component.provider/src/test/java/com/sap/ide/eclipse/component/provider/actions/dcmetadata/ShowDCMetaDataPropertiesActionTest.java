package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.ModelAccess;

/**
 * The DC views' Properties entry is offered on the DC metadata nodes whose properties the Properties
 * view shows, and not on the nodes of other trees (a project's menu listed Properties twice).
 */
public class ShowDCMetaDataPropertiesActionTest {

	@Test
	public void offeredOnDCMetadataNodesOnly() {
		ShowDCMetaDataPropertiesAction action = new ShowDCMetaDataPropertiesAction();
		ElementImpl project = (ElementImpl) ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));
		// A plain project model element is not a DC metadata node, so the entry must not be
		// offered on it.
		assertFalse(action.isAvailable(project));
		// A DC definition element named from the project, with the project as its parent, is a
		// metadata node.
		assertTrue(action.isAvailable(new ElementImpl(ComponentMetaDataUtil.createDCDefinitionName(project, "inactive"), project)));
	}
}
