/*
 * Wraps one local component interface in a new repository object labelled "Local Component
 * Interface", keyed by its qualified name and holding only that interface.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class LocalComponentInterfaceRepositoryManager {
    
  public static MMRepositoryObject getRepositoryObject(
    LocalComponentInterface lci, String metamodelResourceID,
    boolean includesAllLangs) {
    // The metamodel is reached through the interface's root; the input is not checked by type.
    Metamodel metamodel = lci.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Local Component Interface", 
        lci.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(lci);
    return repositoryObject;
  }

}
