/*
 * Contract for a library module: its project, its library, and whether its source is a jar or a
 * project.
 */
package com.sap.ide.ui5.core;

import org.eclipse.core.runtime.IPath;

public interface IControlLibraryModule {

	public IUILibraryProject getUILibraryProject();

	public IPath getJarPath();
	
	public boolean isSourceAJar();
	
	public boolean isSourceAProject();

	public ILibrary getLibrary();

}
