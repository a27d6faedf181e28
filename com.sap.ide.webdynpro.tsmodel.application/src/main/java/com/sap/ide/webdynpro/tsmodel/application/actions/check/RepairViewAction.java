/*
 * Repairs a WebDynpro view after the user confirms. It finds the repository objects the view
 * repair affects and aborts if the writeability check on them fails. Otherwise the view repairer
 * records its work in a new RepairResult, which is then displayed. Any selection that is not a
 * View only produces an internal error log.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.check;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.core.checklayer.RepairResultManager;
import com.sap.ide.webdynpro.service.viewdesigner.repair.ViewRepairer;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

public class RepairViewAction extends DevelopmentObjectAction {

  public RepairViewAction() {
    super();
  }

  public void run(DevelopmentObject developmentObject) {
    if (developmentObject instanceof View) {
      View view = (View) developmentObject;
      // The confirmation dialog shows the view's name, a fixed title, and explanatory text taken
      // from the core text pool by numeric key.
      String repairInfo = CoreTextPool.getInstance().getText(410);
      String title = "View";      

      // Ask the user if he really wants to repair the object
      boolean approveResult = UIHelper.askUserToRepair(((MetamodelObject) view).getName(),title,repairInfo);

      if (approveResult) {
        // Check that the affected repository objects are writeable
        MMRepositoryObject affectedObjects[] = ViewRepairer.getRepositoryObjectsAffectedByViewReparation(view);
        boolean success = RepositoryServices.checkWriteability(affectedObjects);
        // When the check fails, the method returns without repairing or showing any result.
        if (!success) {
          return;
        }

        // A fresh RepairResult for each run keeps the displayed result limited to this repair.
        RepairResult result = new RepairResult();
        ViewRepairer.repair((View) developmentObject, result);
          
        // show the result of the repair
        RepairResultManager.showRepairResults(result);
      }
    } else {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "object is no view: "
          + developmentObject.toString(), null, false);
    }
  }

}
