/*
 * Builds a repository object for a component interface controller whose parent is a component
 * interface definition, holding only that controller under its qualified name. Controllers of
 * another type or parent are rejected with an exception.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class ComponentInterfaceControllerDefinitionRepositoryManager {
  
  public static MMRepositoryObject getRepositoryObject(Controller controller, 
    String metamodelResourceID, boolean includesAllLangs) {
    // A component interface controller can also sit under a component interface or a local
    // component interface; each of those fails here and has its own manager in this package.
    if (controller.getType()==ControllerTypeEnum.COMPONENT_INTERFACE &&
      controller.getParent() instanceof ComponentInterfaceDefinition) {
      Metamodel metamodel =
        controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel,
        metamodelResourceID, "Component Interface Controller Definition", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;            
    } else {
      throw new MMServiceException(CustomControllerRepositoryManager.class, 
        "getRepositioryObject", Messages.getString("MMWDServices.CICDefRepositoryManager.ControllerNotCICDef_XMSG")); //$NON-NLS-1$
    }
  }

}
