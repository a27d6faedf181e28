/*
 * Builds an interface-view repository object from either side of the view and controller pair.
 * Both overloads label the object "Interface View" and add the given element first, then its
 * counterpart if it has one; the key is the qualified name of whichever element was passed in.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class InterfaceViewRepositoryManager {

  public static MMRepositoryObject getRepositoryObject(
    InterfaceView intfView, String metamodelResourceID, boolean includesAllLangs) {

    Metamodel metamodel =
      intfView.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
        metamodelResourceID, "Interface View", 
        intfView.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(intfView);
    if (intfView.hasViewController()) {
      repositoryObject.addMDO(intfView.getViewController());
    }
    
    return repositoryObject;
  }

  public static MMRepositoryObject getRepositoryObject(
    Controller controller, String metamodelResourceID, boolean includesAllLangs) {
    Metamodel metamodel = controller.getRoot().getMetamodel();
    MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, 
       metamodelResourceID, "Interface View", 
       controller.getQualifiedName(), includesAllLangs);
    repositoryObject.addMDO(controller);
    if (controller.hasView()) {
      // The view is cast to InterfaceView, assuming the controller passed here belongs to an
      // interface view, as ControllerRepositoryManager ensures by routing only interface-view
      // controllers to this overload.
      repositoryObject.addMDO((InterfaceView)controller.getView());
    }
    return repositoryObject;
  }

}
