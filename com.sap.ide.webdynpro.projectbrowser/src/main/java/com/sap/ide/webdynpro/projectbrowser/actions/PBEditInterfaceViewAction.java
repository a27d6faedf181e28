/*
 * Adds a context-menu action that opens interface views by delegating to a single
 * EditInterfaceViewAction created in the constructor. Availability requires every element to be an
 * Entity in the InterfaceView subdomain, while enablement asks the delegate about each entity. run
 * hands each Entity to the delegate through setSelectedEntity and then calls its run with a null
 * IAction, so the same delegate is reused for every element.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditInterfaceViewAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditInterfaceViewAction implements IElementMultiAction {

    // texts
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    private static final String VIEW = mCText.getText(123);
    private static final String NAME = mText.getText(109);
    private static final String INFO = NAME;
    /**
     * DESCRIPTION fills the view label into a parameterised text, and INFO repeats NAME.
     */
    private static final String DESCRIPTION = mText.getText(209, VIEW);

    // action attributes
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);
    private static final ICategory CATEGORY = Category.createDisplayableCategory(
        ActionCategories.getMainMetamodelCategory(),
        DESCRIPTION,
        NAME,
        INFO,
        IMAGE);

    // action  
    private EditInterfaceViewAction mEditInterfaceViewAction = null;
    
    public PBEditInterfaceViewAction() {
        super();
        // The delegate is created once per instance, and its selected entity is overwritten for
        // each element in run.
        mEditInterfaceViewAction = new EditInterfaceViewAction(); 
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
        // A null or empty selection hides the action.
        if (pElments == null || pElments.length == 0) {
            return false;
        }

        // Availability fails as soon as one element is not an InterfaceView entity.
        for (int i = 0; i < pElments.length; i++) {
            if (!(pElments[i] instanceof Entity)) {
                return false;
            }
            String subdomain = pElments[i].getUniqueName().getSubDomain();
            if (!subdomain.equals("InterfaceView")) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEnabled(Element[] pElments) {
        // Enablement does not check the subdomain. It relies on the delegate's per-entity answer,
        // and a single disabled entity disables the whole selection.
        if (pElments == null || pElments.length == 0) {
            return false;
        }
        for (int i = 0; i < pElments.length; i++) {
            if (!(pElments[i] instanceof Entity)) {
                return false;
            }
            boolean enable = mEditInterfaceViewAction.isEnabled((Entity)pElments[i]);
            if( !enable ){
              return false;
            }
        }
        return true;
    }

    // ----------------------------------
    // IElementMultiAction
    // ----------------------------------

    @Override
    public void run(Element[] pElments) {

        // Must provide some Entities.
        if (pElments == null) {
            return;
        }

        for (int i = 0; i < pElments.length; i++) {
            // Elements that are not entities are skipped. setSelectedEntity must come before run
            // because run receives only a null IAction, so the entity to edit can reach the
            // delegate only through that setter.
            if (pElments[i] instanceof Entity) {                
                mEditInterfaceViewAction.setSelectedEntity((Entity)pElments[i]);
                mEditInterfaceViewAction.run((IAction)null);
            }
        }
    }
}
