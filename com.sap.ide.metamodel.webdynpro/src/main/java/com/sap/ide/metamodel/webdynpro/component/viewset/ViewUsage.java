/*
 * A viewset hierarchy node with a string id and optional links to a ComponentUsage and a default
 * InboundPlug, each with a presence check; it creates ViewContainerAssignment entries under an
 * alias.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface ViewUsage extends ViewsetHierarchyNode {
	public void setId(java.lang.String value);
	public java.lang.String getId();
	/**
	 * Creation by alias can throw CreateException; the next overload also takes an int position.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment createViewArea(java.lang.String alias) throws com.sap.ide.metamodel.general.exception.CreateException;
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment createViewArea(java.lang.String alias, int position) throws com.sap.ide.metamodel.general.exception.CreateException;
	public void setComponentUsage(com.sap.ide.metamodel.webdynpro.component.ComponentUsage value);
	public com.sap.ide.metamodel.webdynpro.component.ComponentUsage getComponentUsage();
	public boolean hasComponentUsage();
	public void setDefaultInboundPlug(com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug value);
	public com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug getDefaultInboundPlug();
	public boolean hasDefaultInboundPlug();
}
