package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser.CreateComponentUsageAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Action to create new component usage.
 */
public class PBCreateComponentUsageAction implements IElementSingleAction {

  //$JL-MULTI_THR$ field that is only used in static methods

  /** Message internal/short text pool.*/
  private static final TextPool mText = TextPool.getInstance();
  
  /**
   * The name comes from this pool's text 126 with no argument, unlike the sibling actions, which
   * format text 104 with a type name.
   */
  private static final String NAME = mText.getText(126);
  private static final String INFO = NAME;
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGE);
  private static final String DESCRIPTION = mText.getText(222);;
  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);


  private CreateComponentUsageAction mCreateComponentUsageAction = null;

  /**
   * Creates a new instance of this action class.
   */
  public PBCreateComponentUsageAction() {
    mCreateComponentUsageAction = new CreateComponentUsageAction();
  }

  /**
   * Return the category of this action.
   *
   * @return Category.
   */
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Test if the given element is in active state.
   *
   * @return Flag for state.
   */
  public boolean isAvailable(Element element) {
    if (element instanceof Entity) {
      if (element != null) {
        String subdomain = element.getUniqueName().getSubDomain();
        if (subdomain.equals("ComponentUsages")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Test if the given element is in enabled state.
   *
   * @return Flag for state.
   */
  public boolean isEnabled(Element element) {
    if (element instanceof Entity) {
      if (element != null) {
        return mCreateComponentUsageAction.isEnabled((Entity)element);
      }
    }
    return false;
  }

  /**
   * Run this action, by create a new component usage on the selected component.
   */
  public void run(Element element) {
    // This action only delegates; it does not save, open or check whether anything was created.
    if(element instanceof Entity) {
      if(element != null) {
        mCreateComponentUsageAction.setSelectedEntity((Entity)element);
        mCreateComponentUsageAction.run(null);
      }
    }
  }
}
