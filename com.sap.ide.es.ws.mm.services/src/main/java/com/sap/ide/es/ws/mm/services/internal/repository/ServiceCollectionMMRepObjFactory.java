/*
 * Wraps a service collection in an MMRepositoryObject for a project location, tagged
 * ServiceCollection and keyed by its qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ServiceCollectionMMRepObjFactory {
	public static MMRepositoryObject getServiceCollectionMMRepositoryObject(
			ServiceCollection sc,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		Metamodel metamodel = sc.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "ServiceCollection", sc.getQualifiedName(), includesAllLanguageFiles);
		// The collection is added after construction, so callers receive an object that already
		// contains it.
		repositoryObject.addMDO(sc);
		return repositoryObject;
	}
}
