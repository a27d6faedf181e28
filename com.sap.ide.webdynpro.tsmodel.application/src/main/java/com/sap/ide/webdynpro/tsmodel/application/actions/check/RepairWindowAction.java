/*
 * Repairs a WebDynpro window after asking the user. The window's name, a fixed title and pooled
 * explanatory text feed the confirmation dialog. The repository objects the window repair would
 * affect must pass the writeability check, and the window repairer then fills a new RepairResult
 * that the result manager displays. A selection that is not a Window is only logged as an internal
 * error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.check;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.applicationmodeler.check.WindowRepairer;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.core.checklayer.RepairResultManager;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * Action to repair a window after asking the user.
 *
 */
public class RepairWindowAction extends DevelopmentObjectAction {

  public RepairWindowAction() {
    super();
  }

  public void run(DevelopmentObject developmentObject) {
    if (developmentObject instanceof Window) {
      Window window = (Window) developmentObject;
      // The explanatory text is looked up in the core text pool by numeric key.
      String repairInfo = CoreTextPool.getInstance().getText(406);
      String title = "Window";      

      // Ask the user if he really wants to repair the object
      boolean approveResult = UIHelper.askUserToRepair(((MetamodelObject) window).getName(),title,repairInfo);

      if (approveResult) {
        // Check that the affected repository objects are writeable
        MMRepositoryObject affectedObjects[] = WindowRepairer.getRepositoryObjectsAffectedByWindowReparation(window);
        boolean success = RepositoryServices.checkWriteability(affectedObjects);
        // Returning on a failed check means the repairer is never called and showRepairResults is
        // not reached.
        if (!success) {
          return;
        }
        
        RepairResult result = new RepairResult();
        // The result object is created right before the repair, so it holds only this window's
        // repair outcome.
        WindowRepairer.repair((Window) developmentObject, result);
          
        // show the result of the repair
        RepairResultManager.showRepairResults(result);
      }
    } else {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "object is no window: "
          + developmentObject.toString(), null, false);
    }
  }

}
