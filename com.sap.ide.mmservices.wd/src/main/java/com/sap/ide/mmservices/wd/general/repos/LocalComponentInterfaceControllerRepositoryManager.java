/*
 * Builds a repository object for a component interface controller whose parent is a local
 * component interface, holding only that controller under its qualified name. Any other type or
 * parent makes the method throw instead of returning.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class LocalComponentInterfaceControllerRepositoryManager {
  	
  public static MMRepositoryObject getRepositoryObject(Controller controller, 
    String metamodelResourceID, boolean includesAllLangs) {
    // Both the type and the parent class must match; the same controller type under a component
    // interface or its definition belongs to the other interface controller managers.
    if (controller.getType()==ControllerTypeEnum.COMPONENT_INTERFACE &&
      controller.getParent() instanceof LocalComponentInterface) {
      Metamodel metamodel =
        controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Local Component Interface Controller", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;            
    } else {
      throw new MMServiceException(LocalComponentInterfaceControllerRepositoryManager.class, 
        "getRepositioryObject", Messages.getString("MMWDServices.LCIControllerRepositoryManager.ControllerNotLCI_XMSG")); //$NON-NLS-1$
    }
  }


}
