/*
 * Offers the project browser's context-menu command for editing one or more selected data link
 * entities, delegating per entity to one wrapped EditDataLinkAction. Visibility requires every
 * element to be an Entity with subdomain DataLink. Enablement requires the wrapped action to
 * accept every entity, and run forwards each entity in selection order.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.EditDataLinkAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditDataLinkAction implements IElementMultiAction {

  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String DATALINK = mCText.getText(147);
  private static final String NAME = mText.getText(109);
  private static final String INFO = NAME;
  private static final String DESCRIPTION = mText.getText(209, DATALINK);
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_LINK);

  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(
      ActionCategories.getMainMetamodelCategory(),
      DESCRIPTION,
      NAME,
      INFO,
      IMAGE
    );

  private EditDataLinkAction mEditDataLinkAction = null;

  public PBEditDataLinkAction() {
    mEditDataLinkAction = new EditDataLinkAction();
  }

  public ICategory getCategory() {
    return CATEGORY;
  }

  public boolean isAvailable(Element[] elements) {

    // A null or empty selection is neither available nor enabled, while run accepts an empty array
    // and does nothing.
    if (elements == null || elements.length == 0) {
      return false;
    }

    for (int i = 0; i < elements.length; i++) {
      if(!(elements[i] instanceof Entity)) {
        return false;
      }

      // Any subdomain other than DataLink, such as CustomController, hides the command for the
      // whole selection.
      String subdomain = elements[i].getUniqueName().getSubDomain();

      if(!subdomain.equals("DataLink")) {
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
      // Each entity is checked by the wrapped action, and the loop ends at the first one it
      // rejects.
      enable = mEditDataLinkAction.isEnabled((Entity) elements[i]);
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
      if (elements[i] instanceof Entity) {
        // Setting the selected entity must come before run, since the one wrapped action serves
        // all elements and is told which entity to edit only through this call.
        mEditDataLinkAction.setSelectedEntity((Entity) elements[i]);
        mEditDataLinkAction.run((IAction) null);
      }
    }
  }

}
