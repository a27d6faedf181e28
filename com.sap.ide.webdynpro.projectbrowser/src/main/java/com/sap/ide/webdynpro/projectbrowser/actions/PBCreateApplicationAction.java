/*
 * Adds a project browser context-menu entry that creates a Web Dynpro application by handing the
 * selected entity to a CreateApplicationAction delegate. The entry is offered only for entities
 * whose unique name has the subdomain "Applications", and enablement is left to the delegate.
 * After creation, run(Element) looks up the new entity's development object through the
 * DataSourceManager of its model. If that object is an Application with a component, the method
 * finds the component's entity and passes both to PBCreateComponentAction.saveAndOpenDiagrams. The
 * delegate keeps the selected and created entity between calls, so setSelectedEntity must come
 * before run and getCreatedEntity after it.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateApplicationAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.IActionContext;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Action to create new application.
 */
public class PBCreateApplicationAction implements IElementSingleAction {

  //$JL-MULTI_THR$ field that is only used in static methods

  /** Message internal/short text pool.*/
  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  /**
   * The same entity label is passed into the text templates for NAME and DESCRIPTION, so both menu
   * texts name the same object type.
   */
  private static final String APPLICATION = mCText.getText(126);

  private static final String NAME = mText.getText(104, APPLICATION);
  private static final String INFO = NAME;
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION);
  private static final String DESCRIPTION = mText.getText(204, APPLICATION);
  private static final ICategory CATEGORY =
    Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  /**
   * One delegate per action instance; it carries the selection and the created entity between
   * calls, so concurrent runs on one instance would overwrite each other.
   */
  private CreateApplicationAction mApplicationAction = null;

  /**
   * Creates a new instance of this action class.
   */
  public PBCreateApplicationAction() {
    mApplicationAction = new CreateApplicationAction();
  }

  /**
   * Executes the action with the given context.
   *
   * @param actionContext The context for that action execution.
   */
  public void run(IActionContext actionContext) {
    // This overload only creates the application; unlike run(Element) it opens no diagrams, and
    // objects that are not entities are ignored.
    Object object = actionContext.getActionObject();
    if (object instanceof Entity) {
      mApplicationAction.setSelectedEntity((Entity) object);
      mApplicationAction.run(null);
    }
  }

  /**
   * Return the category of this action.
   * @return Category.
   */
  @Override
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Test if the given element is in active state.
   *
   * @return Flag for state.
   */
  @Override
  public boolean isAvailable(Element element) {
    // A null element fails instanceof, so null yields false without reaching getUniqueName.
    if (element instanceof Entity) {
      if (element != null) {
        String subdomain = element.getUniqueName().getSubDomain();
        // The comparison is exact and case-sensitive, so only the "Applications" subdomain shows
        // the entry.
        if (subdomain.equals("Applications")) {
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
  @Override
  public boolean isEnabled(Element element) {
    if (element instanceof Entity) {
      if (element != null) {
        // Enablement is decided entirely by the delegate for the same entity.
        return mApplicationAction.isEnabled((Entity)element);
      }
    }
    return false;
  }

  /**
   * Run this action, by creating a new application.
   */
  @Override
  public void run(Element element) {
    // Any Throwable, including runtime errors from the lookups below, is logged through
    // internalError and not passed back to the menu framework.
    try {
      if(element instanceof Entity) {
        if(element != null) {
          //
          // Run creating applcation.
          mApplicationAction.setSelectedEntity((Entity)element);
          mApplicationAction.run(null);
          //
          // Open the diagrams of the application's component.
          Entity applicationEntity = mApplicationAction.getCreatedEntity();
          // A null created entity means nothing was created, and all diagram handling is skipped.
          if(applicationEntity != null) {
            // The manager is found by the name of the model's unique name, so the lookup stays
            // within the project that holds the new entity.
            DataSourceManager dataSourceManager =
              DataSourceManager.getDataSourceManager(applicationEntity.getModel().getUniqueName().getName());
            DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(applicationEntity.getUniqueName());
            if(developmentObject instanceof Application) {
              Component component = ((Application)developmentObject).getComponent();
              if (component != null){
                //
                // Get corresponding entity for component.
                UniqueName componentUN =
                  DataSourceManager.createUniqueName(component, "Component");
                String metamodelName = ((MetamodelObject)component.getRoot()).getMetamodel().getName();
                UniqueName modelUN = ModelAccess.createModelUniqueName(metamodelName);
                Model model = ModelAccess.getModel(modelUN);
                // Without the model the component entity cannot be found, so the error is logged
                // and no diagrams are saved or opened.
                if (model == null) {
                  ProjectBrowserPlugin.internalError(getClass(), "run", "could not find Model " + modelUN.toString(), null, false);
                  return;
                }
                Entity componentEntity = model.findEntity(componentUN);
                // The diagrams are opened later on the UI thread, so they may not be open yet when
                // this method returns.
                PBCreateComponentAction.saveAndOpenDiagrams(component, componentEntity);
              }
            }
            else {
              ProjectBrowserPlugin.internalError(getClass(), "run","developmentObject is no Application " + developmentObject.getKey().toString(), null, false);
            }
          }
        }
      }
    }catch(Throwable t) {
      ProjectBrowserPlugin.internalError(getClass(), "run", "run failed ", t, false);
    }
  }
}
