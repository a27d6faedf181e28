package com.sap.ide.webdynpro.ecatt.actions;

import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens a test script or test script result node: the file its unique name's location names in
 * the node's project.
 */
public class EditAction {

	public void run(Element element) {
		String location = element.getUniqueName().getLocation();
		// A node whose unique name has no location has no file to open, so nothing happens.
		if (location == null) {
			return;
		}
		// The location is resolved inside the project named by the element's model.
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
			.getProject(element.getModel().getUniqueName().getName()).getFile(location);
		if (!file.exists()) {
			return;
		}
		try {
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
		} catch (PartInitException e) {
			// An editor that fails to open is rethrown unchecked, with the file's workspace path.
			throw new IllegalStateException("cannot open " + file.getFullPath(), e);
		}
	}
}
