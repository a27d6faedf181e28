package com.sap.ide.ui5.services.common;

import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ControlServices {

	/**
	 * Builds the name of a control file given its name.
	 * 
	 * @param controlName
	 *            the name of the control
	 * 
	 * @return the name of the control file associated with the supplied control
	 */
	public static String getControlFileName(String controlName) {
		// Example: "Button" gives "Button.control".
		StringBuilder sb = new StringBuilder().append(controlName).append(".control");
		return sb.toString();
	}

	/**
	 * Gets the name of the corresponding Control file.
	 * 
	 * @param controlMetaDataFile
	 *            {@link IFile} representing Control Meta Data file
	 * @return the file name without its extension
	 */
	public static String getControlFileName(IFile controlMetaDataFile) {

		String metaDataFileName = controlMetaDataFile.getName();
		// With no dot, lastIndexOf returns -1 and substring throws; only the last extension is
		// removed, e.g. "a.b.control" gives "a.b".
		int dotLocation = metaDataFileName.lastIndexOf('.');

		String controlFileName = metaDataFileName.substring(0, dotLocation);

		return controlFileName;
	}

	public static IFile getControlBehaviorFile(IFile controlMetaDataFile) {

		String metaDataFileName = controlMetaDataFile.getName();
		IContainer folder = controlMetaDataFile.getParent();
		if (folder != null) {
			int dotLocation = metaDataFileName.lastIndexOf('.');
			// Example: "Button.control" gives "Button.js" in the same folder.
			String behaviorFileName = metaDataFileName.substring(0, dotLocation) + ".js";
			IPath path = new Path(behaviorFileName);
			IFile behaviorFile = folder.getFile(path);
			
			if (behaviorFile.exists()) {
				return behaviorFile;
			}
		}
		// Null means either no parent folder or no file present.
		return null;
	}
	
	public static IFile getControlRendererFile(IFile controlMetaDataFile) {
		String metaDataFileName = controlMetaDataFile.getName();
		IContainer folder = controlMetaDataFile.getParent();
		if (folder != null) {
			int dotLocation = metaDataFileName.lastIndexOf('.');
			// Example: "Button.control" gives "ButtonRenderer.js".
			String rendererFileName = metaDataFileName.substring(0, dotLocation) + "Renderer.js";
			IPath path = new Path(rendererFileName);
			IFile rendererFile = folder.getFile(path);
			
			if (rendererFile.exists()) {
				return rendererFile;
			}
		}
		return null;
	}

	/**
	 * Generate a camel case class name based on the library name and the UI5
	 * control name.
	 * 
	 * @param libraryName
	 * @param bareControlName
	 * @return the camel case class name
	 */
	public static String getDefaultCSSClassName(String libraryName, String bareControlName) {
		StringBuilder sb = new StringBuilder();
		// Example: library "sap.ui.commons" with control "my/Button" gives "sapUiCommonsMyButton".
		toCamelCase(libraryName, sb, true);
		// Slashes in the control name are treated like dots, so each segment starts a new
		// capitalised word.
		toCamelCase(bareControlName.replace('/', '.'), sb, false);
		return sb.toString();
	}

	private static void toCamelCase(String stringToConvert, StringBuilder camelCaseStringBuilder, boolean firstPartLowercase) {
		// Only the very first segment is lowercased in full; the others keep their remaining
		// letters unchanged.
		boolean first = firstPartLowercase;
		for (String justOneWord : stringToConvert.split("\\.")) { //$NON-NLS-1$
			if (first) {
				camelCaseStringBuilder.append(justOneWord.toLowerCase(Locale.ENGLISH));
				first = false;
			} else {
				// An empty segment, such as from ".." or a leading dot, makes substring(0, 1)
				// throw.
				camelCaseStringBuilder.append(justOneWord.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(justOneWord.substring(1));
			}
		}
	}
	
}
