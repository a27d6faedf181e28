/*
 * Offers a component-interface repair in the project browser by handing the work to a
 * RepairComponentInterfaceAction. Its static texts, icon and category are built once when the
 * class loads. Each instance creates its own delegate in the constructor. The action is offered
 * for Entity elements with subdomain "Component", the same rule the component repair action uses.
 * isEnabled asks the delegate, and run sets the selected entity before starting the delegate.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.check.RepairComponentInterfaceAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBRepairComponentInterfaceAction implements IElementSingleAction {
  
    private static final TextPool mText = TextPool.getInstance();
    
    /**
     * Both texts come from the project-browser text pool; unlike the component repair, the
     * description takes no argument.
     */
    private static final String NAME = mText.getText(123);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(219);

    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_REPAIR);

    /**
     * Placed under the main metamodel category with the repair icon.
     */
    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(),
                                                                                DESCRIPTION,
                                                                                NAME,
                                                                                INFO,
                                                                                IMAGE);
    
    /**
     * One delegate per instance, created once in the constructor.
     */
    private RepairComponentInterfaceAction mRepairComponentInterfaceAction = null;

    /**
     * Default constructor
     */
    public PBRepairComponentInterfaceAction() {
        mRepairComponentInterfaceAction = new RepairComponentInterfaceAction(); 
    }

    public ICategory getCategory() {
        return CATEGORY;
    }

    public boolean isAvailable(Element element) {
        // only for entities
        if (element instanceof Entity) {
            String subDomain = element.getUniqueName().getSubDomain();
            // The subdomain must match "Component" exactly; elements that are not an Entity, or
            // are null, return false.
            return subDomain.equals("Component");
        } else {
            return false;
        }
    }

    public boolean isEnabled(Element element) {
        if (element instanceof Entity) {
            // The enabled state comes wholly from the delegate.
            return mRepairComponentInterfaceAction.isEnabled((Entity) element);
        } else {
            return false;
        }
    } 

    public void run(Element element) {
        if (element instanceof Entity && element != null) {
            // The delegate only knows which entity to repair through this setter, so it must run
            // before the call below.
            mRepairComponentInterfaceAction.setSelectedEntity((Entity) element);
            // The cast gives the null argument the type IAction, which picks that overload of run.
            mRepairComponentInterfaceAction.run((IAction) null);
        }
    }
}
