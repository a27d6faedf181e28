/*
 * Creates a project configuration under the metamodel's WebServicesRoot from the package name,
 * local name and optional source path held in an MdoIdentifier. The result goes into the inherited
 * field that the base class getters expose.
 */
package com.sap.ide.es.ws.mm.services.internal.projectconfiguration.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MMServiceException;

public class ProjectConfigurationCreationServiceNewImpl extends BaseProjectConfigurationCreationServiceImpl {
	// input: identifier of the project configuration to create
	private MdoIdentifier projectConfigurationIdentifier;
	private Metamodel metamodel;

	public ProjectConfigurationCreationServiceNewImpl(Metamodel mm, MdoIdentifier projectConfigurationIdentifier) {
		this.metamodel = mm;
		this.projectConfigurationIdentifier = projectConfigurationIdentifier;
	}

	public void doExecute() {
		// Only looks up the existing root; unlike Helper.getWebServicesRoot, it does not create
		// one when none is present.
		WebServicesRoot root = (WebServicesRoot)metamodel.getRoot(WebServicesRoot.class);
		try {
			// A non-null source path identifier selects the three-argument overload. Otherwise the
			// configuration is created from the package and local name alone.
			if (projectConfigurationIdentifier.getNonDefaultSourcePathIdentifier() != null) {
				projectConfiguration = root.createProjectConfig(
						projectConfigurationIdentifier.getPackageName(),
						projectConfigurationIdentifier.getLocalName(),
						projectConfigurationIdentifier.getNonDefaultSourcePathIdentifier());
			}
			else {
				projectConfiguration = root.createProjectConfig(
					projectConfigurationIdentifier.getPackageName(),
					projectConfigurationIdentifier.getLocalName());
			}
		} catch (CreateException e) {
			// MMServiceException is unchecked here, since doExecute declares no exceptions; the
			// failure is reported under the method name execute.
			throw new MMServiceException(getClass(), "execute", "Object could not be created", e);
		}
	}
}
