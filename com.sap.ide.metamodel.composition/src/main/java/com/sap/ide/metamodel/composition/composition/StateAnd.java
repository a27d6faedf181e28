/*
 * A CompositeState that adds a layout type string; StateOR is its sibling.
 */
package com.sap.ide.metamodel.composition.composition;

public interface StateAnd extends CompositeState{

	void setLayoutType(String layoutType);
	String getLayoutType();
}
