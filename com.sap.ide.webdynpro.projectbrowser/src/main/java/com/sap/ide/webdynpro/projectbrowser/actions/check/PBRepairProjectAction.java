/*
 * Offers a whole-project repair in the project browser by handing the work to a
 * RepairProjectAction. Its texts and category are static and built once; the category sits under
 * the main repair category and has no image. Each instance creates its own delegate in the
 * constructor. isAvailable matches Entity elements with subdomain "project", isEnabled asks the
 * delegate, and run sets the selected entity before starting the delegate.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.RepairProjectAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import org.eclipse.swt.graphics.Image;

public class PBRepairProjectAction implements IElementSingleAction {

  private static final TextPool mText = TextPool.getInstance();

  private static final String NAME = mText.getText(141);
  private static final String INFO = NAME;
  private static final String DESCRIPTION = mText.getText(236);

  /**
   * A null image, so the category entry has no icon.
   */
  private static final Image IMAGE = null;

  /**
   * The main repair category is used here, whereas the component, view and window repairs sit
   * under the main metamodel category.
   */
  private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainRepairCategory(),
                                                                              DESCRIPTION,
                                                                              NAME,
                                                                              INFO,
                                                                              IMAGE);
    
  private RepairProjectAction mRepairProjectAction = null;

  /**
   * Default constructor
   */
  public PBRepairProjectAction() {
    mRepairProjectAction = new RepairProjectAction(); 
  }

  public ICategory getCategory() {
      return CATEGORY;
  }

  public boolean isAvailable(Element element) {
    // only for projects
    if (element instanceof Entity) {
        String subDomain = element.getUniqueName().getSubDomain();
        // The subdomain must match "project" exactly; elements that are not an Entity, or are
        // null, return false.
        return subDomain.equals("project");
    } else {
        return false;
    }
  }

  public boolean isEnabled(Element element) {
    if (element instanceof Entity) {
        // The enabled state comes wholly from the delegate.
        return mRepairProjectAction.isEnabled((Entity) element);
    } else {
        return false;
    }
  } 

  public void run(Element element) {
    if (element instanceof Entity) {
        // The entity must be set before the delegate runs, because run below passes only null.
        mRepairProjectAction.setSelectedEntity((Entity) element);
        mRepairProjectAction.run(null);
    }
  }

}
