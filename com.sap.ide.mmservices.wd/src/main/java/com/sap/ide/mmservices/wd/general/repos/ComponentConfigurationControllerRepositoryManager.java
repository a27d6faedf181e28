/*
 * Builds a repository object for a component configuration controller whose parent is a component
 * interface, holding only that controller and keyed by its qualified name. Controllers of another
 * type or parent cause an exception instead of a result.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class ComponentConfigurationControllerRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(
    Controller controller, String metamodelResourceID, boolean includesAllLangs) {

    // Configuration controllers under a component interface definition fail this test; those are
    // handled by the definition variant of this manager.
    if (controller.getType()==ControllerTypeEnum.COMPONENT_CONFIGURATION &&
      controller.getParent() instanceof ComponentInterface) {
      Metamodel metamodel = controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Component Configuration Controller", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;      
    } else {
      // Nothing is returned on failure; the exception carries a localized message looked up by
      // key.
      throw new MMServiceException(CustomControllerRepositoryManager.class, 
        "getRepositioryObject", Messages.getString("MMWDServices.CConfigCtrRepositoryManager.ControllerNotCompConfigCtr_XMSG")); //$NON-NLS-1$
    }
  }

}
