/*
 * Adds a context-menu action that edits model classes by delegating to one EditModelClassAction
 * created in the constructor. It is available when every element's unique-name subdomain is
 * ModelClass, and enabled when every element is an Entity that the delegate accepts. run sets each
 * Entity on the delegate and then triggers it with a null IAction, one element after another.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditModelClassAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditModelClassAction implements IElementMultiAction {

  // texts
  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();
  private static final String MODEL_CLASS = mCText.getText(127);
  private static final String NAME = mText.getText(109);
  private static final String INFO = NAME;
  /**
   * DESCRIPTION fills the model-class label into a parameterised text, and INFO repeats NAME.
   */
  private static final String DESCRIPTION = mText.getText(209, MODEL_CLASS);

  // action attributes
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS);
  /**
   * One category is shared by all instances and sits under the main metamodel category with the
   * model-class image.
   */
  private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories
      .getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  // action
  private EditModelClassAction mEditModelClassAction = null;

  public PBEditModelClassAction() {
    super();
    // The delegate is reused for every element, and its selected entity is replaced on each
    // iteration of run.
    mEditModelClassAction = new EditModelClassAction();
  }

  // ----------------------------------
  // IElementAction
  // ----------------------------------

  public ICategory getCategory() {
    return CATEGORY;
  }

  public boolean isAvailable(Element[] pElments) {
    if (pElments == null || pElments.length == 0) {
      return false;
    }

    // Availability checks only the subdomain. A single element with another subdomain returns
    // false, while a null or empty array is rejected just above.
    for (int i = 0; i < pElments.length; i++) {
      String subdomain = pElments[i].getUniqueName().getSubDomain();
      if (!subdomain.equals("ModelClass")) { return false; }
    }
    return true;
  }

  public boolean isEnabled(Element[] pElments) {
    if (pElments == null || pElments.length == 0) {
      return false;
    }
    for (int i = 0; i < pElments.length; i++) {
      // A non-Entity element, or an entity the delegate reports as disabled, disables the entire
      // selection.
      if (!(pElments[i] instanceof Entity)) { return false; }
      boolean enable = mEditModelClassAction.isEnabled((Entity)pElments[i]);
      if (!enable) { return false; }
    }
    return true;
  }

  // ----------------------------------
  // IElementMultiAction
  // ----------------------------------

  public void run(Element[] pElments) {

    // Must provide some Entities.
    if (pElments == null) { return; }

    // Run for all selected Entities.
    for (int i = 0; i < pElments.length; i++) {
      // Non-Entity elements are skipped, and setSelectedEntity must precede run because the
      // delegate gets no other reference to the entity.
      if (pElments[i] instanceof Entity) {
        mEditModelClassAction.setSelectedEntity((Entity)pElments[i]);
        mEditModelClassAction.run((IAction)null);
      }
    }
  }
}
