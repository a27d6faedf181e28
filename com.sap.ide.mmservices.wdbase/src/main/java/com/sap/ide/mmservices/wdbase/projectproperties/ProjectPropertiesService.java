package com.sap.ide.mmservices.wdbase.projectproperties;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wdbase.framework.Messages;

/**
 * Class of static methods to add, find or delete entries (<code>LibraryReferences</code>,
 * <code>JcoReferences</code> or <code>ServiceReferences</code>) in a project settings
 * object.
 *  
 */
public class ProjectPropertiesService extends ProjectPropertiesServiceBase {

  // ///////////////////////////////////////////////////////////////////////////////
  // library references
  // ///////////////////////////////////////////////////////////////////////////////

  /**
   * <p>
   * <ul>
   * <li>If a reference with the requested name already exists, return false.</li>
   * <li>If no reference with the requested name already exists, create a library reference.</li>
   * </ul>
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested library reference.
   * @param modifiedMDOs The set of changed Web Dynpro objects is extended by the project
   * properties created in this service.
   * @return True, if reference has to be added, false otherwise.
   * @throws MMServiceException If the creation of the new reference didn't work.
   */
  public static boolean addLibraryReference(
  WebDynproRoot rootObject,
   String requestedName,
    MDOSet modifiedMDOs) {
    // get the references

    ProjectProperties projectProperties = 
      getOrCreateProjectProperties(rootObject, modifiedMDOs);

    // if the search had success, we are done:
    if (hasReference(projectProperties, requestedName))
      return false;

    // Picks the lowest unused numeric internal name starting at "0"; for example, if "0" and "1"
    // are taken the new reference is called "1"... no, it is called "2". The library name is
    // stored separately.
    int n = 0;
    // search for a name for the reference
    while (projectProperties.hasLibraryReference(new Integer(n).toString()))
      n++;
    LibraryReference libRef = null;
    try {
      // If setLibraryName fails after creation, the reference stays with only its numeric name.
      libRef = projectProperties.createLibraryReference(new Integer(n).toString());
      libRef.setLibraryName(requestedName);
      return true;
    } catch (CreateException e) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.addLib_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedCreateLibRef_XMSG") //$NON-NLS-1$
          , e);
    }
  }

  /**
   * <p>
   * Search for reference with requested name.
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested reference.
   * @return True, if reference exists, false otherwise
   */
  public static boolean hasLibraryReference(WebDynproRoot rootObject, String requestedName) {
    // A project without project properties is treated as having no references, not as an error.
    ProjectProperties pp = getProjectProperties(rootObject);

    if (pp != null) {
      LibraryReference libRefs[] = pp.getLibraryReferences();

      // search for reference
      for (int i = 0; i < libRefs.length; i++) {
        // Matches on the library name, not on the numeric internal name, and is case-sensitive. A
        // reference with a null library name would throw here.
        if (libRefs[i].getLibraryName().equals(requestedName)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Search for a library reference with a specific name and deletes it.
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the selected reference.
   * @return True, if deletion is performed, false otherwise.
   * @throws MMServiceException If the deletion could not be done.
   */
  public static boolean deleteLibraryReference(WebDynproRoot rootObject, String requestedName) {

    // Unlike the has methods, deleting requires existing project properties and throws when there
    // are none.
    ProjectProperties projectProperties = getProjectProperties(rootObject);
    if (projectProperties == null) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.deleteLibRef_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedRetrieve_XMSG")); //$NON-NLS-1$
    }
    LibraryReference[] libRefs = projectProperties.getLibraryReferences();

    // search for the name and delete it

    for (int i = 0; i < libRefs.length; i++) {
      // Only the first reference with a matching library name is deleted; any duplicates stay.
      if (libRefs[i].getLibraryName().equals(requestedName))

      {
        try {
          libRefs[i].delete();
          return true;
        } catch (DeleteException e) {
          throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
              .getString("WDBaseServicesPlugin.ProjectPropertiesService.deleteLibRef1_XMSG"), Messages //$NON-NLS-1$
              .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedDelLibRef_XMSG"), //$NON-NLS-1$
              e);
        }
      }
    }
    // No match is reported with false, not with an exception.
    return false;
  }

  // ///////////////////////////////////////////////////////////////////////////////
  // jco references
  // ///////////////////////////////////////////////////////////////////////////////

  /**
   * <p>
   * <ul>
   * <li>If a reference with the requested name already exists, return false.</li>
   * <li>If no reference with the requested name already exists, create a JCO reference.</li>
   * </ul>
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested JCO reference.
   * @param modifiedMDOs The set of changed Web Dynpro objects is extended by the project
   * properties created in this service.
   * @return true, if reference has to be added, false otherwise.
   * @throws MMServiceException If the creation of the new reference didn't work.
   */
  public static boolean addJcoReference(
  WebDynproRoot rootObject,
   String requestedName,
    MDOSet modifiedMDOs) {
    // get the references
    ProjectProperties projectProperties = 
      getOrCreateProjectProperties(rootObject, modifiedMDOs);

    // The existence check is done through hasReference, which is not limited to JCO references.
    if (hasReference(projectProperties,requestedName))
      return false;

    // search for a name for the reference
    int n = 0;
    // JCO internal names are numbered separately from library and service references, so each kind
    // can have its own "0".
    while (projectProperties.hasJcoReference(new Integer(n).toString())) {
      n++;
    }
    LibraryReference libRef = null;
    // The reference is created under a numeric name and then gets the requested library name.
    try {
      // create a new jco reference with temp name
      libRef = projectProperties.createJcoReference(new Integer(n).toString());
      // set the name of reference to the library name
      libRef.setLibraryName(requestedName);
      return true;
    } catch (CreateException e) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.addJCO_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedCreateJCO_XMSG") //$NON-NLS-1$
          , e);
    }
  }

  /**
   * <p>
   * Search for a jco reference with a specific name.
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested reference.
   * @return true, if reference with requested name is found else false.
   */
  public static boolean hasJcoReference(WebDynproRoot rootObject, String requestedName) {

    ProjectProperties pp = getProjectProperties(rootObject);
    
    if (pp != null) {
      LibraryReference jcoRefs[] = pp.getJcoReferences();

      // search for reference
      for (int i = 0; i < jcoRefs.length; i++) {
        // Matching is on the library name with equals, so it is case-sensitive and fails on a null
        // library name.
        if (jcoRefs[i].getLibraryName().equals(requestedName)) {
          return true;
        }
      }
    }
    return false;
  }



  /**
   * Search for a Jco reference with a specific name and delete this reference.
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested reference.
   * @return True, if reference is deleted, false otherwise.
   * @throws MMServiceException If the deletion didn't work.
   */
  public static boolean deleteJcoReference(WebDynproRoot rootObject, String requestedName)

  {
    // Missing project properties is an error here, while hasJcoReference returns false in the same
    // case.
    ProjectProperties projectProperties = getProjectProperties(rootObject);
    
    if (projectProperties == null) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.deleteJCO_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedRetrieveProj_XMSG")); //$NON-NLS-1$
    }
    LibraryReference[] jcoRefs = projectProperties.getJcoReferences();

    // search for the name and delete it

    for (int i = 0; i < jcoRefs.length; i++) {
      // Deletes only the first match and returns at once.
      if (jcoRefs[i].getLibraryName().equals(requestedName))

      {
        try {
          jcoRefs[i].delete();
          return true;
        } catch (DeleteException e) {
          throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
              .getString("WDBaseServicesPlugin.ProjectPropertiesService.deleteJCO1_XMSG"), Messages //$NON-NLS-1$
              .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedDeleteJCO_XMSG"), //$NON-NLS-1$
              e);
        }
      }
    }
    return false;
  }

  // ///////////////////////////////////////////////////////////////////////////////
  // service references
  // ///////////////////////////////////////////////////////////////////////////////

  /**
   * <p>
   * <ul>
   * <li>If a reference with the requested name already exists, return false.</li>
   * <li>If no reference with the requested name already exists, create a service reference.</li>
   * </ul>
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested service reference.
   * @param modifiedMDOs The set of changed Web Dynpro objects is extended by the project
   * properties created in this service.
   * @return True, if reference has to be added, false otherwise.
   * @throws MMServiceException If the creation of the new reference didn't work.
   */
  public static boolean addServiceReference(
  WebDynproRoot rootObject,
   String requestedName,
  MDOSet modifiedMDOs) {

    ProjectProperties projectProperties = 
      getOrCreateProjectProperties(rootObject, modifiedMDOs);

    // Returns false without changes when the name is already present, even if modifiedMDOs just
    // received newly created project properties.
    if (hasReference(projectProperties, requestedName))
      return false;

    int n = 0;
    // Finds the lowest numeric service reference name not yet in use, for example "0" on an empty
    // list.
    while (projectProperties.hasServiceReference(new Integer(n).toString()))
      n++;

    LibraryReference serviceRef = null;
    try {
      // Create and rename form one step; a CreateException is wrapped so that callers only need to
      // handle MMServiceException.
      serviceRef = projectProperties.createServiceReference(new Integer(n).toString());
      serviceRef.setLibraryName(requestedName);
      return true;
    } catch (CreateException e) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.addServices_XMSG"), Messages //$NON-NLS-1$
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedCreateServRef_XMSG") //$NON-NLS-1$
          , e);
    }
  }

  /**
   * <p>
   * Search for the service reference with the requested name.
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the requested service reference.
   * @return True, if reference exists, false otherwise.
   */
  public static boolean hasServiceReference(WebDynproRoot rootObject, String requestedName) {

    ProjectProperties pp = getProjectProperties(rootObject);

    if (pp != null) {
      LibraryReference serviceRefs[] = pp.getServiceReferences();

      for (int i = 0; i < serviceRefs.length; i++) {
        // Compares library names; the numeric internal names are never looked at.
        if (serviceRefs[i].getLibraryName().equals(requestedName)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * <p>
   * Delete the requested service reference.
   * </p>
   * 
   * @param rootObject The root object of the Web Dynpro object model.
   * @param requestedName The name of the service reference that should be deleted.
   * @return true, if service reference got deleted, false if the reference could not be
   * found.
   * @throws MMServiceException If deletion failed.
   */
  public static boolean deleteServiceReference(WebDynproRoot rootObject, String requestedName)

  {
    ProjectProperties projectProperties = getProjectProperties(rootObject);
    // Throws instead of returning false when there are no project properties, so false means only
    // that no reference matched.
    if (projectProperties == null) {
      throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
          .getString("WDBaseServicesPlugin.ProjectPropertiesService.deleteServiceRef_XMSG"), //$NON-NLS-1$
          Messages.getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedRetvProjRef_XMSG")); //$NON-NLS-1$
    }
    LibraryReference[] libRefs = projectProperties.getServiceReferences();

    // search for the name and delete it

    for (int i = 0; i < libRefs.length; i++) {
      // Returns after the first deletion, so duplicate library names need repeated calls.
      if (libRefs[i].getLibraryName().equals(requestedName))

      {
        try {
          libRefs[i].delete();
          return true;
        } catch (DeleteException e) {
          throw new MMServiceException(ProjectPropertiesServiceBase.class, Messages
              .getString("WDBaseServicesPlugin.ProjectPropertiesService.DeleteServRef_XMSG"), //$NON-NLS-1$
              Messages.getString("WDBaseServicesPlugin.ProjectPropertiesService.FailedDelServRef_XMSG"), //$NON-NLS-1$
              e);
        }
      }
    }
    return false;
  }

}
