/*
 * Holds the project configuration made by a creation service and reports it through both
 * IProjectConfigurationCreationService and IMMService. Subclasses set the protected field while
 * executing, and both getters read it afterwards.
 */
package com.sap.ide.es.ws.mm.services.internal.projectconfiguration.impl;

import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.services.internal.general.BaseServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.projectconfiguration.IProjectConfigurationCreationService;
import com.sap.ide.mmservices.core.MDOSet;

public abstract class BaseProjectConfigurationCreationServiceImpl extends BaseServiceImpl implements IProjectConfigurationCreationService {
	/**
	 * Stays null until a subclass assigns it, so neither getter reports an object before a
	 * successful run.
	 */
	protected ProjectConfiguration projectConfiguration;

	/* (non-Javadoc)
	 * @see com.sap.ide.es.ws.mm.services.internal.projectconfiguration.IProjectConfigurationCreationService#getCreatedProjectConfiguration()
	 */
	public ProjectConfiguration getCreatedProjectConfiguration() {
		return projectConfiguration;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.mmservices.core.IMMService#getCreatedMDOs()
	 */
	public MDOSet getCreatedMDOs() {
		// Before creation this returns null, not an empty set.
		if(projectConfiguration != null) {
			MDOSet mdoSet = new MDOSet(projectConfiguration.getMetamodel());
			mdoSet.add(projectConfiguration);
			return mdoSet;
		} else {
			return null;
		}
	}

}
