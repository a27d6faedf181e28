/*
 * Common base of ConfigAggregation and ConfigAssociation, carrying only a settable, has-testable
 * link to a target ModelRelationRole.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

public interface ConfigRelation extends WebDynproObject   {

	public void setConfigModelTargetRole(ModelRelationRole pConfigModelTargetRole);
	public ModelRelationRole getConfigModelTargetRole();
	public boolean hasConfigModelTargetRole();
	
}
