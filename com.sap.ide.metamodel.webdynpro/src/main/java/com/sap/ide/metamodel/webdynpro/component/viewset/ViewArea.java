/*
 * Links a placeholder to a framework ViewAreaDefinition through a setter, a getter and a presence
 * check.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface ViewArea extends Placeholder {	
	public void setViewAreaDefinition(com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition value);
	public com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition getViewAreaDefinition();
	public boolean hasViewAreaDefinition();
}
