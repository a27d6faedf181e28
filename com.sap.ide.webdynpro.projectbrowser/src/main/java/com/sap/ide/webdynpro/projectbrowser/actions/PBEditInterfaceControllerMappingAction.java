/*
 * Adds a context-menu action that, for each selected entity in the
 * ComponentUsageInterfaceController subdomain, opens the editor for the component usage of that
 * interface controller. isAvailable and isEnabled accept a selection only if every element is an
 * Entity in that subdomain. run(Element[]) stores each element in mElement in turn and calls the
 * private run(), which performs the lookup inside a workspace runnable. Inside the runnable the
 * entity's parent is resolved to a development object through the project's DataSourceManager and,
 * if that object is a ComponentUsage, handed to ServiceWithUI. Failures along these paths are
 * logged through ProjectBrowserPlugin.internalError rather than thrown.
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

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;

public class PBEditInterfaceControllerMappingAction implements IElementMultiAction {

    // texts
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    /**
     * The texts are resolved once, when the class loads. DESCRIPTION fills the
     * interface-controller label into a parameterised text, and INFO reuses NAME, so the label and
     * the info text are identical.
     */
    private static final String INTERFACE_CONTROLLER = mCText.getText(132);
    private static final String NAME = mText.getText(114);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(209, INTERFACE_CONTROLLER);

    // action attributes
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_CONTROLLER);
    /**
     * One shared category places the action under the main metamodel category, using the texts and
     * image above, and getCategory returns this same instance on every call.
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
    public PBEditInterfaceControllerMappingAction() {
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

        // The check is all-or-nothing. With two interface-controller entities plus one view
        // entity, the loop returns false at the third element and the whole selection is rejected.
        for (int i = 0; i < pElments.length; i++) {
            if (!(pElments[i] instanceof Entity)) {
                return false;
            }
            String subdomain = pElments[i].getUniqueName().getSubDomain();
            if (!subdomain.equals("ComponentUsageInterfaceController")) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEnabled(Element[] pElments) {
        // Enablement adds no condition beyond availability.
        return isAvailable(pElments);
    }

    // ----------------------------------
    // IElementMultiAction
    // ----------------------------------

    @Override
    public void run(Element[] pElments) {

        // Must provide some Entities.
        if (pElments == null) {
            // An empty array passes this check and simply runs the loop zero times.
            return;
        }

        // Run for all selected Entities.
        for (int i = 0; i < pElments.length; i++) {
            // The element reaches the private run() through a field because the anonymous runnable
            // reads it from the enclosing instance. This works only because the workspace runs the
            // runnable in the calling thread before returning, so each element is finished before
            // the next assignment.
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
            // The body resolves the selected interface-controller entity to its component usage
            // and opens the editor for it.
            public void run(IProgressMonitor monitor) throws CoreException {

                // only treat entities
                if (!(PBEditInterfaceControllerMappingAction.this.mElement instanceof Entity)) {
                    return;
                }

                // get Entity
                Entity componentUsageInterfaceControllerEntity = (Entity)PBEditInterfaceControllerMappingAction.this.mElement;
                // get component usage entity
                Entity componentUsageEntity = componentUsageInterfaceControllerEntity.getParent();
                // The interface-controller entity sits below its component-usage entity. Without a
                // parent there is nothing to look up, so the element is logged and skipped.
                if (componentUsageEntity == null) {
                    ProjectBrowserPlugin.internalError(
                        this.getClass(),
                        "runInternal",
                        "componentUsageEntity == null",
                        null,
                        false);
                    return;
                }

                // retrieve data source manager
                String projectName = ((Element)componentUsageInterfaceControllerEntity.getModel()).getUniqueName().getName();
                // The project name is the unique-name name of the model that owns the entity, and
                // it selects that project's DataSourceManager.
                DataSourceManager mDataSourceManager = DataSourceManager.getDataSourceManager(projectName);

                // calculate DevelopmentObject
                DevelopmentObject developmentObject =
                    mDataSourceManager.getDevelopmentObject(componentUsageEntity.getUniqueName());

                // check DevelopmentObject
                if (developmentObject == null) {
                    // The lookup uses the parent's unique name, not the interface controller's
                    // own.
                    ProjectBrowserPlugin.internalError(
                        this.getClass(),
                        "runInternal",
                        "developmentObject == null",
                        null,
                        false);
                    return;
                }

                // run action
                if (developmentObject instanceof ComponentUsage) {
                    // Any Throwable from the editor service is caught inside the runnable, so a
                    // failure for one element does not stop the loop over the remaining selection.
                    try {
                        ServiceWithUI.editComponentControllerUsageForInterfaceController((ComponentUsage)developmentObject);
                    } catch (Throwable tr) {
                        ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "Exception occured", tr, false);
                    }
                } else {
                    // A development object of any other type is logged with its toString output,
                    // and nothing is opened for it.
                    ProjectBrowserPlugin
                        .internalError(
                            this.getClass(),
                            "run",
                            "object is not a ComponentUsage: "
                                + developmentObject.toString(),
                            null,
                            false);
                }
            }
        };

        // execute in context of a workspace notification restriction
        try {
            // Running the runnable as a workspace operation defers resource-change notifications
            // until it ends. No progress monitor is supplied.
            ResourcesPlugin.getWorkspace().run(runnable, null);
        } catch (CoreException e) {
            // A CoreException from the workspace operation is logged rather than rethrown, and the
            // next element is then processed.
            ProjectBrowserPlugin.internalError(this.getClass(), "run", "run failed", e, false);
        }

    }

}
