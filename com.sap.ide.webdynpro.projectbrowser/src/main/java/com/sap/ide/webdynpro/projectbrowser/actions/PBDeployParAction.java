/*
 * Deploys one or more projects as PAR archives from the project browser through a shared
 * DeployPARAction delegate. isAvailable requires every selected element to have the "project"
 * subdomain. isEnabled requires every element to be an Entity that the delegate accepts. run
 * deploys the projects in selection order and stops after the first one that reports an error.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.DeployPARAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Deploy PAR action
 */
public class PBDeployParAction implements IElementMultiAction {

  //---------------------------------------------------------------------------
  // Members

  private static final TextPool mText   = TextPool.getInstance();

  //---------------------------------------------------------------------------
  // Static Attributes

  private static final String NAME       = mText.getText(107);
  private static final String INFO       = NAME;
  private static final String DESCRIPTION = mText.getText(207);
  /**
   * Uses the Web Dynpro deploy icon and files the action under the main build category.
   */
  private static final Image IMAGE       = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DEPLOY);

  public static final ICategory CATEGORY =
      Category.createDisplayableCategory(
                ActionCategories.getMainBuildCategory(),
                DESCRIPTION,
                NAME,
                INFO,
                IMAGE);

  /**
   * Holds the state of the last deployment. run reads isError from it after each project.
   */
  private DeployPARAction mDeployParAction = null;

  //---------------------------------------------------------------------------
  // Constructors

  public PBDeployParAction() {
    super();

    mDeployParAction = new DeployPARAction();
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
   * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(com.tssap.selena.model.elements.Element[])
   */
  public boolean isAvailable(Element[] aElements) {

    // An empty array skips the loop and returns true, since only a non-project element can make
    // this false.
    for (int i = 0; i < aElements.length; i++) {
      String subDomain = aElements[i].getUniqueName().getSubDomain();
      
      if (!subDomain.equals("project"))
        return false;
    }

    return true;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
   */
  public boolean isEnabled(Element[] aElements) {
    
    // As in isAvailable, an empty array yields true. Any non-entity or any refusal by the delegate
    // yields false.
    for (int i = 0; i < aElements.length; i++) {
      if (!(aElements[i] instanceof Entity))
        return false;
      
      boolean enable = mDeployParAction.isEnabled((Entity) aElements[i]);
      
      if (!enable)
        return false;
    }
    
    return true;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
   */
  public void run(Element[] aElements) {
    for (int i = 0; i < aElements.length; i++) {
      if (aElements[i] instanceof Entity && aElements[i] != null) {
        // The delegate deploys whatever entity is selected, so setSelectedEntity must precede run.
        mDeployParAction.setSelectedEntity((Entity) aElements[i]);
        mDeployParAction.run(null);
        // Deployment stops at the first failure. If three projects are selected and the second
        // fails, the third is not deployed.
        if (mDeployParAction.isError())
          return;
      }
    }
  }

}
