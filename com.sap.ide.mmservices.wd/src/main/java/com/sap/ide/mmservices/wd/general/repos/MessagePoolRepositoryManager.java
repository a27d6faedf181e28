/*
 * Wraps a single message pool in a repository object labelled "Message Pool", named by the pool's
 * qualified name and built on the metamodel of the pool's root; no related objects are added.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class MessagePoolRepositoryManager {
	public static MMRepositoryObject getRepositoryObject(
			MessagePool messagePool, String projectLocation, boolean includesAllLanguageFiles) {
		Metamodel metamodel = messagePool.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
				projectLocation,
				"Message Pool",
				messagePool.getQualifiedName(), includesAllLanguageFiles);
		repositoryObject.addMDO(messagePool);
		return repositoryObject;
	}
}
