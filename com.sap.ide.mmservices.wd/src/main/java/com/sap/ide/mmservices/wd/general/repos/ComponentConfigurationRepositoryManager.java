/*
 * Wraps one main component configuration in a new repository object labelled
 * "ComponentConfiguration" and keyed by its qualified name, with no type checks on the input.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ComponentConfigurationRepositoryManager {
	  
  public static MMRepositoryObject getRepositoryObject(
    MainComponentConfig componentConfiguration, String metamodelResourceID, 
    boolean includesAllLangs) {

    // The metamodel is taken from the configuration's root object.
    Metamodel metamodel =
      componentConfiguration.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
      metamodelResourceID, "ComponentConfiguration", 
      componentConfiguration.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(componentConfiguration);
    return repositoryObject;
  }

}
