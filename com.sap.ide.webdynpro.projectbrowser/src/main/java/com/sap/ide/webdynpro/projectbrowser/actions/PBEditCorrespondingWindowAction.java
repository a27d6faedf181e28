/*
 * Offers a single-selection project browser command that opens the window corresponding to a
 * selected view usage entity, forwarding to a wrapped EditCorrespondingWindowAction. Unlike the
 * multi-selection actions, its texts, image and category are instance fields, so each instance
 * looks them up and builds its own category when constructed.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditCorrespondingWindowAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditCorrespondingWindowAction implements IElementSingleAction {

  private final TextPool mText = TextPool.getInstance();
  private final CoreTextPool mCText = CoreTextPool.getInstance();

  private final String WINDOW = mCText.getText(113);
  private final String NAME = mText.getText(110, WINDOW);
  private final String INFO = NAME;
  private final String DESCRIPTION = mText.getText(209, WINDOW);
  private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOW);

  private final ICategory CATEGORY =
    Category.createDisplayableCategory(
      ActionCategories.getMainMetamodelCategory(),
      DESCRIPTION,
      NAME,
      INFO,
      IMAGE
    );

  private EditCorrespondingWindowAction mEditCorrespondingWindowAction = null;

  public PBEditCorrespondingWindowAction() {
    mEditCorrespondingWindowAction = new EditCorrespondingWindowAction();
  }

  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Availability requires an Entity in domain WebDynpro with subdomain ViewUsage and, in addition,
   * that the wrapped action reports it enabled; a ViewUsage entity the wrapped action rejects is
   * therefore hidden, not just disabled.
   */
  public boolean isAvailable(Element element) {

    if(!(element instanceof Entity)) {
      return false;
    }

    if(!element.getUniqueName().getDomain().equals("WebDynpro")) {
      return false;
    }

    if(!element.getUniqueName().getSubDomain().equals("ViewUsage")) {
      return false;
    }

    return mEditCorrespondingWindowAction.isEnabled((Entity) element);

  }

  public boolean isEnabled(Element element) {
    if ((element instanceof Entity) && element != null) {
      return mEditCorrespondingWindowAction.isEnabled((Entity) element);
    }
    return false;
  }

  public void run(Element element) {
    // The wrapped action is told which entity to work on before run is called, so the two calls
    // must stay in this order; non-Entity input does nothing.
    if ((element instanceof Entity) && element != null) {
      mEditCorrespondingWindowAction.setSelectedEntity((Entity) element);
      mEditCorrespondingWindowAction.run((IAction) null);
    }
  }

}
