/*
 * Builds repository objects for a Web Dynpro component in two ways: one holding just the
 * component, and one that also collects every main development object the component's iterator
 * yields. Both label the object "Component" and key it by the component's qualified name.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ComponentRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(Component component, 
    String metamodelResourceID, boolean includesAllLangs) {
    Metamodel metamodel =
      component.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component", 
        component.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(component);
    return repositoryObject;
  }

  /**
   * Builds a repository object containing the component together with all
   * main development objects found inside it.
   */
  public static MMRepositoryObject getRepositoryObjectForCompleteComponent(
    Component component, String projectLocation) {
    Metamodel metamodel = component.getRoot().getMetamodel();
    // The project location is passed where the other method passes a metamodel resource ID, and
    // all languages are always included.
    MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel,
      projectLocation, "Component", 
      component.getQualifiedName(), true);
    repositoryObject.addMDO(component);
    MetamodelIterator mit = component.iterator();
    while (mit.hasNext()) {
      DevelopmentObject devObj = mit.next();
      // Only objects reporting themselves as main development objects are added; others are
      // skipped, and the cast relies on that check.
      if (devObj.isMDO()) {
        repositoryObject.addMDO((MainDevelopmentObject)devObj);
      }
    }
    return repositoryObject;
  }

}
