/*
 * Deletes Web Dynpro model elements (applications, components, views, links and similar) from the
 * project browser, one entity at a time. isAvailable shows the action only when every selected
 * element has a subdomain from a fixed list. isEnabled asks a shared DeletionAction delegate about
 * each entity. run points the delegate at each entity in turn and runs it. After each deletion,
 * save writes the project's metadata, but only for subdomains in the static save set that the
 * constructor fills.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.DeletionAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 *  Deletion Action
 */
public class PBDeletionAction implements IElementMultiAction {

  //---------------------------------------------------------------------------
  // Members

  private static final TextPool mText    = TextPool.getInstance();

  //---------------------------------------------------------------------------
  // Static Attributes

  private static final String NAME            = mText.getText(106);
  private static final String INFO           = NAME;
  /**
   * Uses a different description text than the project deletion action, but the same name and
   * image.
   */
  private static final String DESCRIPTION     = mText.getText(206);
  
  private static final Image IMAGE =
      PlatformUI.getWorkbench().getSharedImages().getImage("IMG_TOOL_DELETE_HOVER");

  /**
   * Listed under the main metamodel category rather than the project category.
   */
  private static final ICategory CATEGORY =
      Category.createDisplayableCategory(
                ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  private DeletionAction mDeletionAction = null;

  /**
   * Shared by all instances and filled by each constructor call. Repeated construction adds the
   * same strings again, which the set ignores.
   */
  private static Set sSaveRelevantSubdomains = new HashSet();

  //---------------------------------------------------------------------------
  // Constructors

  public PBDeletionAction() {
    super();

    // Only these top-level kinds trigger a metadata save after deletion. Deleting a View, for
    // example, is allowed but saves nothing.
    sSaveRelevantSubdomains.add("Application");
    sSaveRelevantSubdomains.add("Component");
    sSaveRelevantSubdomains.add("Window");
    sSaveRelevantSubdomains.add("ComponentInterfaceDefinition");
    sSaveRelevantSubdomains.add("InterfaceViewDefinition");
    sSaveRelevantSubdomains.add("Model");
    sSaveRelevantSubdomains.add("ModelClass");

    mDeletionAction = new DeletionAction();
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
      // The subdomain string is compared case-sensitively, so "project" or any name missing from
      // the list below hides the action.
      String subDomain = aElements[i].getUniqueName().getSubDomain();

      boolean enable =
           subDomain.equals("Model")
        || subDomain.equals("ModelClass")
        || subDomain.equals("TargetRole")
        || subDomain.equals("Application")
        || subDomain.equals("Component")
        || subDomain.equals("CustomController")
        || subDomain.equals("Window")
        || subDomain.equals("Viewset")
        || subDomain.equals("ViewUsage")
        || subDomain.equals("View")
        || subDomain.equals("OutboundPlugUsage")
        || subDomain.equals("InboundPlugUsage")
        || subDomain.equals("NavigationLink")
        || subDomain.equals("ComponentUsage")
        || subDomain.equals("ComponentInterfaceDefinition")
        || subDomain.equals("InterfaceViewDefinition")
        || subDomain.equals("ModelUsage")
        || subDomain.equals("ImplementedInterface")
        || subDomain.equals("CIDModelUsage")
        || subDomain.equals("ModelModelUsage")
        || subDomain.equals("DataLink")
        || subDomain.equals("LogConfiguration")
        || subDomain.equals("ViewContainerAssignment");
        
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
      // Every element must be an Entity that the delegate accepts. A single refusal disables the
      // whole selection.
      if (!(aElements[i] instanceof Entity))
        return false;

      boolean enable = mDeletionAction.isEnabled((Entity) aElements[i]);

      if (!enable)
        return false;
    }

    return true;
  }

  /**
   * Runs the deletion action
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
        // The delegate acts on the entity set here, so setSelectedEntity must precede run.
        // Non-entity elements are skipped without notice.
        mDeletionAction.setSelectedEntity((Entity) aElements[i]);
        mDeletionAction.run((IAction) null);
        //save the corresponding project if necessary
        save(aElements[i]);
      }
    }
  }

  /**
   * Save the project of the element if necessary
   * @param anElement the element of which the containing project should be saved
   */
  private void save(Element anElement) {
    // Example: deleting a "Component" entity saves the metadata of the project that owns its
    // model. A "ViewUsage" entity matches nothing in the set, so nothing is saved.
    String subDomain = anElement.getUniqueName().getSubDomain();
    if (sSaveRelevantSubdomains.contains(subDomain)) {
      // The project name comes from the element's model, not from the element itself.
      String projectName =
        ((Element) anElement.getModel()).getUniqueName().getName();
      MetamodelManager.saveAllMetaData(projectName);
    }
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
   */
  public void run(Element aElement) {

    // Wraps the single element so it goes through the same loop and save logic as a
    // multi-selection.
    Element elements[] = new Element[1];
    elements[0] = aElement;

    run(elements);
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(com.tssap.selena.model.elements.Element)
   */
  public boolean isAvailable(Element aElement) {

    // Single-element availability uses the same subdomain list as the array form.
    Element elements[] = new Element[1];
    elements[0] = aElement;

    return isAvailable(elements);
  }
}
