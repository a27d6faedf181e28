package com.sap.ide.webdynpro.ui.dialog.selection;

import com.sap.ide.metamodel.core.services.ServicesEclipse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lets the user pick one of the open Web Dynpro projects of the workspace.
 */
public class SelectWDProjectDialog {

	private final Shell mShell;
	private IJavaProject mResult;

	public SelectWDProjectDialog(Shell shell) {
		mShell = shell;
	}

	/** The open projects with the Web Dynpro nature, as Java projects. */
	public static IJavaProject[] getWebDynproProjects() {
		List projects = new ArrayList();
		IProject[] all = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < all.length; i++) {
			// Closed projects are skipped before the nature check, which looks the project up by
			// name.
			if (all[i].isOpen() && ServicesEclipse.projectHasWebDynproNature(all[i].getName())) {
				// JavaCore.create only wraps the project as a Java project handle.
				projects.add(JavaCore.create(all[i]));
			}
		}
		// Workspace order is kept, and with no match the dialog gets an empty array.
		return (IJavaProject[]) projects.toArray(new IJavaProject[projects.size()]);
	}

	/** Shows the dialog modally; returns the window code. */
	public int open() {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(mShell, new LabelProvider() {
			public String getText(Object element) {
				return ((IJavaProject) element).getElementName();
			}
		});
		dialog.setTitle("Web Dynpro Project");
		dialog.setMessage("Select a Web Dynpro project:");
		// The list is rebuilt on each open, so it shows the projects open at that moment.
		dialog.setElements(getWebDynproProjects());
		dialog.setMultipleSelection(false);
		int code = dialog.open();
		// Any code other than OK resets the result to null.
		mResult = code == Window.OK ? (IJavaProject) dialog.getFirstResult() : null;
		return code;
	}

	/** The selected project; null if cancelled. */
	public IJavaProject getResult() {
		return mResult;
	}
}
