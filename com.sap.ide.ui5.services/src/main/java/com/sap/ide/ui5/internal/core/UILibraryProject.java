/*
 * Wraps an Eclipse project as a UI library project and creates one ControlLibraryModule for the
 * project's source folder in the constructor, keeping it for the object's lifetime. It also
 * reports whether a project carries the UI library nature and adapts to IProject.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.core.IControlLibraryModule;
import com.sap.ide.ui5.core.IUILibraryProject;
import com.sap.ide.ui5.services.project.UI5ProjectStructure;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.PlatformObject;

public class UILibraryProject extends PlatformObject implements IUILibraryProject, IAdaptable {

	private final IProject mProject;
	private final IControlLibraryModule mControlLibraryModule;

	public UILibraryProject(IProject project) {
		mProject = project;
		final IFolder sourceFolder = UI5ProjectStructure.getSourceFolder(project);
		// mProject is assigned before this object is handed to the module.
		mControlLibraryModule = new ControlLibraryModule(this, sourceFolder);
	}

	public static boolean natureHasBeenAddedTo(IProject project) {
		try {
			// getNature returns null when the nature is absent; a CoreException is also treated as
			// the nature not being present.
			if (project.getNature("com.sap.ide.ui5.ctrl.project.uilibrarynature") == null) //$NON-NLS-1$
				return false;
			return true;
		} catch (CoreException e) {
			return false;
		}
	}

	@Override
	public IControlLibraryModule getControlLibraryModule() {
		return mControlLibraryModule;
	}

	@Override
	public IProject getProject() {
		return mProject;
	}

	@Override
	public Object getAdapter(Class adapter) {
		// A request for IProject returns the wrapped project; any other adapter type falls back to
		// the default PlatformObject behaviour.
		if (adapter.equals(IProject.class)) {
			return mProject;
		}
		return super.getAdapter(adapter);
	}
}
