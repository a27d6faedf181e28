/*
 * Declares a setter and getter pair for a reference's library name string.
 */
package com.sap.ide.metamodel.webdynpro.project;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface LibraryReference extends WebDynproObject {

	public void setLibraryName(String libraryName);
	public String getLibraryName();

}
