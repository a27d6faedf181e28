package com.sap.ide.es.ws.mm.services.internal.projectconfiguration;

import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Interface for the service creating a webservice project configuration.
 */
public interface IProjectConfigurationCreationService extends IMMService {

	/**
	 * Gets the projectconfiguration that has been created by the service.
	 * This method should only be called on an executed service.
	 * @return The project configuration created by the service execute().
	 */
	public ProjectConfiguration getCreatedProjectConfiguration();
}
