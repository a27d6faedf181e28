/*
 * Wraps one component interface definition in a new repository object labelled "Component
 * Interface Definition", keyed by its qualified name and holding only that object.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ComponentInterfaceDefinitionRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(
    ComponentInterfaceDefinition cid, String metamodelResourceID,
    boolean includesAllLangs) {
    // The metamodel is reached through the definition's root object.
    Metamodel metamodel = cid.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
      metamodelResourceID, "Component Interface Definition", 
      cid.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(cid);
    return repositoryObject;
  }  

}
