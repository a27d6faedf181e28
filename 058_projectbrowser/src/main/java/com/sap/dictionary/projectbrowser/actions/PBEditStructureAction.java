/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: opens the file
 * of a dictionary node, named by its unique name's location relative to the node's project, in its editor.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class PBEditStructureAction {

	public void run(Element element) {
		String location = element.getUniqueName().getLocation();
		if (location == null) {
			return;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
			.getProject(element.getModel().getUniqueName().getName()).getFile(location);
		if (!file.exists()) {
			return;
		}
		try {
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
		} catch (PartInitException e) {
			throw new IllegalStateException("cannot open " + file.getFullPath(), e);
		}
	}
}
