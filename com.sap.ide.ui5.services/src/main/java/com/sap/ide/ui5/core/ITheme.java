package com.sap.ide.ui5.core;

import org.eclipse.core.resources.IFolder;

/**
 * A theme folder; "base" is the default theme name.
 */
public interface ITheme extends ILibraryEntity {

	public static final String DEFAULT_THEME_NAME = "base";

	public static final String DEFAULT_THEMES_FOLDER_NAME = "themes";

	public IFolder getFolder();

	public IControl[] getSupportedControls();

	public IStyle[] getStyles();

	public String getName();
	
	/**
	 * True when the theme has a style for the given control.
	 */
	public boolean containsStyleForControl(IControl control);

	public IStyle getStyleForControl(IControl control);

	public IStyle getSharedCSS();

	public boolean isDefault();

	/**
	 * 
	 * @param name
	 * @return null if no style for this control and theme found.
	 */
	public IStyle getStyleFor(String name);
}
