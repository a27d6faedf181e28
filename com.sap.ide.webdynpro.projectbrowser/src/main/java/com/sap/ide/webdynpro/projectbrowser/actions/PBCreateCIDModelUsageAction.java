package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Action for creating a model usage for a component interface definition.
 */
public class PBCreateCIDModelUsageAction implements IElementSingleAction {

  /** Message internal/short text pool.*/
  private final TextPool mText = TextPool.getInstance();


  /**
   * These labels and the category are instance fields, so the text pool lookups run again for
   * every new action object.
   */
  private final String NAME = mText.getText(128);
  private final String INFO = NAME;
  private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGE);
  /**
   * No description is given for this category.
   */
  private final String DESCRIPTION = null;
  private final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  /**
   * Returns the category of this action.
   *
   * @return the category for this action
   */
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Test for whether or not this action is available for the given element.
   *
   * @param element the element for which this action may be available
   * @return true if this action is available for the given element otherwise false
   */
  public boolean isAvailable(Element element) {
    // An element with no subdomain makes this throw; no type check is done, so any element kind
    // whose subdomain is "CIDModelUsages" qualifies.
    return element.getUniqueName().getSubDomain().equals("CIDModelUsages");
  }

  /**
   * Test for whether or not this action is enabled for the given element.
   *
   * @param element the element for which this action may be enabled
   * @return true if this action is enabled for the given element otherwise false
   */
  public boolean isEnabled(Element element) {
    // The action is always enabled; availability alone decides whether it is offered.
    return true;
  }

  /**
   * Execute the action for the given element to create the model usages of the component interface definition.
   *
   * @param element the element for which to create the a model usage
   */
  public void run(Element element) {
    // Each missing step in the lookup chain (project name, manager, development object) ends the
    // action with no message.
    String projectName = element.getModel().getUniqueName().getName();
    if (projectName == null) return;
    DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
    if (dataSourceManager == null) return;
    // If the object is not a component interface definition, this cast throws ClassCastException
    // and nothing catches it.
    ComponentInterfaceDefinition componentInterfaceDefinition = (ComponentInterfaceDefinition)dataSourceManager.getDevelopmentObject(element.getUniqueName());
    if (componentInterfaceDefinition == null) return;
    ServiceWithUI.createModelUsages(componentInterfaceDefinition);
  }

}
