/*
 * Builds the services for project configurations as IMMService objects but does not run them.
 * Creation has its own service, built from a metamodel and an identifier. Deletion and renaming
 * reuse the generic MDO deletion and refactoring services, so project configurations take the same
 * delete and rename path as other main development objects.
 */
package com.sap.ide.es.ws.mm.services.internal.projectconfiguration;

import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.projectconfiguration.impl.ProjectConfigurationCreationServiceNewImpl;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Creation factory for project configuration creation service.
 *
 */
public class ProjectConfigurationServiceFactory {

	/**
	 * Create an object of IProjectConfigurationCreationService.
	 * @return An object of IProjectConfigurationCreationService.
	 */
	public static IProjectConfigurationCreationService createProjectConfiguration(Metamodel mm, MdoIdentifier projectConfigurationIdentifier) {
		// The constructor only stores the metamodel and the identifier; the configuration itself
		// is made later, when the service's doExecute runs.
		return new ProjectConfigurationCreationServiceNewImpl(mm, projectConfigurationIdentifier);
	}

	/**
	 * A single configuration is wrapped in a one-element array so that it takes the same deletion
	 * path as the bulk variant below.
	 */
	public static IMMService deleteProjectConfiguration(ProjectConfiguration projectConfiguration) {
		return new BaseMdoDeletionServiceImpl(new ProjectConfiguration[] {projectConfiguration});
	}

	public static IMMService deleteProjectConfigurations(ProjectConfiguration[] projectConfigurations)
	{
		return new BaseMdoDeletionServiceImpl(projectConfigurations);
	}

	public static IMMService renameProjectConfiguration(ProjectConfiguration projectConfiguration, String newName) {
		return new BaseMdoRefactoringServiceImpl(projectConfiguration, newName);
	}
}
