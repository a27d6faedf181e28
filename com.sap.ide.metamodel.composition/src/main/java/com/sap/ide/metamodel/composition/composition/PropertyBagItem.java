/*
 * An Element that holds one string value; SimpleControl keeps these by name.
 */
package com.sap.ide.metamodel.composition.composition;

public interface PropertyBagItem extends Element{

	void setValue(String value);
	String getValue();
}
