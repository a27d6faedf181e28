/*
 * Describes one method: name and type strings, documentation, deprecation, AppData and a list of
 * Parameter objects. varargs is an unsettable boolean, so isSetVarargs tells whether it was given
 * at all.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Method extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	EList<Parameter> getParameters();

	AppData getAppData();

	void setAppData(AppData value);

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	boolean isVarargs();

	void setVarargs(boolean value);

	void unsetVarargs();

	boolean isSetVarargs();

} // Method
