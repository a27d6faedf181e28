/*
 * Repairs a WebDynpro component on user request. After the user confirms, it collects the
 * repository objects the repair would touch and stops if the writeability check on them fails.
 * Otherwise it runs the component repairer into a fresh RepairResult and shows that result.
 * Selecting anything other than a Component only logs an internal error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.check;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.applicationmodeler.check.ComponentRepairer;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.core.checklayer.RepairResultManager;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * Action to repair a component after asking the user.
 *
 */
public class RepairComponentAction extends DevelopmentObjectAction {

  public RepairComponentAction() {
    super();
  }

  public void run(DevelopmentObject developmentObject) {
    if (developmentObject instanceof Component) {
      Component component = (Component) developmentObject;
      // The explanation shown in the confirmation dialog comes from the core text pool by its
      // numeric key, and the dialog title is a fixed string.
      String repairInfo = CoreTextPool.getInstance().getText(408);
      String title = "Component";

      boolean shouldRepair = UIHelper.askUserToRepair(((MetamodelObject) component).getName(),title,repairInfo);

      if (shouldRepair) {
        // Check that the affected repository objects are writeable
        MMRepositoryObject affectedObjects[] = ComponentRepairer.getRepositoryObjectsAffectedByComponentReparation(component);
        boolean success = RepositoryServices.checkWriteability(affectedObjects);
        // Nothing is repaired when the check fails.
        if (!success) {
          return;
        }

        RepairResult result = new RepairResult();
        // The repairer records its outcome in result, which is then handed to the result manager
        // for display.
        ComponentRepairer.repair((Component) developmentObject, result);
          
        // show the result of the repair
        RepairResultManager.showRepairResults(result);      
      }
    } else {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "object is no Component: "
          + developmentObject.toString(), null, false);
    }
  }

}
