package com.sap.ide.ui5.core;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * A control is both a library member and a theme provider, so it answers theme queries for itself.
 */
public interface IControl extends ILibraryEntity, IThemeProvider{
	public static final String CONTROL_FILE_EXTENSION = "control";

	/**
	 * Returns the IFile object from the behavior file from a control.
	 * 
	 * @return IFile
	 */
	public IFile getBehaviorFile();

	/**
	 * Returns the IFile object from the renderer file from a control.
	 * 
	 * @return IFile
	 */
	public IFile getRendereFile();

	/**
	 * The .control file from which the name, behavior and renderer files are derived.
	 */
	public IFile getControlMetaDataFile();
	/**
	 * 
	 * @return The respective EControl of the Control.
	 */
	public Control getEControl();
	
	public List<ITheme> getSupportingThemes();
	
	public IStyle getDefaultStyle();
	
	@Override
	public String getName();

	/**
	 * True when the control's base type is the core Element type rather than a full control.
	 */
	public boolean isElement();
}
