/*
 * Constants shared by view models: the four view kind keys and the slash that separates folder
 * names.
 */
package com.sap.ide.ui5.app.services.interfaces;

public interface IViewModel {
	public static final String VIEW_KIND_JS = "JS"; //$NON-NLS-1$
	public static final String VIEW_KIND_XML = "XML"; //$NON-NLS-1$
	public static final String VIEW_KIND_HTML = "HTML"; //$NON-NLS-1$
	public static final String VIEW_KIND_JSON = "JSON"; //$NON-NLS-1$
	public static final char FOLDER_SEPARATOR_CHAR = '/';
	/**
	 * The same separator as a string, for calls that take text rather than a char.
	 */
	public static final String FOLDER_SEPARATOR = "" + FOLDER_SEPARATOR_CHAR;    //$NON-NLS-1$
}
