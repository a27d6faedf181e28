/*
 * Builds a repository object for a component configuration controller whose parent is a component
 * interface definition, holding only that controller and keyed by its qualified name. Any other
 * controller is rejected with an exception rather than a null result.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class ComponentConfigurationControllerDefinitionRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(
    Controller controller, String metamodelResourceID, boolean includesAllLangs) {

    // A configuration controller under a plain component interface fails this test and belongs to
    // ComponentConfigurationControllerRepositoryManager instead.
    if (controller.getType()==ControllerTypeEnum.COMPONENT_CONFIGURATION &&
      controller.getParent() instanceof ComponentInterfaceDefinition) {
      Metamodel metamodel = controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component Configuration Controller Definition", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;      
    } else {
      // The message text is looked up by key from the localized message bundle.
      throw new MMServiceException(CustomControllerRepositoryManager.class, 
        "getRepositioryObject", Messages.getString("MMWDServices.CConfigCtrDefRepositoryManager.ControllerNotCompConfigCtrDef_XMSG")); //$NON-NLS-1$
    }
  }

}
