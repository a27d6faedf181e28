/*
 * Wraps one component interface implementation in a new repository object labelled "Component
 * Interface Implementation", keyed by its qualified name and holding only that object.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ComponentInterfaceImplementationRepositoryManager {
    
  public static MMRepositoryObject getRepositoryObject(
    ComponentInterfaceImplementation cii, String metamodelResourceID,
    boolean includesAllLangs) {
    // The metamodel is reached through the implementation's root object; no type or parent check
    // is made.
    Metamodel metamodel = cii.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component Interface Implementation", 
        cii.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(cii);
    return repositoryObject;
  }  

}
