/*
 * Offers a window repair in the project browser by handing the work to a RepairWindowAction. Its
 * static texts, icon and category are built once when the class loads. Each instance owns one
 * delegate, created in the constructor. isAvailable matches Entity elements whose subdomain is
 * "Window", isEnabled asks the delegate, and run sets the selected entity on the delegate before
 * calling its run.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.check.RepairWindowAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBRepairWindowAction implements IElementSingleAction {

    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();

    /**
     * The window label from the core text pool fills the shared description template; the name and
     * info texts match the other repair actions.
     */
    private static final String WINDOW = mCText.getText(113);
    private static final String NAME = mText.getText(122);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(218, WINDOW);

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
     * One delegate per instance, kept for the whole life of the action.
     */
    private RepairWindowAction mRepairWindowAction = null;

  /**
     * Default constructor
     */
  public PBRepairWindowAction() {
    mRepairWindowAction = new RepairWindowAction(); 
  }

  public ICategory getCategory() {
      return CATEGORY;
  }

  public boolean isAvailable(Element element) {
    // only for entities
    if (element instanceof Entity) {
        String subDomain = element.getUniqueName().getSubDomain();
        // The subdomain must match "Window" exactly; elements that are not an Entity, or are null,
        // return false.
        return subDomain.equals("Window");
    } else {
        return false;
    }
  }

  public boolean isEnabled(Element element) {
    if (element instanceof Entity) {
        // The enabled state comes wholly from the delegate.
        return mRepairWindowAction.isEnabled((Entity) element);
    } else {
        return false;
    }
  } 

  public void run(Element element) {
    if (element instanceof Entity) {
        // The delegate learns which window to repair only through this setter, so it must come
        // before run.
        mRepairWindowAction.setSelectedEntity((Entity) element);
        // The cast gives the null argument the type IAction, which picks that overload of run.
        mRepairWindowAction.run((IAction) null);
    }
  }
}
