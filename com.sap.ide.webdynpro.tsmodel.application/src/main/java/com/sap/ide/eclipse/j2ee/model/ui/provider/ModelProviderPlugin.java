package com.sap.ide.eclipse.j2ee.model.ui.provider;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Editor handling of the J2EE model providers.
 */
public class ModelProviderPlugin {

	/**
	 * Closes, without saving, the open editors of the given id that show a file of the project.
	 */
	public static void closeEditorPart(IProject project, String editorId) {
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++) {
					// The id is checked first, so only editors of that id have their input
					// fetched.
					if (!editorId.equals(references[k].getId())) {
						continue;
					}
					try {
						IEditorInput input = references[k].getEditorInput();
						if (input instanceof IFileEditorInput && project.equals(((IFileEditorInput) input).getFile().getProject())) {
							// false closes without saving, so unsaved changes in these editors are
							// lost.
							pages[j].closeEditors(new IEditorReference[] {references[k]}, false);
						}
					} catch (PartInitException e) {
						// an editor whose input cannot be restored shows no file of the project
					}
				}
			}
		}
	}
}
