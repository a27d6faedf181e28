/*
 * Builds the repository object for a window, labelled "Window" and named by its qualified name. It
 * holds the window plus, when present, its navigation links and then its view controller.
 * MMRepositoryObjectProvider also routes navigation links here through their owning window.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class WindowRepositoryManager {
	public static MMRepositoryObject getRepositoryObject(
			Window window, String projectLocation, boolean includesAllLanguageFiles) {
		Metamodel metamodel = window.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
				projectLocation,
				"Window",
				window.getQualifiedName(), includesAllLanguageFiles);
		repositoryObject.addMDO(window);
		if (window.hasNavigationLinks()) {
			repositoryObject.addMDO(window.getNavigationLinks());
		}
		if (window.hasViewController()) {
			repositoryObject.addMDO(window.getViewController());
		}
		return repositoryObject;
	}
}
