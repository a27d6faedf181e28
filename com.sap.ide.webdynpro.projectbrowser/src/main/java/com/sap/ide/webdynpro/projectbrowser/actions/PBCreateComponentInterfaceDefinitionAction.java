package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser.CreateComponentInterfaceDefinitionAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Action for component interface definition creation from project browser. 
 */
public class PBCreateComponentInterfaceDefinitionAction implements IElementSingleAction {

  //$JL-MULTI_THR$ field that is only used in static methods

  /** Message internal/short text pool.*/
  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String CID = mCText.getText(130); 

  private static final String NAME = mText.getText(104, CID);  
  private static final String INFO = NAME;  
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_DEFINITION);
  private static final String DESCRIPTION = mText.getText(204, CID);  
  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION , NAME, INFO, IMAGE);
  
  private CreateComponentInterfaceDefinitionAction mComponentInterfacceDefinitionAction = null;

  /**
   * Creates a new instance of this action class.
   */
  public PBCreateComponentInterfaceDefinitionAction() {
    mComponentInterfacceDefinitionAction = new CreateComponentInterfaceDefinitionAction();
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
      if (element != null) {
        String subdomain = element.getUniqueName().getSubDomain();
        if (subdomain.equals("ComponentInterfaceDefinitions")) {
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
        return mComponentInterfacceDefinitionAction.isEnabled((Entity)element);
      }
    }
    return false;
  }

  /**
   * Run this action, by creating a new component interface definintion.
   */
  public void run(Element element) {
    if(element instanceof Entity) {
      if(element != null) {
        mComponentInterfacceDefinitionAction.setSelectedEntity((Entity)element);
        mComponentInterfacceDefinitionAction.run(null);

        Entity entity = mComponentInterfacceDefinitionAction.getCreatedEntity();

        if(entity != null) {
          // The model is treated as an Element and its name is used as the metamodel name;
          // metadata is saved only when something was created.
          String metamodelName = ((Element)element.getModel()).getUniqueName().getName();
          MetamodelManager.saveAllMetaData(metamodelName);
        }
      }
    }
  }
}
