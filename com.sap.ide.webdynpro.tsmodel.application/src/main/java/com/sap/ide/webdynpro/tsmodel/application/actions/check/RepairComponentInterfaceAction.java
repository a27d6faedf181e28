/*
 * Repairs the interface of a WebDynpro component on user request. The selected object must be a
 * Component and the user must confirm the repair. The repository objects the interface repair
 * affects are then checked for writeability. Only after that does the interface repairer fill a
 * new RepairResult, which is shown afterwards. Any other object is logged as an internal error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.check;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.applicationmodeler.check.ComponentInterfaceRepairer;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.core.checklayer.RepairResultManager;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * Action to repair a component interface after asking the user.
 *
 */
public class RepairComponentInterfaceAction extends DevelopmentObjectAction {

  public RepairComponentInterfaceAction() {
    super();
  }

  public void run(DevelopmentObject developmentObject) {
    if (developmentObject instanceof Component) {
      Component component = (Component) developmentObject;
      // The dialog text comes from the core text pool by numeric key, with a fixed title naming
      // the part being repaired.
      String repairInfo = CoreTextPool.getInstance().getText(407);
      String title = "Component Interface";

      boolean shouldRepair = UIHelper.askUserToRepair(((MetamodelObject) component).getName(),title,repairInfo);

      if (shouldRepair) {
        // Check that the affected repository objects are writeable
        MMRepositoryObject affectedObjects[] = ComponentInterfaceRepairer.getRepositoryObjectsAffectedByComponentInterfaceReparation(component);
        boolean success = RepositoryServices.checkWriteability(affectedObjects);
        // A failed writeability check ends the action before any repair or result display.
        if (!success) {
          return;
        }

        RepairResult result = new RepairResult();
        // The component cast above is passed to the repairer, and the filled result then goes to
        // the result manager.
        ComponentInterfaceRepairer.repair(component, result);
          
        // show the result of the repair
        RepairResultManager.showRepairResults(result);
      }
    } else {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "object is no Component: "
          + developmentObject.toString(), null, false);
    }
  }

}
