/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: opens the file
 * of the dictionary type a node stands for in its editor.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class PBEditStructureAction {

	public void run(Element element) {
		DataSourceManager manager = DataSourceManager.getDataSourceManager(element.getModel().getUniqueName().getName());
		DevelopmentObject type = manager == null ? null : manager.findDevelopmentObject(element.getUniqueName());
		if (!(type instanceof MainDevelopmentObject)) {
			return;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
			.getFileForLocation(new Path(((MainDevelopmentObject) type).getAbsolutePath()));
		if (file == null) {
			return;
		}
		try {
			// the metamodel reads the type's file from disk: one placed in the project in this session is not yet in the workspace
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			if (!file.exists()) {
				return;
			}
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
		} catch (CoreException e) {
			throw new IllegalStateException("cannot open " + file.getFullPath(), e);
		}
	}
}
