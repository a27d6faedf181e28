/*
 * Wraps one main configuration object in a new repository object labelled "ConfigurationObject",
 * keyed by its qualified name and holding only that object.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ConfigurationObjectRepositoryManager {
	  
  public static MMRepositoryObject getRepositoryObject(
    MainConfigObject configObject, String metamodelResourceID, 
    boolean includesAllLangs) {

    // The metamodel is reached through the object's root; the input is not checked by type.
    Metamodel metamodel = 
      configObject.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject = 
      new MMRepositoryObject(metamodel, metamodelResourceID, 
        "ConfigurationObject", configObject.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(configObject);
    return repositoryObject;
  }

}
