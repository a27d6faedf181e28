/*
 * Adds a context-menu action that opens the controller editor for selected entities in the
 * InterfaceViewDefinition subdomain. isAvailable and isEnabled accept a selection only if every
 * element is such an Entity. run(Element[]) places each element in mElement and calls the private
 * run(), which resolves the entity itself (not a parent) to a development object through the
 * project's DataSourceManager inside a workspace runnable. An InterfaceView result is passed to
 * ServiceWithUI.editController. Any other outcome, and any exception along these paths, is logged
 * through ProjectBrowserPlugin.internalError instead of being thrown.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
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

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;

public class PBEditInterfaceViewDefinitionAction implements IElementMultiAction {

    // texts
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    private static final String INTERFACE_VIEW = mCText.getText(123);
    private static final String NAME = mText.getText(109);
    private static final String INFO = NAME;
    /**
     * The texts are resolved once at class load. DESCRIPTION fills the interface-view label into a
     * parameterised text, and INFO repeats NAME.
     */
    private static final String DESCRIPTION = mText.getText(209, INTERFACE_VIEW);

    // action attributes
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);
    /**
     * All instances share this one category, which sits under the main metamodel category with the
     * interface-view image.
     */
    private static final ICategory CATEGORY = Category.createDisplayableCategory(
        ActionCategories.getMainMetamodelCategory(),
        DESCRIPTION,
        NAME,
        INFO,
        IMAGE);

    // fields used in non-static methods
    private Element mElement = null;

    /**
     * Default constructor.
     */
    public PBEditInterfaceViewDefinitionAction() {
        super();
    }

    // ----------------------------------
    // IElementAction
    // ----------------------------------

    @Override
    public ICategory getCategory() {
        return CATEGORY;
    }

    @Override
    public boolean isAvailable(Element[] pElments) {
        // A null or empty selection makes the action unavailable.
        if (pElments == null || pElments.length == 0) {
            return false;
        }

        // Every element must be an Entity whose unique-name subdomain is InterfaceViewDefinition.
        // One mismatch anywhere returns false for the whole selection.
        for (int i = 0; i < pElments.length; i++) {
            if (!(pElments[i] instanceof Entity)) {
                return false;
            }
            String subdomain = pElments[i].getUniqueName().getSubDomain();
            if (!subdomain.equals("InterfaceViewDefinition")) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEnabled(Element[] pElments) {
        // Enablement is identical to availability.
        return isAvailable(pElments);
    }

    // ----------------------------------
    // IElementMultiAction
    // ----------------------------------

    @Override
    public void run(Element[] pElments) {

        // Must provide some Entities.
        if (pElments == null) {
            // An empty array is allowed and leads to no work.
            return;
        }

        // Run for all selected Entities.
        for (int i = 0; i < pElments.length; i++) {
            // The current element is passed to the private run() through this field because the
            // anonymous runnable reads it. Each iteration completes before the next assignment
            // because the workspace runs the runnable synchronously in the calling thread.
            this.mElement = pElments[i];
            this.run();
        }
    }

    /**
     * Run internal
     */
    private void run() {

        // use a workspaceRunnable
        IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
            // The body resolves the current entity to its InterfaceView development object and
            // opens the controller editor for it.
            public void run(IProgressMonitor monitor) throws CoreException {

                // only treat entities
                if (!(PBEditInterfaceViewDefinitionAction.this.mElement instanceof Entity)) {
                    return;
                }

                // get Entity
                Entity interfaceViewDefinitionEntity = (Entity)PBEditInterfaceViewDefinitionAction.this.mElement;

                // retrieve data source manager
                String projectName = ((Element)interfaceViewDefinitionEntity.getModel()).getUniqueName().getName();
                // The project is identified by the unique-name name of the entity's model, and the
                // DataSourceManager is looked up for that project.
                DataSourceManager mDataSourceManager = DataSourceManager.getDataSourceManager(projectName);

                // calculate DevelopmentObject
                DevelopmentObject developmentObject =
                    mDataSourceManager.getDevelopmentObject(interfaceViewDefinitionEntity.getUniqueName());

                // check DevelopmentObject
                if (developmentObject == null) {
                    // When the entity's unique name maps to no development object, the problem is
                    // logged and nothing is opened.
                    ProjectBrowserPlugin.internalError(
                        this.getClass(),
                        "runInternal",
                        "developmentObject == null",
                        null,
                        false);
                    return;
                }

                // run action
                if (developmentObject instanceof InterfaceView) {
                    // A Throwable from the editor is caught within the runnable, so the remaining
                    // selected elements are still processed.
                    try {
                        ServiceWithUI.editController((InterfaceView)developmentObject);
                    } catch (Throwable tr) {
                        ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "Exception occured", tr, false);
                    }
                } else {
                    // Development objects of other types are logged together with their toString
                    // output.
                    ProjectBrowserPlugin.internalError(
                        this.getClass(),
                        "run",
                        "object is not a ComponentInterfaceDefinition: "
                            + developmentObject.toString(),
                        null,
                        false);
                }
            }
        };

        // execute in context of a workspace notification restriction
        try {
            // The lookup and editor call run as one workspace operation, which defers
            // resource-change notifications until it completes. The monitor is null.
            ResourcesPlugin.getWorkspace().run(runnable, null);
        } catch (CoreException e) {
            // A CoreException from the workspace is logged, and the loop continues with the next
            // element.
            ProjectBrowserPlugin.internalError(this.getClass(), "run", "run failed", e, false);
        }

    }

}
