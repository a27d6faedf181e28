/*
 * Wraps a web service in an MMRepositoryObject for a project location, tagged WebService and keyed
 * by its qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class WebServiceMMRepObjFactory {
	public static MMRepositoryObject getWebServiceMMRepositoryObject(
			WebService webService,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		Metamodel metamodel = webService.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "WebService", webService.getQualifiedName(), includesAllLanguageFiles);
		// The web service is registered after construction, so callers get an object that already
		// contains it.
		repositoryObject.addMDO(webService);
		return repositoryObject;
	}
}
