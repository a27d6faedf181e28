/*
 * A Control with string properties for action, data type, value and width, and a force-sync flag.
 * It also holds a name-keyed set of property bag items and an optional reference to a Field.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface SimpleControl extends Control{

	void setAction(String action);
	String getAction();
	void setDataType(String dataType);
	String getDataType();
	void setForceSync(boolean forceSync);
	boolean getForceSync();
	void setValue(String value);
	String getValue();
	void setWidth(String width);
	String getWidth();

	PropertyBagItem createPropertyBag(String name) throws CreateException;
	boolean hasPropertyBag(String name);
	int getPropertyBagCount();
	PropertyBagItem getPropertyBag(String name);
	PropertyBagItem[] getPropertyBags();
	void setField(Field field);
	Field getField();
	/**
	 * The field is set by reference, not created here, so check this before calling getField.
	 */
	boolean hasField();
}
