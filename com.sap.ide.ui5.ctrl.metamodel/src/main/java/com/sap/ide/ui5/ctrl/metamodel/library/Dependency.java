/*
 * Names another library by a name string together with a version string; Library keeps a list of
 * these.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Dependency extends EObject
{
	String getLibraryName();

	void setLibraryName(String value);

	String getVersion();

	void setVersion(String value);

} // Dependency
