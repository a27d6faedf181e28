/*
 * Describes one event: name, documentation, deprecation, AppData and a list of Parameter objects.
 * allowPreventDefault is an unsettable boolean, so isSetAllowPreventDefault separates an explicit
 * false from the default.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Event extends EObject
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

	boolean isAllowPreventDefault();

	void setAllowPreventDefault(boolean value);

	void unsetAllowPreventDefault();

	boolean isSetAllowPreventDefault();

} // Event
