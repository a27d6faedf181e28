/*
 * Static helpers for the single ProjectProperties object of a project, held by the Web Dynpro root
 * of the project's metamodel. They check whether properties exist, fetch or create them, supply
 * their fixed name, list the repository objects that must be writable before a change, and search
 * every reference kind for a library name. Load and create failures are reported through
 * ServiceCorePlugin.internalError and turned into false or null, so callers never see those
 * exceptions. getProjectProperties creates properties only when the project has none at all. It
 * prefers an existing object that does not come from an archive.
 */
package com.sap.ide.webdynpro.service.core.projectproperties;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesRepositoryManager;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.metamodel.core.services.ServicesUI;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;

/**                         
 * Service class for common tasks on project properties (to encapsulate error handling).
 * 
 */
public class ProjectPropertiesService {

	/**
	 * Text pool for this plugin.
	 */
	private final static CoreTextPool mTextPool = CoreTextPool.getInstance();


	/*
	 * Service methods.
	 */

	
	/**
	 * Check if a given project contains any project properties object.
	 */
	public static boolean hasProjectProperties(IProject project) {
		// The metamodel is looked up by project name, so the project's name is what ties it to its
		// Web Dynpro root.
		Metamodel metamodel = MetamodelManager.getMetamodel( project.getName() );
		WebDynproRoot root = WebDynproRootManager.getWebDynproRoot(metamodel);
		ProjectProperties[] allProperties = null;
		try {
		    allProperties = root.getAllProjectProperties();
		} catch(LoadException e) {
			// After a load failure allProperties stays null, so the method reports the error and
			// answers false.
			ServiceCorePlugin.internalError(ProjectPropertiesService.class, "hasProjectProperties(IProject)",
					e.getMessage(), e, false);
		}
		// A null array and an empty array both count as having no properties.
		return allProperties != null && allProperties.length > 0;
    }
    
	/**
	 * Retrieve the project properties object of a given project.
	 * If necessary project properties object is created.
	 */
	public static ProjectProperties getProjectProperties(IProject project) {
		// Null is returned in three cases: loading fails, every existing properties object
		// originates in an archive, or creation fails.
		ProjectProperties projectProperties = null;
		Metamodel metamodel = MetamodelManager.getMetamodel( project.getName() );
		WebDynproRoot root = WebDynproRootManager.getWebDynproRoot(metamodel);
		ProjectProperties[] allProperties = null;
		try {
		    allProperties = root.getAllProjectProperties();
		} catch(LoadException e) {
			ServiceCorePlugin.internalError(ProjectPropertiesService.class, "getProjectProperties(IProject)",
					e.getMessage(), e, false);
			return null;
		}
		if(allProperties != null && allProperties.length > 0) { // already existing ones?
		    // Take the first ProjectProperties that does not originate in an archive
		    for(int i = 0; i < allProperties.length; i++) {
		        // Archive-based properties are skipped, and the first remaining one in array order
		        // is used.
		        if(!allProperties[i].originatesInArchive()) {
		            projectProperties = allProperties[i];
		            break;
		        }
		    }
		    if(projectProperties == null) {
		        // When every existing object comes from an archive, an error message built from
		        // text pool entries 428 and 429 is shown. No new object is created and null is
		        // returned.
		        ServicesUI.displayErrorMessage(mTextPool.getText(428), mTextPool.getText(429));
		    }
		    return projectProperties;
	    } else {
	        // New properties are created only when the project has none, whether from an archive
	        // or not.
	        projectProperties = createProjectProperties(root, project);
	        return projectProperties;
	    }
	    
    }
  
    private static ProjectProperties createProjectProperties(WebDynproRoot root, IProject project) {
		String propertiesName = getProjectPropertiesName(project);
		ProjectProperties projectProperties = null;
		try {
		    // The created object always gets the name from getProjectPropertiesName. A
		    // CreateException is reported and null is returned.
		    projectProperties = root.createProjectProperties("",propertiesName);
		} catch(CreateException e) {
			ServiceCorePlugin.internalError(ProjectPropertiesService.class, "createProjectProperties(IProject)",
					e.getMessage(), e, false);
			return null;
		}	
		return projectProperties;
	}

	/**
	 * Retrieve the project properties name for a specific project
	 */
	public static String getProjectPropertiesName( IProject project) {
		// Every project gets the same name, whichever project is passed.
		return "ProjectProperties";
	}


	/*
	 * Common methods for collecting repository objects to be checked.
	 */

	
	/**
	 * Repository objects affected by creating project properties.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesCreation(WebDynproRoot root) {
		return new MMRepositoryObject[0];
	}

	/**
	 * Repository objects affected by modifying project properties.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesModification(ProjectProperties projectProperties) {
		// A modification checks exactly the same repository objects as a deletion.
		return getRepositoryObjectsAffectedByProjectPropertiesDeletion(projectProperties);
	}

	/**
	 * Repository objects affected by deleting project properties.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesDeletion(ProjectProperties projectProperties) {
		// The result holds exactly one entry: the repository object of these properties at their
		// project location.
		ArrayList result = new ArrayList();
		result.add(MMRepositoryObject.valueOf(ProjectPropertiesRepositoryManager.getRepositoryObject(
				MMRepositoryObject.getProjectLocation(projectProperties), projectProperties)));
		return (MMRepositoryObject[])result.toArray(new MMRepositoryObject[0]);
	}
  
	/**
	 * Check if this project properties contain any kind of reference for the given library name
	 */
	public static boolean hasReference(ProjectProperties properties, String referenceName) {
	    // The kinds are searched in this order: interface, JCo, library, service, sharing. Each
	    // later kind is searched only while no match has been found.
	    boolean exists = false;
	    LibraryReference[] references = properties.getInterfaceReferences();
	    for (int i = 0; i < references.length; i++) {
	        if (references[i].getLibraryName().equals(referenceName)) {
	            exists = true;
	            break;
	        }
	    }
	    if (!exists) {
	        references = properties.getJcoReferences();
	        for (int i = 0; i < references.length; i++) {
	            // Only the JCo loop guards against a null library name, so JCo entries without a
	            // name are skipped.
	            if (references[i].getLibraryName() != null && references[i].getLibraryName().equals(referenceName)) {
	                exists = true;
	                break;
	            }
	        }
	    }
	    if (!exists) {
	        references = properties.getLibraryReferences();
	        for (int i = 0; i < references.length; i++) {
	            if (references[i].getLibraryName().equals(referenceName)) {
	                exists = true;
	                break;
	            }
	        }
	    }
	    if (!exists) {
	        references = properties.getServiceReferences();
	        for (int i = 0; i < references.length; i++) {
	            if (references[i].getLibraryName().equals(referenceName)) {
	                exists = true;
	                break;
	            }
	        }
	    }
	    if (!exists) {
	        references = properties.getSharingReferences();
	        for (int i = 0; i < references.length; i++) {
	            if (references[i].getLibraryName().equals(referenceName)) {
	                exists = true;
	                break;
	            }
	        }
	    }
	    return exists;
	} 
}
