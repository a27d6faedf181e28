package com.sap.ide.mmservices.wdbase.projectproperties;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wdbase.framework.Messages;

/**
 * Service class used to do core operations on the Project Properties entity of a Web Dynpro project.
 *
 */
public class ProjectPropertiesServiceBase {

	/**
	 * Retrieves the project properties of <code>root</code>.
	 * If the project properties for the WebDynproRoot doesn't exist 
	 * they are created. The project properties are added to <code>affectedMDOs</code>.
	 * 
	 * @param root The WebDynproRoot for which the project properties are set.
	 * @param affectedMDOs A set of MDOs to which the project properties are added, may be <code>null</code>.
	 * 
	 * @return The project properties for <code>root</code>.
	 * 
	 * @throws MMServiceException In case when ProjectProperties could not be created.
	 */
	public static ProjectProperties getOrCreateProjectProperties(WebDynproRoot root, MDOSet affectedMDOs) {
		// A missing entry is created here, so the result is never null; creation failures surface
		// as MMServiceException from createProjectProperties.
		ProjectProperties projectProps = getProjectProperties(root);
		if (projectProps == null) {
			projectProps = createProjectProperties(root);
		}
		// The properties are recorded whether they were found or just created, so callers see them
		// as affected either way.
		if (affectedMDOs != null) {
			affectedMDOs.add(projectProps);
		}
		return projectProps;
	}

	/**
	 * Creates the project properties of <code>root</code>.
	 * <strong>NOTE: ATTENTION: If the project properties for the WebDynproRoot exist,
	 * a MMServiceException is thrown and no ProjectProperties is created.</strong>
	 * 
	 * @param root The WebDynproRoot for which the project properties are created.
	 * 
	 * @return The created project properties for <code>root</code>.
	 * 
	 * @throws MMServiceException The exception is thrown in case when project properties already exists.  
	 * Or if they cannot be created for any reason.  
	 */
	public static ProjectProperties createProjectProperties(WebDynproRoot root) 
	{

		ProjectProperties newProps = null;

		//Check if a ProjectProperties already exist. If yes throw exception.
		ProjectProperties[] projectPropertiesArray = null;
		try {
			projectPropertiesArray = root.getAllProjectProperties();
		}
		catch (LoadException ex) {
			throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages.getString("WDBaseServicesPlugin.ProjectPropertiesCreateProjProp_XMSG"), Messages.getString("WDBaseServicesPlugin.ProjectPropertiesFailedToLoad_XMSG"), ex);
		}
		// Only a non-external entry counts here, so a root holding only external library
		// references can still get its project properties created.
		if (projectPropertiesArray != null && projectPropertiesArray.length > 0 && getProjectProperties(root) != null) {
			//The ProjectProperties already exist. Throw an exception
			throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages.getString("WDBaseServicesPlugin.ProjectPropertiescreateProjProp_XMSG"), Messages.getString("WDBaseServicesPlugin.ProjectPropertiesProjectProperties_XMSG") + root.getName());
		}

		//Get the name of the new ProjectProperties
		String name = getProjectPropertiesName(root);

		//Now create ProjectProperties
		try {
			// The first argument is passed as an empty package; the name comes from a fixed
			// message key, so every root's project properties share one name.
			newProps = root.createProjectProperties("", name); //$NON-NLS-1$		
		}
		catch (CreateException ex) {
			throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages.getString("WDBaseServicesPlugin.ProjectPropertiesCreateProject_XMSG"), Messages.getString("WDBaseServicesPlugin.ProjectPropertiesFailedToCreate_XMSG"), ex);

		}
		return newProps;
	}

	/**
	* Retrieves the project properties of <code>root</code>.
	 * <strong>NOTE:If the project properties for the <code>WebDynproRoot</code> doesn't exist
	 * the return value is <code>null</code>. A project property is
	 * a property that is not an external library reference.</strong>
	* 
	* @param root The WebDynproRoot of the project properties that are retrieved.
	* @return - The project properties for <code>root</code> and <code>null</code> 
	* if the project properties with this root doesn't exist.
	* 
	* @throws MMServiceException In case when the project properties cannot be retrieved.
	*/
	public static ProjectProperties getProjectProperties(WebDynproRoot root) 
	{

		ProjectProperties result = null;
		ProjectProperties[] projectPropertiesArray = null;
		try {
			projectPropertiesArray = root.getAllProjectProperties();
		}
		catch (LoadException ex) {
			throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages.getString("WDBaseServicesPlugin.ProjectPropertiesGetProject_XMSG"), Messages.getString("WDBaseServicesPlugin.ProjectPropertiesFailedToLoad_XMSG"), ex);
		}
		// A null array and an empty array both mean nothing was found, so the method returns null.
		if (projectPropertiesArray != null && projectPropertiesArray.length > 0) {
			//The WebDynproRoot has project properties, but in some cases the WebDynproRoot
			//has other properties, such as external library references. Look for the project property.			
			for (int i = 0; i < projectPropertiesArray.length; i++) {
				// The first non-external entry wins; later ones are never examined.
				if (projectPropertiesArray[i].isExternal() == false) {
					result = projectPropertiesArray[i];
					//Return the found result
					break;
				}
				//Otherwise continue searching
			}
		}

		return result;
	}

  /**
    * Checks if the WebDynproRoot has any project properties associated with it.
    * @param root The WebDynprRoot.
    * @return <code>true</code> if there are any project properties associated.
    * @throws MMServiceException In case when the project properties cannot be retrieved.
    */
  public static boolean hasProjectProperties (WebDynproRoot root)
  {
    ProjectProperties[] projectPropertiesArray = null;
    try
    {
      projectPropertiesArray = root.getAllProjectProperties();
    }
    catch (LoadException ex)
    {
      throw new MMServiceException (ProjectPropertiesServiceBase.class,
                                    Messages.getString("WDBaseServicesPlugin.ProjectPropertiesHasProjectProp_XMSG"), 
                                    Messages.getString("WDBaseServicesPlugin.ProjectPropertiesFailedToLoad_XMSG"), ex);
    }
    
    // Unlike getProjectProperties, this counts external entries too, so it can return true while
    // getProjectProperties returns null.
    return projectPropertiesArray != null && projectPropertiesArray.length > 0;
  }

	/**
	 * Retrieves the name of project properties
	 * @param root The root for which the project properties name should be calculated.
	 * @return - The name of the project properties
	 * 
	 */
	public static String getProjectPropertiesName(WebDynproRoot root) {
		//There is only one project properties associated with root
		String result = Messages.getString("WDBaseServicesPlugin.ProjectPropertiesProjectPropertiesExists_XMSG");
		// The root is ignored, so every call returns the same localized string.
		return result;
	}

	/**
	 * Checks whether the <code>properties</code> has a library reference with the library name
	 * <code>libraryName</code>.
	 * 
	 * @param properties The properties that are queried.
	 * @param libraryName The name of the library which is queried.
	 * 
	 * @return <code>true</code> if <code>properties</code> contains library
	 * reference with the name <code>libraryName</code>, otherwise <code>false</code>.
	 */
	public static boolean hasReference(ProjectProperties properties, String libraryName) {
		boolean hasReference = false;
		// The five reference kinds are searched in this order, and the search stops at the first
		// match. Arrays and library names are dereferenced without null checks, and a null
		// libraryName yields false, never an exception.
		LibraryReference[] interfaceReferences = properties.getInterfaceReferences();
		int length = interfaceReferences.length;
		for (int i = 0; i < length; i++) {
			if (interfaceReferences[i].getLibraryName().equals(libraryName)) {
				hasReference = true;
				break;
			}
		}

		if (hasReference == false) {
			LibraryReference[] jcoReferences = properties.getJcoReferences();
			length = jcoReferences.length;
			for (int i = 0; i < length; i++) {
				if (jcoReferences[i].getLibraryName().equals(libraryName)) {
					hasReference = true;
					break;
				}
			}
		}
		if (hasReference == false) {
			LibraryReference[] libRef = properties.getLibraryReferences();
			length = libRef.length;
			for (int i = 0; i < length; i++) {
				if (libRef[i].getLibraryName().equals(libraryName)) {
					hasReference = true;
					break;
				}
			}
		}
		if (hasReference == false) {
			LibraryReference[] serviceRef = properties.getServiceReferences();
			length = serviceRef.length;
			for (int i = 0; i < length; i++) {
				if (serviceRef[i].getLibraryName().equals(libraryName)) {
					hasReference = true;
					break;
				}
			}
		}
		if (hasReference == false) {
			LibraryReference[] sharingRef = properties.getSharingReferences();
			length = sharingRef.length;
			for (int i = 0; i < length; i++) {
				if (sharingRef[i].getLibraryName().equals(libraryName)) {
					hasReference = true;
					break;
				}
			}
		}

		return hasReference;
	}

	/**
	 * Retrieves the set of MDOs that are affected whenever the project properties are created.
	 * The returned set is empty.
	 * 
	 * @param root The WebDynproRoot
	 * 
	 * @return An empty MDOSet for the metamodel of <code>root</code>. 
	 */
	public static MDOSet getMDOsAffectedByProjectPropertiesCreation(WebDynproRoot root) 
	{
		// This set starts empty: creating project properties is treated as affecting no existing
		// MDO.
		MDOSet result = new MDOSet(root.getMetamodel());
			
		return result;
	}

	/**
	 * Retrieves the set of MDOs that depend on the project properties. Whenever the project properties are modified
	 * these MDOs are affected.
	 * 
	 * @param root The WebDynproRoot
	 * 
	 * @return The MDOs that depend on ProjectProperties. 
	 */
	public static MDOSet getMDOsAffectedByProjectPropertiesModification(WebDynproRoot root) {
		ProjectProperties projectProperties = getProjectProperties(root);
		if (projectProperties == null) {
			// Without non-external project properties this falls back to the creation set, which
			// is empty.
			return getMDOsAffectedByProjectPropertiesCreation(root);
		}
		else {
			// Modification and deletion share the same answer: a set holding only the project
			// properties themselves.
			return getMDOsAffectedByProjectPropertiesModification(projectProperties);
		}
	}

	/**
	 * Retrieves the set of MDOs that depend on the project properties. Whenever the project properties are modified
	 * these MDOs are affected.
	 * 
	 * @param projectProperties the project properties
	 * 
	 * @return The MDOs that depend on ProjectProperties. 
	 */
	public static MDOSet getMDOsAffectedByProjectPropertiesModification(ProjectProperties projectProperties) {
		return getMDOsAffectedByProjectPropertiesDeletion(projectProperties);
	}

	/**
	 * Retrieves the set of MDOs that depend on the project properties. Whenever the project properties are deleted
	 * these MDOs are affected.
	 * 
	 * @param projectProperties the project properties
	 * 
	 * @return The MDOs that depend on ProjectProperties. 
	 */
	public static MDOSet getMDOsAffectedByProjectPropertiesDeletion(ProjectProperties projectProperties) {
		// The set is bound to the metamodel of the properties, which makes it mergeable with other
		// sets from the same metamodel.
		MDOSet result = new MDOSet(projectProperties.getMetamodel());

		result.add(projectProperties);

		return result;
	}
}
