/*
 * Context-menu action that opens a component controller by delegating to one
 * EditComponentControllerAction created in the constructor. isAvailable accepts only selections
 * made entirely of entities whose unique name has the subdomain ComponentController. isEnabled
 * instead asks the delegate about each entity, and run hands each entity to the delegate and
 * starts it.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditComponentControllerAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditComponentControllerAction implements IElementMultiAction {
        
    private static final TextPool mText = TextPool.getInstance();

    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    
    /**
     * Core text that is passed as an argument when DESCRIPTION is fetched, so the description is
     * built from it.
     */
    private static final String COMPONENT = mCText.getText(111);
    private static final String NAME = mText.getText(109);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(209, COMPONENT);

    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONTROLLER);    
    private static final ICategory CATEGORY =
        Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

    /**
     * Single delegate reused for every call; run overwrites its selected entity for each element.
     */
    private EditComponentControllerAction mEditComponentControllerAction = null;

    public PBEditComponentControllerAction() {
        super();
        mEditComponentControllerAction = new EditComponentControllerAction();
    }

    public ICategory getCategory() {
        return CATEGORY;
    }

    /**
     * True only if the selection is non-empty and every element is an Entity with subdomain
     * ComponentController; the first element that fails either test ends the check.
     */
    public boolean isAvailable(Element[] selection) {
        if (selection == null  ||  selection.length == 0) {
            return false;
        }
        for (int i = 0; i < selection.length; i++) {
            if (!(selection[i] instanceof Entity)) {
                return false;
            }
            String subdomain = selection[i].getUniqueName().getSubDomain();
            if (!subdomain.equals("ComponentController")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does not repeat the subdomain test; a null or empty selection, a non-entity, or one entity
     * that the delegate rejects disables the action.
     */
    public boolean isEnabled(Element[] selection) {
        if (selection == null  ||  selection.length == 0) {
            return false;
        }
        for (int i = 0; i < selection.length; i++) {
            if (!(selection[i] instanceof Entity)) {
                return false;
            }
            Entity entity = (Entity) selection[i];
            boolean enable = mEditComponentControllerAction.isEnabled(entity);
            if (!enable) {
                return false;
            }
        }
        return true;
    }

    public void run(Element[] selection) {
        if (selection == null) {
            return;
        }
        for (int i = 0; i < selection.length; i++) {
            if (selection[i] instanceof Entity) {
                // The delegate's run receives no entity, so the entity is set first; non-entities
                // are passed over.
                mEditComponentControllerAction.setSelectedEntity((Entity)selection[i]);
                mEditComponentControllerAction.run((IAction)null);
            }
        }
    }
}
