package com.sap.ide.webdynpro.projectbrowser.launch;

import com.tssap.selena.model.elements.Element;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Common superclass of the Web Dynpro launch configuration tabs (run, debug, connect).
 */
public abstract class AbstractLaunchConfigTab extends AbstractLaunchConfigurationTab {

	/**
	 * The model element selected in the active workbench page (e.g. a node of the Web Dynpro
	 * Explorer) when the launch dialog is used; null if the selection holds none.
	 */
	protected Element getElement() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// A missing window or page yields a null selection instead of throwing.
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		ISelection selection = page == null ? null : page.getSelection();
		if (selection instanceof IStructuredSelection) {
			// Only the first selected item counts, and the rest of a multi-selection is ignored.
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof Element) {
				return (Element) first;
			}
		}
		return null;
	}
}
