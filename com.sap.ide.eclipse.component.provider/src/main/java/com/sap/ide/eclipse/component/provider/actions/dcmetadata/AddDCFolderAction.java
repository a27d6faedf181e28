package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Abstract super class for all actions that will add folders to a folder 
 * list of the DC. They share a common user dialog for selecting a folder 
 * of the project, in which the folders already in the list are hidden.
 */
public abstract class AddDCFolderAction  extends ModifyDCAction {
	/**
	 * open the add folder dialog and return the new selected folder or null if aborted
	 * @return IFolder
	 */
	protected IFolder addFolderDialog(IProject theProject, IFolder[] existingFolders, String dialogTitle, String dialogMessage){
		// Stays null when the dialog is cancelled or closed, which callers treat as abort.
		IFolder result = null;
		ILabelProvider lp = new WorkbenchLabelProvider();
		ITreeContentProvider cp = new WorkbenchContentProvider();
		// Only folders are offered for selection. The filter also hides the folders passed in
		// existingFolders.
		Class[] acceptedClasses = new Class[] { (iFolderClass == null ? (iFolderClass = AddDCFolderAction.loadClass("org.eclipse.core.resources.IFolder")) : iFolderClass) };
		ViewerFilter filter = new TypedViewerFilter(acceptedClasses, existingFolders);
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(ComponentProviderPlugin.getPlugin().getMyShell(), lp, cp);

		dialog.setTitle(dialogTitle);
		dialog.setMessage(dialogMessage);
		// Single selection is enforced here, so the first result entry is the only choice.
		dialog.setAllowMultiple(false);
		dialog.addFilter(filter);
		dialog.setInput(theProject);

		if (dialog.open() == SelectionDialog.OK) {
			Object[] elements = dialog.getResult();

			// With OK, multiple selection off and the folder-only filter, the result holds at most
			// one IFolder.
			if (elements.length > 0) {
				result = (IFolder) elements[0];
			}
		}

		return result;
	}
	static Class iFolderClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException nfe) {
			throw new NoClassDefFoundError(nfe.getMessage());
		}
	}
}
