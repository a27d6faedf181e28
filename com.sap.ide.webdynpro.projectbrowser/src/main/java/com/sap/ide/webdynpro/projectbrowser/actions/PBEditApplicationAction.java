/*
 * Opens Web Dynpro applications for editing from the project browser, using an
 * EditApplicationAction delegate. isAvailable allows only selections in which every element has
 * the "Application" subdomain. isEnabled also requires each element to be an Entity that the
 * delegate accepts. run opens each selected application in turn by setting it on the delegate and
 * running the delegate once per entity.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditApplicationAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 *  Edit application action
 */
public class PBEditApplicationAction implements IElementMultiAction {

  //---------------------------------------------------------------------------
  // Members

  private static final TextPool mText  = TextPool.getInstance();
  /**
   * The core text pool supplies the generic word for application, which goes into the description
   * below.
   */
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  //---------------------------------------------------------------------------
  // Static Attributes

  private static final String APPLICATION = mCText.getText(126);

  private static final String NAME          = mText.getText(109);
  private static final String INFO         = NAME;
  /**
   * The description is a template from the project browser text pool, filled with the application
   * label from the core text pool.
   */
  private static final String DESCRIPTION   = mText.getText(209,APPLICATION);

  /**
   * Uses the Web Dynpro application icon and the main metamodel category.
   */
  private static final Image IMAGE       = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION);

  private static final ICategory CATEGORY =
      Category.createDisplayableCategory(
                ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  /**
   * One delegate per instance. run reassigns its selected entity for each element.
   */
  private EditApplicationAction mEditApplicationAction = null;

  //---------------------------------------------------------------------------
  // Constructors

  public PBEditApplicationAction() {
    super();

    mEditApplicationAction = new EditApplicationAction();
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
    // Null or empty selections are never offered the action.
    if ((aElements == null) || (aElements.length == 0))
      return false;

    for (int i = 0; i < aElements.length; i++) {
      String subDomain = aElements[i].getUniqueName().getSubDomain();

      // Case-sensitive check: a selection mixing an application with a component hides the action.
      boolean enable = subDomain.equals("Application");

      if (!enable)
        return false;
    }

    return true;
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
   */
  public boolean isEnabled(Element[] aElements) {
    if ((aElements == null) || (aElements.length == 0))
      return false;

    for (int i = 0; i < aElements.length; i++) {
      if (!(aElements[i] instanceof Entity))
        return false;

      // A single entity that the delegate refuses disables the action for the whole selection.
      boolean enable = mEditApplicationAction.isEnabled((Entity) aElements[i]);

      if (!enable)
        return false;
    }

    return true;
  }

  /**
   * Opens each application in the element list
   *
   * <b>For more detailed information see IElementMultiAction /b>
   *
   * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
   */
  public void run(Element[] aElements) {

    if (aElements == null)
      return;

    for (int i = 0; i < aElements.length; i++) {
      if (aElements[i] instanceof Entity) {
        // Each entity is set on the delegate and opened separately, so several selected
        // applications give several runs. Non-entities are skipped.
        mEditApplicationAction.setSelectedEntity((Entity) aElements[i]);
        ((DevelopmentObjectAction)mEditApplicationAction).run((IAction)null);
      }
    }
  }
}
