/*
 * Contract for a UI library, covering its metamodel Library, its folder and library file, its
 * package and module, and its controls, types and themes. Through ILibraryEntity and
 * IThemeProvider it also exposes getLibrary, getName and theme lookups.
 */
package com.sap.ide.ui5.core;

import com.sap.ide.ui5.ctrl.metamodel.library.Library;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;

public interface ILibrary extends ILibraryEntity, IThemeProvider {

	public static final String LIBRARY_FILE_EXTENSION = "library";

	public Library getELibrary();

	public IFolder getFolder();

	public IControl[] getControls();

	public IType[] getTypes();

	@Override
	public ITheme[] getThemes();

	public IControl[] getControls(IFolder control);

	public IType[] getTypes(IFolder types);

	public IControlLibraryModule getUILibraryModule();

	public IFile getLibraryFile();

	/**
	 * Function returns the library package the respective folder is under
	 * 
	 * @return String object
	 */
	public String getLibPackage();

	/**
	 * These membership checks return an IStatus rather than a boolean, so a caller gets a severity
	 * and a message.
	 */
	public IStatus containsControl(String logicalName);
	
	public IStatus containsElement(String logicalName);
	
	public IStatus containsSimpleType(String logicalName);

}
