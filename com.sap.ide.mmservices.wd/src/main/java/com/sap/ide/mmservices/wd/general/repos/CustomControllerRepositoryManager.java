/*
 * Builds a repository object for a custom controller, holding only that controller under its
 * qualified name; a controller of any other type makes the method throw.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;
import com.sap.ide.mmservices.wd.Messages;

public class CustomControllerRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(Controller controller, 
    String metamodelResourceID, boolean includesAllLangs) {
    // Only the controller type is tested; the parent may be anything.
    if (controller.getType()==ControllerTypeEnum.CUSTOM) {
      Metamodel metamodel =
        controller.getRoot().getMetamodel();
      MMRepositoryObject repositoryObject =  new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Custom Controller", 
        controller.getQualifiedName(), includesAllLangs);
      repositoryObject.addMDO(controller);
      return repositoryObject;            
    } else {
      // The exception carries this class as its source and a localized message looked up by key.
      throw new MMServiceException(CustomControllerRepositoryManager.class, 
      "getRepositioryObject", Messages.getString("MMWDServices.CCRepositoryManager.ControllerNotCC_XMSG")); //$NON-NLS-1$
    }
  }

}
