package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateCustomControllerAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Action to create custom controller.
 */
public class PBCreateCustomControllerAction implements IElementSingleAction {

  //$JL-MULTI_THR$ field that is only used in static methods

  /** Message internal/short text pool.*/
  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String CONTROLLER = mCText.getText(101); 
  
  private static final String NAME = mText.getText(104, CONTROLLER);  
  private static final String INFO = NAME;  
  private static final String DESCRIPTION = mText.getText(204, CONTROLLER);  
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOM_CONTROLLER);
  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
  
  private CreateCustomControllerAction mCustomControllerAction = null;

  /**
   * Creates a new instance of this action class.
   */
  public PBCreateCustomControllerAction() {
    mCustomControllerAction = new CreateCustomControllerAction();
  }

  /**
   * Return the category of this action.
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
      // There is no null check here, but instanceof already returns false for null.
      String subdomain = element.getUniqueName().getSubDomain();
      if (subdomain.equals("CustomControllers")) {
        return true;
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
        return mCustomControllerAction.isEnabled((Entity)element);
      }
    }
    return false;
  }

  /**
   * Run this action, by creating a new custom controller.
   */
  public void run(Element element) {
    if(element instanceof Entity) {
      if(element != null) {
        mCustomControllerAction.setSelectedEntity((Entity)element);
        mCustomControllerAction.run(null);
        // Only a created controller is opened at once in the edit action; cancelling leaves
        // nothing open.
        Entity createdEntity = mCustomControllerAction.getCreatedEntity();
        if (createdEntity != null) {
          //Opening DIalog
          PBEditCustomControllerAction edit =new PBEditCustomControllerAction(); 
          // The edit action receives a one-element array holding just the new entity.
          edit.run(new Element[] {createdEntity});    
        }
      }
    }
  }
}
