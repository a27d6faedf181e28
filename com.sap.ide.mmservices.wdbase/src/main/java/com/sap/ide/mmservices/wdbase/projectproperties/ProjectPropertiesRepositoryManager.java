/*
 * Wraps a project properties object in a repository object, built on that object's metamodel, the
 * given location and its qualified name, with the object added to it.
 */
package com.sap.ide.mmservices.wdbase.projectproperties;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wdbase.framework.Messages;

public class ProjectPropertiesRepositoryManager
{
	public static MMRepositoryObject getRepositoryObject( String projectLocation,
														  ProjectProperties projectProperties )
	{
		// The metamodel is taken from the properties' root, so the root must be set.
		final Metamodel metamodel = projectProperties.getRoot().getMetamodel(); 
			
		MMRepositoryObject repositoryObject =
			new MMRepositoryObject( metamodel,
									projectLocation,
									Messages.getString("WDBaseServicesPlugin.ProjectProperties.ProjectProperties_XFLD"), //$NON-NLS-1$
									projectProperties.getQualifiedName(),
									false );
		
		// The properties object is registered as the repository object's MDO before it is
		// returned.
		repositoryObject.addMDO( projectProperties );
		return repositoryObject;
	}
}
