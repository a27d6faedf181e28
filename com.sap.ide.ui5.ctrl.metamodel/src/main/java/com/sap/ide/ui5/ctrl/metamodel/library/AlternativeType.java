/*
 * Holds a type name as a plain string plus optional AppData; Aggregation refers to one through
 * getAltType.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface AlternativeType extends EObject
{
	AppData getAppData();

	void setAppData(AppData value);

	String getType();

	void setType(String value);

} // AlternativeType
