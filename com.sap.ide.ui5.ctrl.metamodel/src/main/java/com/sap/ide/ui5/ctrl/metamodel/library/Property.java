/*
 * Describes one property: name, type and default value as strings, with documentation,
 * deprecation, AppData, a Bindable value and a PropertyGroup. Bindable and group are unsettable,
 * so isSetGroup is false until a group is set and false again after unsetGroup.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Property extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	AppData getAppData();

	void setAppData(AppData value);

	Bindable getBindable();

	void setBindable(Bindable value);

	void unsetBindable();

	boolean isSetBindable();

	String getDefaultValue();

	void setDefaultValue(String value);

	PropertyGroup getGroup();

	void setGroup(PropertyGroup value);

	void unsetGroup();

	boolean isSetGroup();

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

} // Property
