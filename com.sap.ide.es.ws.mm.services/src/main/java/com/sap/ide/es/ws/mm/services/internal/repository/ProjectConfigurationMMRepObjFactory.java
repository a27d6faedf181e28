/*
 * Wraps a project configuration in an MMRepositoryObject for a project location, tagged
 * ProjectConfiguration and keyed by its qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ProjectConfigurationMMRepObjFactory {
	public static MMRepositoryObject getProjectConfigurationMMRepositoryObject(
			ProjectConfiguration projectConfiguration,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		// The metamodel comes from the configuration's root, not from the configuration directly.
		Metamodel metamodel = projectConfiguration.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "ProjectConfiguration", projectConfiguration.getQualifiedName(), includesAllLanguageFiles);
		// Added after construction, so the returned object already holds it.
		repositoryObject.addMDO(projectConfiguration);
		return repositoryObject;
	}
}
