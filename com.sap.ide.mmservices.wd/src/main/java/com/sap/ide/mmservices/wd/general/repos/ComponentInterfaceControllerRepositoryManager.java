/*
 * Builds a repository object for a component interface controller whose parent is a component
 * interface, holding only that controller under its qualified name. Any other controller makes the
 * method throw instead of returning.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class ComponentInterfaceControllerRepositoryManager { 
  
  public static MMRepositoryObject getRepositoryObject(Controller controller, 
    String metamodelResourceID, boolean includesAllLangs) {
    // Parents that are component interface definitions or local component interfaces fail this
    // test; ControllerRepositoryManager routes those to their own managers.
    if (controller.getType()==ControllerTypeEnum.COMPONENT_INTERFACE &&
      controller.getParent() instanceof ComponentInterface) {
      Metamodel metamodel =
        controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component Interface Controller", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;            
    } else {
      // The exception names this class as its source and carries a localized message looked up by
      // key.
      throw new MMServiceException(ComponentInterfaceControllerRepositoryManager.class, 
        "getRepositioryObject", Messages.getString("MMWDServices.CICRepositoryManager.ControllerNotCIC_XMSG")); //$NON-NLS-1$
    }
  }

}
