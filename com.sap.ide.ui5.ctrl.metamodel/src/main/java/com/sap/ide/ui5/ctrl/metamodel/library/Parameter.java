/*
 * One named parameter, as held in the lists of Event and Method, with a type string,
 * documentation, optional deprecation and AppData.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Parameter extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	AppData getAppData();

	void setAppData(AppData value);

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

} // Parameter
