/*
 * Offers the project browser's context-menu command for one or more selected configuration
 * controller entities, handing the work to one wrapped EditConfigurationControllerAction. The menu
 * framework calls isAvailable to decide whether the entry is shown, isEnabled whether it can be
 * chosen, and run to execute it. All three walk the selection in order, and the checks stop at the
 * first element that fails. Texts, image and category are static and shared by every instance; the
 * wrapped action belongs to the instance and is reused for every selected entity.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditConfigurationControllerAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBEditConfigurationControllerAction implements IElementMultiAction {

  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String CONFIGURATION = mCText.getText(124);
  private static final String NAME = mText.getText(111);
  private static final String INFO = NAME;
  private static final String DESCRIPTION = mText.getText(210);
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONFIGURATION_CONTROLLER);

  /**
   * The category's description is DESCRIPTION followed by a single space.
   */
  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(
      ActionCategories.getMainMetamodelCategory(),
      new StringBuffer().append(DESCRIPTION).append(" ").toString(),
      NAME,
      INFO,
      IMAGE
    );

  private EditConfigurationControllerAction mEditConfigurationControllerAction = null;

  public PBEditConfigurationControllerAction() {
    mEditConfigurationControllerAction = new EditConfigurationControllerAction();
  }

  public ICategory getCategory() {
    return CATEGORY;
  }

  public boolean isAvailable(Element[] elements) {

    if (elements == null || elements.length == 0) {
      return false;
    }

    // Every element must be an Entity whose unique name has subdomain ConfigurationController; a
    // selection of a ConfigurationController entity and a CustomController entity returns false at
    // the second element.
    for (int i = 0; i < elements.length; i++) {
      if(!(elements[i] instanceof Entity)) {
        return false;
      }

      String subdomain = elements[i].getUniqueName().getSubDomain();

      if(!subdomain.equals("ConfigurationController")) {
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
      // Enablement is decided per entity by the wrapped action, so one entity it rejects disables
      // the command for the whole selection.
      enable = mEditConfigurationControllerAction.isEnabled((Entity) elements[i]);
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
      // Non-Entity elements are skipped without notice; for each entity the shared wrapped action
      // is first pointed at it and then run, so these two calls must stay in this order.
      if (elements[i] instanceof Entity) {
        mEditConfigurationControllerAction.setSelectedEntity((Entity) elements[i]);
        mEditConfigurationControllerAction.run((IAction) null);
      }
    }
  }

}
