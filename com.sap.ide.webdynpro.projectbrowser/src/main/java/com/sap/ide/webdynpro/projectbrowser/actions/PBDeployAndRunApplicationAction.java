/*
 * Deploys and runs a single Web Dynpro application from the project browser by delegating to
 * DeployAndRunApplicationAction. isAvailable limits the action to entities whose subdomain is
 * "Application". isEnabled and run pass the entity on to the delegate, and run first sets it as
 * the delegate's selected entity.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.DeployAndRunApplicationAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 * Deploy and Run application action
 */
public class PBDeployAndRunApplicationAction implements IElementSingleAction {

  //---------------------------------------------------------------------------
  // Members

  private static final TextPool mText   = TextPool.getInstance();

  //---------------------------------------------------------------------------
  // Static Attributes

  private static final String NAME       = mText.getText(108);
  private static final String INFO       = NAME;
  private static final String DESCRIPTION = mText.getText(208);
  /**
   * The icon comes from the Web Dynpro image set, not from the workbench shared images.
   */
  private static final Image  IMAGE      = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DEPLOY_AND_RUN);

  /**
   * Public, so other code can refer to this category. It files the action under the main runtime
   * category.
   */
  public static final ICategory CATEGORY =
      Category.createDisplayableCategory(
                ActionCategories.getMainRuntimeCategory(),
                DESCRIPTION,
                NAME,
                INFO,
                IMAGE);

  /**
   * One delegate per instance, reused for every isEnabled and run call.
   */
  private DeployAndRunApplicationAction mDeployAndRunApplicationAction = null;

  //---------------------------------------------------------------------------
  // Constructors

  public PBDeployAndRunApplicationAction() {
    super();

    mDeployAndRunApplicationAction = new DeployAndRunApplicationAction();
  }

  //---------------------------------------------------------------------------
  // Public Methods

  /**
   * @see com.tssap.selena.model.extension.action.IElementNameable#getCategory()
   */
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(com.tssap.selena.model.elements.Element)
   */
  public boolean isAvailable(Element aElement) {

    // A null element fails the instanceof test and so returns false, as does any entity with
    // another subdomain.
    if (aElement instanceof Entity) {
      String subDomain = aElement.getUniqueName().getSubDomain();

      if (subDomain.equals("Application"))
        return true;
    }

    return false;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#isEnabled(com.tssap.selena.model.elements.Element)
   */
  public boolean isEnabled(Element aElement) {
    // Non-entities are never enabled. For entities, the decision rests entirely with the delegate.
    if (aElement instanceof Entity)
      return mDeployAndRunApplicationAction.isEnabled((Entity) aElement);
    return false;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
   */
  public void run(Element aElement) {
    if (aElement instanceof Entity) {
      // The delegate reads its target from the selected entity, so it must be set before run is
      // called.
      mDeployAndRunApplicationAction.setSelectedEntity((Entity) aElement);
      mDeployAndRunApplicationAction.run((IAction) null);
    }
  }

}
