/*
 * One entry of a SimpleType enumeration, with documentation, deprecation and AppData; its name and
 * value are typed as Object rather than String.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Value extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	AppData getAppData();

	void setAppData(AppData value);

	Object getName();

	void setName(Object value);

	Object getValue();

	void setValue(Object value);

} // Value
