/*
 * Offers project deletion in the project browser and carries it out for whole projects. The menu
 * framework calls isAvailable to decide whether to show the action and isEnabled to decide whether
 * it can be clicked. Both reject any selection that holds a project with the web component nature.
 * run turns the selected entities into workspace project handles and saves each project's
 * metadata. It then hands the projects to the standard Eclipse resource delete action, which does
 * the actual removal and talks to the user.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.DeletionAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.DeleteResourceAction;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 *  Project deletion action
 */
public class PBDeleteProjectAction implements IElementMultiAction {

  //---------------------------------------------------------------------------
  // Members

  private static final TextPool      mText   = TextPool.getInstance();
  private static final CoreTextPool  mCText  = CoreTextPool.getInstance();

  //---------------------------------------------------------------------------
  // Static Attributes

  private static final String PROJECT       = mCText.getText(303);

  /**
   * The same label serves as both the menu name and the info text of the category below.
   */
  private static final String NAME            = mText.getText(106);
  private static final String INFO           = NAME;
  private static final String DESCRIPTION     = mText.getText(214);

  /**
   * Static initializers call PlatformUI.getWorkbench(), so this class can only be loaded once the
   * workbench is running.
   */
  private static final Image IMAGE =
      PlatformUI.getWorkbench().getSharedImages().getImage("IMG_TOOL_DELETE_HOVER");

  /**
   * Places the action in the main project category of the context menu, with description, name,
   * info and image.
   */
  private static final ICategory CATEGORY =
      Category.createDisplayableCategory(
                ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);

  /**
   * Created once per instance, and used only by isEnabled to ask the model layer whether each
   * entity may be deleted.
   */
  private DeletionAction mDeletionAction = null;

  //---------------------------------------------------------------------------
  // Constructors

  public PBDeleteProjectAction() {
    super();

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
    // An empty or null selection never offers the action.
    if ((aElements == null) || (aElements.length == 0))
      return false;

    for (int i = 0; i < aElements.length; i++) {
      if (!(aElements[i] instanceof Entity))
        return false;

      // The project is looked up through the element's model, so any element that belongs to a
      // component project hides the action.
      String projectName =
        ((Element) aElements[i].getModel()).getUniqueName().getName();
      // do not include web component projects
      if (ServicesEclipse.projectHasComponentNature(projectName))
        return false;
      // Every element must be a project node: a selection of two projects and one Application
      // entity returns false.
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
    if ((aElements == null) || (aElements.length == 0))
      return false;

    for (int i = 0; i < aElements.length; i++) {
      if (!(aElements[i] instanceof Entity))
        return false;

      String projectName =
        ((Element) aElements[i].getModel()).getUniqueName().getName();
      // do not include web component projects
      if (ServicesEclipse.projectHasComponentNature(projectName))
        return false;

      // One entity that the delegate refuses disables the action for the whole selection.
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

    Vector selectedProjects = new Vector();

    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

    for (int i = 0; i < aElements.length; i++) {
      if (aElements[i] instanceof Entity) {
        Entity entity = (Entity) aElements[i];
        // Here the name comes from the entity's own unique name, which for a project node is the
        // project name.
        String projectName =
          ((Element) entity).getUniqueName().getName();
        // getProject returns a handle without checking that the project exists.
        IProject project = workspaceRoot.getProject(projectName);
        selectedProjects.add(project);
      }
    }

    IProject[] projects =
      (IProject[]) selectedProjects.toArray(new IProject[] {});

    // Metadata is written before the delete runs, while the projects are still in the workspace.
    for (int i = 0; i < projects.length; i++) {
      MetamodelManager.saveAllMetaData(projects[i].getName());
    }

    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
      .getActiveWorkbenchWindow();
    Shell shell = workbenchWindow.getShell();
    // The Eclipse action needs a shell for its dialogs and works on whatever selection it was last
    // given, so selectionChanged must come before run.
    DeleteResourceAction deleteAction = new DeleteResourceAction(shell);
    StructuredSelection structuredSelection =
      new StructuredSelection(projects);
    ((SelectionListenerAction) deleteAction).selectionChanged(structuredSelection);
    deleteAction.run();

  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
   */
  public void run(Element aElement) {

    // The single-element form wraps the element in a one-element array and reuses the
    // multi-element path.
    Element[] elements = new Element[] { aElement };

    run(elements);
  }

}
