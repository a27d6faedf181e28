/*
 * Deletes the workspace projects behind the selected Models by handing them to Eclipse's
 * DeleteResourceAction, which does the actual deletion. The action is available and enabled only
 * when every selected element is a Model. run turns each Entity's own unique name into an IProject
 * handle, wraps the handles in a StructuredSelection and runs the delete action on it.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.core.services.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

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

public class MMDeleteProjectAction implements IElementMultiAction {
	private static final TextPool mText = TextPool.getInstance();
	private final static String NAME = mText.getText(407);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(409);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_DELETE);

	/**
	 * Placed under the Project category with the delete icon.
	 */
	private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);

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

		for (int i = 0; i < selectedElements.length; i++) {

			// the action is only available for Models
			if (!(selectedElements[i] instanceof Model))
				return false;
		}
		return true;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
	 */
	public boolean isEnabled(Element[] selectedElements) {
		// Uses the same rule as isAvailable: a non-empty selection made up only of Models.
		return isAvailable(selectedElements);
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
	 */
	public void run(Element[] selectedElements) {
		if (selectedElements == null)
			return;

		// A raw Vector collects the handles. Their type is fixed only later, by the toArray call.
		Vector projects = new Vector();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		for (int i = 0; i < selectedElements.length; i++) {
			// Elements that are not Entities are left out of the deletion.
			if (selectedElements[i] instanceof Entity) {
				Entity entity = (Entity)selectedElements[i];
				// The name is the element's own unique name, not that of its model as in the other
				// actions here.
				String projectName = entity.getUniqueName().getName();
				IProject project = root.getProject(projectName);
				projects.add(project);
			}
		}
		// A typed IProject array makes the StructuredSelection hold project handles.
		IProject[] selectedProjects = (IProject[])projects.toArray(new IProject[0]);

		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = activeWorkbenchWindow.getShell();
		// A new DeleteResourceAction is built on every run, with the active window's shell as the
		// parent for its dialogs.
		DeleteResourceAction action = new DeleteResourceAction(shell);
		StructuredSelection structuredSelection = new StructuredSelection(selectedProjects);
		// selectionChanged must come before run. It tells the action which resources to delete,
		// and without it the action would have an empty selection.
		action.selectionChanged(structuredSelection);
		action.run();
	}

}
