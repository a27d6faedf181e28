/*
 * Builds one repository object that keeps a view and its view controller together, whichever of
 * the two the caller starts from. Both overloads label it "View" and take the metamodel from the
 * given object's root.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ViewRepositoryManager {
	public static MMRepositoryObject getRepositoryObject(
			View view, String projectLocation, boolean includesAllLanguageFiles) {
		Metamodel metamodel = view.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
				projectLocation,
				"View",
				view.getQualifiedName(), includesAllLanguageFiles);
		repositoryObject.addMDO(view);
		// A view without a controller still yields a repository object, holding only the view.
		if (view.hasViewController()) {
			repositoryObject.addMDO(view.getViewController());
		}
		return repositoryObject;
	}
	/**
	 * Mirror of the view overload: the controller is added first, and the result is named by the
	 * controller's qualified name. The two entry points can therefore produce differently named
	 * objects for the same pair.
	 */
	public static MMRepositoryObject getRepositoryObject(
			Controller viewController, String projectLocation, boolean includesAllLanguageFiles) {
		Metamodel metamodel = viewController.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
				projectLocation,
				"View",
				viewController.getQualifiedName(), includesAllLanguageFiles);
		repositoryObject.addMDO(viewController);
		if (viewController.hasView()) {
			repositoryObject.addMDO((View) viewController.getView());
		}
		return repositoryObject;
	}
}
