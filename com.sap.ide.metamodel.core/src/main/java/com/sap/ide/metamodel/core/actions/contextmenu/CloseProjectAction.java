/*
 * Closes the workspace projects behind the selected Entities. The action is available only when
 * every selected element is an Entity that reports canDelete. Enablement depends on the first
 * selected element alone. run hands each project's open editors to
 * ServicesEclipse.closeProjectEditors and closes the project only when that call returns true. A
 * CoreException is both logged and shown in an error dialog. Afterwards the active view's global
 * closeProject and openProject handlers are each given their own current enabled state again.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class CloseProjectAction implements IElementMultiAction {
	private static final TextPool mText = TextPool.getInstance();
	/**
	 * Label texts come from the shared TextPool by numeric key and are resolved once, when the
	 * class loads.
	 */
	private final static String NAME = mText.getText(423);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(424);
	private final static String ERROR = mText.getText(9);
	private final static String NOT_CLOSE = mText.getText(216);
	/**
	 * Uses the standard workbench image for a closed project.
	 */
	private final static Image IMAGE = SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_PROJECT_CLOSED");

	/**
	 * Places the action under the Build category.
	 */
	private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainBuildCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * @see com.tssap.util.action.ICategorizedAction#getCategory()
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(com.tssap.selena.model.elements.Element[])
	 */
	public boolean isAvailable(Element[] selectedElements) {

		// this action is available for 1 or more items
		if (selectedElements == null || selectedElements.length == 0)
			return false;

		// The loop returns false at the first element that fails a check, so one non-Entity or
		// non-deletable element hides the action for the whole selection.
		for (int i = 0; i < selectedElements.length; i++) {

			// only entities are of interest
			if (!(selectedElements[i] instanceof Entity))
				return false;

			Entity entity = (Entity)selectedElements[i];
			String projectName = entity.getModel().getUniqueName().getName();
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject eclipseProject = root.getProject(projectName);

			IProjectNature projectNature = null;

			entity = (Entity)selectedElements[i];
			// canDelete alone decides, for each Entity, whether it counts as available.
			boolean enable = entity.canDelete();
			if (!enable)
				return false;

		}
		return true;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
	 */
	public boolean isEnabled(Element[] selectedElements) {

		// this action is enabled for 1 or more items
		if (selectedElements == null || selectedElements.length == 0)
			return false;

		for (int i = 0; i < selectedElements.length; i++) {

			// The loop returns on its first pass, so only selectedElements[0] decides. An Entity
			// there enables the action whatever the other elements are.
			if (selectedElements[i] instanceof Entity) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
	 */
	public void run(Element[] selectedElements) {
		// A null array does nothing. An empty array skips the loop but still reaches the handler
		// update below.
		if (selectedElements == null)
			return;

		// Elements that are not Entities are skipped without any message.
		for (int i = 0; i < selectedElements.length; i++) {
			if (selectedElements[i] instanceof Entity) {
				Entity entity = (Entity)selectedElements[i];
				// The name comes from the entity's model, as in isAvailable.
				String projectName = entity.getModel().getUniqueName().getName();
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IWorkspaceRoot root = workspace.getRoot();
				IProject eclipseProject = root.getProject(projectName);
				try {
					// When closeProjectEditors returns false, the project stays open and nothing
					// is reported.
					boolean askedForSave = ServicesEclipse.closeProjectEditors(eclipseProject);
					if (askedForSave) {
						// A NullProgressMonitor makes the close run on the calling thread with no
						// progress shown.
						eclipseProject.close(new NullProgressMonitor());
					}
				} catch (CoreException cex) {
					// A failure is logged and shown in an error dialog, and then the loop goes on
					// with the next project. One failing project therefore does not stop the
					// others from closing.
					MetamodelCoreEclipsePlugin.internalError(CloseProjectAction.class, "run", "Failed to close project", cex, true);
					MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ERROR, NOT_CLOSE + cex.getMessage() + ".");
				}
			}
		}
		// In Eclipse, IWorkbenchPage extends IPartService, so the cast is what gives access to the
		// active part.
		IPartService partService = (IPartService)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IWorkbenchPart part = partService.getActivePart();
		// Only a ViewPart's action bars are touched. Other active parts leave the global handlers
		// as they are.
		if (part instanceof ViewPart) {
			ViewPart view = (ViewPart)part;
			// The handlers are looked up by the ids closeProject and openProject.
			IAction action = view.getViewSite().getActionBars().getGlobalActionHandler("closeProject");
			action.setEnabled(action.isEnabled());
			action = view.getViewSite().getActionBars().getGlobalActionHandler("openProject");
			action.setEnabled(action.isEnabled());
		}
	}

}
