/*
 * Adds a project browser context-menu entry that creates a Web Dynpro component through a
 * CreateComponentAction delegate, shown only for entities in the "Components" subdomain. run
 * resolves the created entity to its Component through the project's DataSourceManager, then calls
 * saveAndOpenDiagrams. That static method is also used by PBCreateApplicationAction. Unless the
 * component comes from an archive, it first creates the diagram files for the component and its
 * first window at once, then queues a task on the SWT display thread. The task saves all metadata
 * of the component's metamodel and opens those diagrams.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateComponentAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Action to create new component.
 */
public class PBCreateComponentAction implements IElementSingleAction {

  //$JL-MULTI_THR$ field that is only used in static methods

  /** Message internal/short text pool.*/
  private static final TextPool mText = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  /**
   * The label is inserted into both the name and description templates, so the menu texts refer to
   * the same object type.
   */
  private static final String COMPONENT = mCText.getText(111);

  private static final String NAME = mText.getText(104, COMPONENT);  
  private static final String INFO = NAME;  
  private static final String DESCRIPTION = mText.getText(204, COMPONENT);;
  private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT);;
  /**
   * Unlike the other texts, the category is an instance field, so each action instance builds its
   * own category object.
   */
  private final ICategory CATEGORY =
    Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);


  private CreateComponentAction mComponentAction = null;

  /**
   * Creates a new instance of this action class.
   */
  public PBCreateComponentAction() {
    mComponentAction = new CreateComponentAction();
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
        if (subdomain.equals("Components")) {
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
        return mComponentAction.isEnabled((Entity)element);
      }
    }
    return false;
  }

  /**
   * Run this action, by creating a new component.
   */
  public void run(Element element) {
    try {
      // A null element fails instanceof and returns here.
      if(!(element instanceof Entity)) return;
      if(element == null) return;

      mComponentAction.setSelectedEntity((Entity)element);
      mComponentAction.run(null);
      Entity componentEntity = mComponentAction.getCreatedEntity();
      if (componentEntity == null) return;  // Creation canceled or failed

      final String subdomain  = componentEntity.getUniqueName().getSubDomain();
      // The created entity must use the singular "Component" subdomain, unlike the plural
      // "Components" node the action is offered on. Any other value is logged, and nothing is
      // saved or opened.
      if (!subdomain.equals("Component")) {
        ProjectBrowserPlugin.internalError(getClass(), "run", "wrong subdomain", null, false);
        return;
      }

      // The manager is chosen by the name of the created entity's model, and the entity's unique
      // name is the lookup key for its development object.
      DataSourceManager dataSourceManager =
        DataSourceManager.getDataSourceManager(componentEntity.getModel().getUniqueName().getName());
      DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(componentEntity.getUniqueName());
      if (!(developmentObject instanceof Component)) {
        ProjectBrowserPlugin.internalError(getClass(), "run","developmentObject is no Component " + developmentObject.getKey().toString(), null, false);
        return;
      }
      Component component = (Component) developmentObject;
      // Only a confirmed Component gets its diagrams created, saved and opened.
      saveAndOpenDiagrams(component, componentEntity);
      
    }
    catch(Throwable t) {
      ProjectBrowserPlugin.internalError(getClass(), "run", "run failed ", t, false);
    }
  }
  
  /**
   * Saves the metadata of the component's metamodel and, unless the component comes
   * from an archive, opens the diagrams of the component and its first window.
   */
  static public void saveAndOpenDiagrams(Component component, Entity componentEntity) {
    // Stays null when the component comes from an archive or has no windows, and the UI task then
    // opens no window diagram.
    Entity windowEntity = null;
    // Archive components get no diagram files, but their metamodel is still saved below.
    if (!component.originatesInArchive()) {
      Utils.forceDiagramFileCreation(componentEntity);
      Window[] windows = component.getWindows();
      if (windows != null && windows.length > 0) {
        // Only the first window is handled; with windows {w0, w1}, only w0's diagram is created
        // and opened.
        windowEntity = Utils.getEntity(windows[0], "Window");
        Utils.forceDiagramFileCreation(windowEntity);
      }
    }
    // The anonymous Runnable can only capture final locals, hence these final copies of the
    // parameters and of windowEntity.
    final Metamodel metamodel = component.getMetamodel();
    final Entity componentEntityRef = componentEntity;
    final Entity windowEntityRef = windowEntity;
    final Component componentRef = component;
    // asyncExec queues the task for the display thread and returns at once, so callers return
    // before the metadata is saved or any diagram is open.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        // The save comes before the diagrams are opened, so they open on saved metadata.
        MetamodelManager.saveAllMetaData(metamodel);
        // The archive check is made again when the task runs, and it decides whether any diagram
        // is opened.
        if (!componentRef.originatesInArchive()) {
          Utils.openDiagram(componentEntityRef);
          if (windowEntityRef != null) {
            Utils.openDiagram(windowEntityRef);
          }
        }
      }      
    });
    
  }
}
