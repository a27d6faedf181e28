/*
 * Adds a single-element context-menu action that opens the UI element library usages of a
 * component. It is available and enabled exactly when the element's unique-name subdomain is
 * Component, and its category has no image. run resolves the element through the project's
 * DataSourceManager to a development object and, if that object is a Component, passes it to
 * ServiceWithUI.editUIElementLibraryUsages. Other outcomes and thrown errors are logged through
 * ProjectBrowserPlugin.internalError.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

public class PBEditUIElementLibaryAction implements IElementSingleAction {

    // texts
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    private static final String UI_ELEMENT_LIB = mCText.getText(141);
    private static final String NAME = mText.getText(110, UI_ELEMENT_LIB);
    private static final String INFO = NAME;
    /**
     * The UI-element-library label is filled into both NAME and DESCRIPTION, and INFO repeats
     * NAME.
     */
    private static final String DESCRIPTION = mText.getText(218, UI_ELEMENT_LIB);

    // action attributes
    private static final ICategory CATEGORY = Category.createDisplayableCategory(
        ActionCategories.getMainMetamodelCategory(),
        DESCRIPTION,
        NAME,
        INFO,
        null);

    /**
     * Default constructor.
     */
    public PBEditUIElementLibaryAction() {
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
    public boolean isAvailable(Element pElement) {
        // Only the subdomain decides availability; the element does not have to be an Entity.
        String subdomain = pElement.getUniqueName().getSubDomain();
        if (subdomain.equals("Component")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled(Element pElement) {
        // Enablement adds nothing to availability.
        return isAvailable(pElement);
    }

    // ------------------------------------
    // IElementSingleAction
    // ------------------------------------

    @Override
    public void run(Element pElement) {

        // retrieve data source manager
        String projectName = ((Element)pElement.getModel()).getUniqueName().getName();
        // The project name is taken from the unique-name name of the model that owns the element,
        // and it selects the project's DataSourceManager.
        DataSourceManager mDataSourceManager = DataSourceManager.getDataSourceManager(projectName);

        // calculate DevelopmentObject
        DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(pElement.getUniqueName());

        // check DevelopmentObject
        if (developmentObject == null || !(developmentObject instanceof Component)) {
            // Both a missing object and an object that is not a Component reach this branch, are
            // logged with the same message, and open nothing.
            ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "developmentObject == null", null, false);
            return;
        }

        // run action
        try {
            // Any Throwable from the editor service is caught and logged, so it does not reach the
            // caller of run.
            ServiceWithUI.editUIElementLibraryUsages((Component)developmentObject);
        } catch (Throwable tr) {
            ProjectBrowserPlugin.internalError(this.getClass(), "runInternal", "Exception occured", tr, false);
        }
    }

}
