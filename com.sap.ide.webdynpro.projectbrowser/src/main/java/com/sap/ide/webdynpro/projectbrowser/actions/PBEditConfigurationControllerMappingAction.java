/*
 * Offers the project browser's context-menu command for component usage configuration controller
 * entities, opening the mapping editor for the component usage that owns each one. run stores each
 * selected element in the mElement field and then calls the private run, whose workspace runnable
 * reads that field; this field is the only state shared between the loop and the runnable. Inside
 * the runnable, the entity's parent is resolved through the project's DataSourceManager to a
 * development object, which is handed to ServiceWithUI when it is a ComponentUsage. The failures
 * this path checks for are reported through ProjectBrowserPlugin.internalError instead of being
 * thrown.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;

public class PBEditConfigurationControllerMappingAction implements IElementMultiAction {

    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    
    private static final String CID_CONFIG_CONTROLLER = mCText.getText(131);
    private static final String NAME = mText.getText(115);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(209, CID_CONFIG_CONTROLLER);
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONFIGURATION_CONTROLLER);

    private static final ICategory CATEGORY =
      Category.createDisplayableCategory(
        ActionCategories.getMainMetamodelCategory(),
        DESCRIPTION,
        NAME,
        INFO,
        IMAGE
      );

    /**
     * Element currently being processed; run(Element[]) must set it before calling run(), because
     * the runnable reads it when it executes rather than when it is created.
     */
    private Element mElement = null;

    public PBEditConfigurationControllerMappingAction() {
    }

    public ICategory getCategory() {
        return CATEGORY;
    }

    public boolean isAvailable(Element[] elements) {
        if (elements == null || elements.length == 0) {
            return false;
        }
        for (int i = 0; i < elements.length; i++) {
            if (!(elements[i] instanceof Entity)) {
                return false;
            }

            String subdomain = elements[i].getUniqueName().getSubDomain();

            // Every element must be an Entity with subdomain
            // ComponentUsageConfigurationController, so null, empty or mixed selections return
            // false.
            if (!subdomain.equals("ComponentUsageConfigurationController")) {
                return false;
            }
        }
        return true;
    }

    public boolean isEnabled(Element[] elements) {
      // Enablement adds no check beyond availability, so an available selection is always enabled.
      return isAvailable(elements);
    }

    public void run(Element[] elements) {
        if (elements == null) {
            return;
        }
        // Elements are handled in selection order, each in its own workspace operation.
        for (int i = 0; i < elements.length; i++) {
            mElement = elements[i];
            run();
        }
    }

    private void run() {

        IWorkspaceRunnable r = new IWorkspaceRunnable() {

          public void run(IProgressMonitor monitor) throws CoreException {
            if (mElement instanceof Entity) {

              Entity componentUsageConfigurationControllerEntity = (Entity)mElement;

              // The parent of the configuration controller entity is taken as the component usage
              // entity; without a parent there is nothing to look up, so the error is logged and
              // this element is skipped.
              Entity componentUsageEntity = componentUsageConfigurationControllerEntity.getParent();

              if (componentUsageEntity == null) {
                ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "componentUsageEntity == null", null, false);
                return;
              }

              // The model's unique name gives the project name, which selects the
              // DataSourceManager that maps the component usage's unique name to its development
              // object.
              String projectName = componentUsageConfigurationControllerEntity.getModel().getUniqueName().getName();

              DataSourceManager dm = DataSourceManager.getDataSourceManager(projectName);
              DevelopmentObject developmentObject = dm.getDevelopmentObject(componentUsageEntity.getUniqueName());

              if (developmentObject == null) {
                ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "developmentObject == null", null, false);
                return;
              }

              if (developmentObject instanceof ComponentUsage) {

                try {
                  ServiceWithUI.editComponentControllerUsageForConfigurationController((com.sap.ide.metamodel.webdynpro.component.ComponentUsage)developmentObject);
                }
                catch (Throwable e) {
                  ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "Exception occured", e, false);
                }
              }
              else {
                ProjectBrowserPlugin.internalError(getClass(), "run",
                  new StringBuffer().append("object is not a ComponentUsage: ").append(developmentObject.toString()).toString(),
                  null, false
                );
              }

            }
          }
        };

        IWorkspace w = ResourcesPlugin.getWorkspace();
        try {
            // IWorkspace.run executes the runnable in the calling thread as one workspace
            // operation with no progress monitor; a CoreException it throws is logged rather than
            // rethrown.
            w.run(r, /* monitor */ null);
        }
        catch (CoreException e) {
            ProjectBrowserPlugin.internalError(this.getClass(), "run", "run failed", e, false);
        }

    }
}
