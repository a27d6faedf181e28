/*
 * Wraps one Web Dynpro application in a new repository object labelled "Application" and keyed by
 * its qualified name; the object holds only that application.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ApplicationRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(
    Application application, String metamodelResourceID, boolean includesAllLangs) {
    // The metamodel comes from the application's root, so the application must be attached to one.
    Metamodel metamodel =
      application.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject = 
      new MMRepositoryObject(metamodel, metamodelResourceID, "Application", 
        application.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(application);
    return repositoryObject;
  }

}
