/*
 * Offers the project browser's context-menu command for editing one or more selected custom
 * controller entities through one wrapped EditCustomControllerAction. isAvailable decides
 * visibility from each element's type and subdomain, isEnabled asks the wrapped action about each
 * entity, and run hands the entities to it one at a time. The checks stop at the first element
 * that fails.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditCustomControllerAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditCustomControllerAction implements IElementMultiAction {

  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String CONTROLLER = mCText.getText(101);
  private static final String NAME = mText.getText(109);
  private static final String INFO = NAME;
  private static final String DESCRIPTION = mText.getText(209, CONTROLLER);
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOM_CONTROLLER);

  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(
      ActionCategories.getMainMetamodelCategory(),
      DESCRIPTION,
      NAME,
      INFO,
      IMAGE
    );

  /**
   * Created once in the constructor and used by isEnabled and run for every selection this
   * instance handles.
   */
  private EditCustomControllerAction mEditCustomControllerAction = null;

  public PBEditCustomControllerAction() {
    mEditCustomControllerAction = new EditCustomControllerAction();
  }

  public ICategory getCategory() {
    return CATEGORY;
  }

  public boolean isAvailable(Element[] elements) {

    if (elements == null || elements.length == 0) {
      return false;
    }

    // Every element must be an Entity with subdomain CustomController; a selection of two
    // CustomController entities and one DataLink entity returns false at the third element.
    for (int i = 0; i < elements.length; i++) {
      if(!(elements[i] instanceof Entity)) {
        return false;
      }

      String subdomain = elements[i].getUniqueName().getSubDomain();

      if(!subdomain.equals("CustomController")) {
        return false;
      }
    }
    return true;
  }

  public boolean isEnabled(Element[] elements) {

    if (elements == null || elements.length == 0) {
      return false;
    }

    boolean enable = true;

    for (int i = 0; i < elements.length; i++) {
      if(!(elements[i] instanceof Entity)) {
        return false;
      }
      // One entity the wrapped action rejects disables the command for the whole selection.
      enable = mEditCustomControllerAction.isEnabled((Entity) elements[i]);
      if (!enable) {
        return false;
      }
    }
    return true;
  }

  public void run(Element[] elements) {
    if (elements == null) {
      return;
    }

    for (int i = 0; i < elements.length; i++) {
      // The same wrapped action is reused: its selected entity is replaced before every run, and
      // non-Entity elements are skipped.
      if (elements[i] instanceof Entity) {
        mEditCustomControllerAction.setSelectedEntity((Entity) elements[i]);
        mEditCustomControllerAction.run((IAction) null);
      }
    }
  }

}
