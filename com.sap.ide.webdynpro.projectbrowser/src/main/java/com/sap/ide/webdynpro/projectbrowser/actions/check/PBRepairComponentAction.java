/*
 * Offers a component repair in the project browser by handing the work to a RepairComponentAction.
 * The label texts, the icon and the category are static and built once when the class loads. Each
 * instance owns one delegate, created in the constructor. isAvailable matches Entity elements
 * whose subdomain is "Component", isEnabled leaves the decision to the delegate, and run gives the
 * delegate the selected entity before calling its run.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.check.RepairComponentAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBRepairComponentAction implements IElementSingleAction {

    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();

    /**
     * The component label from the core text pool fills the description template below; the info
     * text simply reuses NAME.
     */
    private static final String COMPONENT = mCText.getText(111);
    private static final String NAME = mText.getText(122);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(218, COMPONENT);

    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_REPAIR);

    /**
     * The category takes its texts and icon from the fields above, so they must be set up before
     * this line.
     */
    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(),
                                                                                 DESCRIPTION,
                                                                                 NAME,
                                                                                 INFO,
                                                                                 IMAGE);
    
    /**
     * One delegate per instance, kept for the whole life of the action.
     */
    private RepairComponentAction mRepairComponentAction = null;

    /**
     * Default constructor
     */
    public PBRepairComponentAction() {
        mRepairComponentAction = new RepairComponentAction(); 
    }

    public ICategory getCategory() {
        return CATEGORY;
    }

    public boolean isAvailable(Element element) {
        // only for entities
        if (element instanceof Entity) {
            String subDomain = element.getUniqueName().getSubDomain();
            // Null or non-Entity elements take the else branch; the subdomain must match
            // "Component" exactly.
            return subDomain.equals("Component");
        } else {
            return false;
        }
    }

    public boolean isEnabled(Element element) {
        if (element instanceof Entity) {
            // The enabled state comes wholly from the delegate.
            return mRepairComponentAction.isEnabled((Entity) element);
        } else {
            return false;
        }
    }

    public void run(Element element) {
        if (element instanceof Entity) {
            // The entity must be set first; the delegate's run gets only a null IAction here.
            mRepairComponentAction.setSelectedEntity((Entity) element);
            // The cast gives the null argument the type IAction, which picks that overload of run.
            mRepairComponentAction.run((IAction) null);
        }
    }
}
