/*
 * Repairs a component usage chosen in the project browser, all within one workspace operation.
 * isAvailable accepts elements whose unique name has domain "WebDynpro" and subdomain
 * "ComponentUsage", and isEnabled returns the same answer. run wraps the work in an
 * IWorkspaceRunnable. That runnable looks up the development object through the project's
 * DataSourceManager and asks the user to confirm. It then checks that every affected repository
 * object is writable, repairs the usage into a RepairResult and shows the results. Failures are
 * reported through ProjectBrowserPlugin.internalError and are not rethrown.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.usage.ComponentUsageRepair;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.core.checklayer.RepairResultManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;

public class PBRepairComponentUsageAction implements IElementSingleAction {
    
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();

    /**
     * The component-usage label fills the description template and also names the object type in
     * the confirmation prompt.
     */
    private static final String COMPONENT_USAGE = mCText.getText(129);
    private static final String NAME = mText.getText(122);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(218, COMPONENT_USAGE);

    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_REPAIR);

    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(),
                                                                                 DESCRIPTION,
                                                                                 NAME,
                                                                                 INFO,
                                                                                 IMAGE);
    
    
    public ICategory getCategory() {
      return CATEGORY;
    }
    
    public boolean isAvailable(Element element) {
	    // Null gives false; otherwise the domain and the subdomain must both match exactly.
	    if (element == null) return false;
	    if (element.getUniqueName().getDomain().equals("WebDynpro") &&
	        element.getUniqueName().getSubDomain().equals("ComponentUsage")) {
	      return true;    
	    } else {
	      return false;
	    }
	}
		
	public boolean isEnabled(Element element) {
		// No other state is consulted, so any available element is also enabled.
		return isAvailable(element);
	}

	public void run(final Element selenaElement) {
	    // A null element returns before any workspace operation starts.
	    if (selenaElement == null) {
	      return;
	    }
	    // The parameter is final so the anonymous runnable can capture it.
	    IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
	      public void run(IProgressMonitor monitor) throws CoreException {
	        // Elements that are not an Entity pass through the runnable without changes, even
	        // though isAvailable accepted them.
	        if (selenaElement instanceof Entity) {
                Entity entity = (Entity)selenaElement;
                UniqueName developmentObjectName = entity.getUniqueName();
                String domName = developmentObjectName.getDomain();
                if (!domName.equals("WebDynpro")) {
                  return; 
                }
                // The name of the element's model serves as the project name that selects the
                // DataSourceManager.
                String projectName = entity.getModel().getUniqueName().getName();
                DataSourceManager dsMgr = DataSourceManager.getDataSourceManager(projectName);
                DevelopmentObject developmentObject = dsMgr.getDevelopmentObject(entity.getUniqueName());
                if (developmentObject == null) {
                  // Inside the anonymous runnable, this.getClass() is the runnable's class, not
                  // PBRepairComponentUsageAction.
                  ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", 
                      "developmentObject == null", null, false);
                  return;
                }
                if (developmentObject instanceof ComponentUsage) {
                  try {
                    ComponentUsage componentUsage = (ComponentUsage)developmentObject;
                    String info = CoreTextPool.getInstance().getText(409);
                    // If the user declines, nothing is checked or changed.
                    boolean bRepair = UIHelper.askUserToRepair(componentUsage.getName(), COMPONENT_USAGE, info);
                    if (bRepair) {
                      // All objects the repair would touch are collected first, so writeability is
                      // tested before anything is modified.
                      MMRepositoryObject[] affectedROs = ComponentUsageRepair.getRepositoryObjectsAffectedByComponentReparation(componentUsage);
                      // If the check reports false, the repair is skipped entirely.
                      if (!RepositoryServices.checkWriteability(affectedROs)) {
                        return;
                      }                        
                      // A fresh result object collects the repair outcome, which is then shown to
                      // the user.
                      RepairResult repairResult = new RepairResult();
                      ComponentUsageRepair.repair(componentUsage, repairResult);
                      RepairResultManager.showRepairResults(repairResult);
                    }
                  } catch (Throwable th) {
                    ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "Exception occured", th, false);
                  }
                } else {
                  // A resolved object of another type is logged with its toString value and left
                  // unchanged.
                  ProjectBrowserPlugin.internalError(this.getClass(), "run", 
                      "object is not a ComponentUsage: " + developmentObject.toString(), null, false);
                }
              
	        }
	      }      
	    };
	    try {
	      // IWorkspace.run groups the resource changes made by the runnable into one batch of
	      // change notifications; the null monitor means no progress is shown.
	      ResourcesPlugin.getWorkspace().run(workspaceRunnable, null);
	    } catch(CoreException e) {
	      // A CoreException from the workspace run is logged, not rethrown.
	      ProjectBrowserPlugin.internalError(this.getClass(), "run", "run failed", e, false);
	    }
	}
      

}
