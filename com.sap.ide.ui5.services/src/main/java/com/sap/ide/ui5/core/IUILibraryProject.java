/*
 * Wraps an Eclipse project and gives access to its library module.
 */
package com.sap.ide.ui5.core;

import org.eclipse.core.resources.IProject;

public interface IUILibraryProject {
	
	public IProject getProject();

	public IControlLibraryModule getControlLibraryModule();

}
