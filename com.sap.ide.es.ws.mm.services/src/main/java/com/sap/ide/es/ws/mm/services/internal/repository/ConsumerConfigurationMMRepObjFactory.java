/*
 * Wraps a consumer configuration in an MMRepositoryObject for a project location, tagged
 * ConsumerConfiguration and keyed by its qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ConsumerConfigurationMMRepObjFactory {
	public static MMRepositoryObject getConsumerConfigurationMMRepositoryObject(
			ConsumerConfiguration consumerConfiguration,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		// The metamodel is reached through the configuration's root, which must therefore be set.
		Metamodel metamodel = consumerConfiguration.getRoot().getMetamodel();
		// The language-files flag is passed through unchanged.
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "ConsumerConfiguration", consumerConfiguration.getQualifiedName(), includesAllLanguageFiles);
		repositoryObject.addMDO(consumerConfiguration);
		return repositoryObject;
	}
}
