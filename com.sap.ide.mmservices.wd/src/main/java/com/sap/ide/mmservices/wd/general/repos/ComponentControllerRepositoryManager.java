/*
 * Builds a repository object for a component controller, holding only that controller and keyed by
 * its qualified name; any controller of another type causes an exception.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class ComponentControllerRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(Controller controller, 
    String metamodelResourceID, boolean includesAllLangs) {
    // Only the controller type is tested, not the parent, unlike the interface and configuration
    // controller managers, which also require a particular parent class.
    if (controller.getType()==ControllerTypeEnum.COMPONENT) {
      Metamodel metamodel =
        controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component Controller", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;            
    } else {
      throw new MMServiceException(CustomControllerRepositoryManager.class, 
      "getRepositioryObject", Messages.getString("MMWDServices.CompCRepositoryManager.ControllerNotCompCtr_XMSG")); //$NON-NLS-1$
    }
  }

}
