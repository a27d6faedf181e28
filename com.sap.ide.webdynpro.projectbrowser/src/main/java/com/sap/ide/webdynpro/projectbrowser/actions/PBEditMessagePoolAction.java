/*
 * Adds a context-menu action that edits message pools by delegating to one EditMessagePoolAction
 * created in the constructor. Availability looks only at each element's unique-name subdomain,
 * requiring MessagePool. Enablement additionally requires every element to be an Entity that the
 * delegate reports as enabled. run feeds each Entity to the delegate through setSelectedEntity and
 * then calls its run with a null IAction.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditMessagePoolAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditMessagePoolAction implements IElementMultiAction {

    // texts
    private static final TextPool mText = TextPool.getInstance();
    private static final String NAME = mText.getText(112);
    private static final String INFO = NAME;
    /**
     * DESCRIPTION is a plain text with no parameter, and INFO repeats NAME.
     */
    private static final String DESCRIPTION = mText.getText(211);

    // action attributes
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MESSAGE_EDITOR);
    private static final ICategory CATEGORY = Category.createDisplayableCategory(
        ActionCategories.getMainMetamodelCategory(),
        DESCRIPTION,
        NAME,
        INFO,
        IMAGE);

    // action
    private EditMessagePoolAction mEditMessagePoolAction = null;

    public PBEditMessagePoolAction() {
        super();
        // A single delegate serves every call of this instance and keeps whichever entity was
        // selected last.
        mEditMessagePoolAction = new EditMessagePoolAction();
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
        // A null or empty selection is unavailable.
        if (pElments == null || pElments.length == 0) {
            return false;
        }

        // Only the subdomain is compared here; the Entity type test happens in isEnabled and run.
        for (int i = 0; i < pElments.length; i++) {
            String subdomain = pElments[i].getUniqueName().getSubDomain();
            if (!subdomain.equals( "MessagePool" )) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(Element[] pElments) {
        // The enablement check is all-or-nothing: a non-Entity element or one entity the delegate
        // rejects disables the whole selection.
        if (pElments == null || pElments.length == 0) {
            return false;
        }
        for (int i = 0; i < pElments.length; i++) {
            if (!(pElments[i] instanceof Entity)) {
                return false;
            }
            boolean enable = mEditMessagePoolAction.isEnabled((Entity)pElments[i]);
            if (!enable) {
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

        // Run for all selected Entities.
        for (int i = 0; i < pElments.length; i++) {
            // Non-Entity elements are skipped. The delegate receives its entity only through
            // setSelectedEntity, so the setter must be called before each run.
            if (pElments[i] instanceof Entity) {
                mEditMessagePoolAction.setSelectedEntity((Entity)pElments[i]);
                mEditMessagePoolAction.run((IAction)null);
            }
        }
    }

}
