/*
 * Wraps a service in an MMRepositoryObject for a project location, using the type tag Service and
 * the service's qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ServiceMMRepObjFactory {
	public static MMRepositoryObject getServiceCollectionMMRepositoryObject(
			Service service,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		Metamodel metamodel = service.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "Service", service.getQualifiedName(), includesAllLanguageFiles);
		// The service is added after construction, so the returned object already holds it.
		repositoryObject.addMDO(service);
		return repositoryObject;
	}
}
