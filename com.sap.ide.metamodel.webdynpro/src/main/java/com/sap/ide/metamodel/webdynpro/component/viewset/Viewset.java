/*
 * A viewset hierarchy node that creates view areas in plain or dimensioned form by alias,
 * optionally with a position, and creates viewset properties keyed by alias that can be tested,
 * counted, fetched singly or listed. It also holds an optional ViewsetDefinition with a presence
 * check.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

public interface Viewset extends ViewsetHierarchyNode {
	/**
	 * Each create method returns the subtype it names and declares CreateException.
	 */
	public DimensionedViewArea createViewAreaAsDimensionedViewArea(java.lang.String alias) throws com.sap.ide.metamodel.general.exception.CreateException;
	public DimensionedViewArea createViewAreaAsDimensionedViewArea(java.lang.String alias, int position) throws com.sap.ide.metamodel.general.exception.CreateException;
	public ViewArea createViewAreaAsViewArea(java.lang.String alias) throws com.sap.ide.metamodel.general.exception.CreateException;
	public ViewArea createViewAreaAsViewArea(java.lang.String alias, int position) throws com.sap.ide.metamodel.general.exception.CreateException;
	/**
	 * Property creation takes only an alias, with no position overload, unlike view area creation.
	 */
	public DimensionedViewsetProperty createViewsetPropertyAsDimensionedViewsetProperty(java.lang.String alias) throws com.sap.ide.metamodel.general.exception.CreateException;
	public ViewsetProperty createViewsetPropertyAsViewsetProperty(java.lang.String alias) throws com.sap.ide.metamodel.general.exception.CreateException;
	public boolean hasViewsetProperty(java.lang.String alias);
	public int getViewsetPropertyCount();
	public ViewsetProperty getViewsetProperty(java.lang.String alias);
	public ViewsetProperty[] getViewsetProperties();
	public void setViewsetDefinition(com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition value);
	public com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition getViewsetDefinition();
	public boolean hasViewsetDefinition();
}
