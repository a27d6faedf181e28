/*
 * Wraps one folder under a library's themes folder as a theme named after that folder. Styles are
 * built on demand: getStyles lists the folder's direct files that UI5EntityCore accepts as style
 * files, while the per-file lookups build a path in the folder and return a Style only if that
 * file exists. Equality and the hash depend only on the folder.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.core.IControl;
import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IStyle;
import com.sap.ide.ui5.core.ITheme;
import com.sap.ide.ui5.core.UI5EntityCore;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class Theme extends LibraryEntity implements ITheme {

	private final IFolder mThemeFolder;

	public Theme(ILibrary parentLibrary, IFolder themeFolder) {
		super(parentLibrary);
		this.mThemeFolder = themeFolder;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		b.append("Theme ").append(getName()); //$NON-NLS-1$
		return b.toString();
	}

	@Override
	public IFolder getFolder() {
		return mThemeFolder;
	}

	@Override
	public IStyle[] getStyles() {
		IFile[] stylesFile = getStyleFiles(this.mThemeFolder);
		List<IStyle> styles = new ArrayList<IStyle>();
		for (int i = 0; i < stylesFile.length; i++) {
			Style style = new Style(this, stylesFile[i]);
			styles.add(style);
		}
		return styles.toArray(new IStyle[styles.size()]);
	}

	@Override
	public IControl[] getSupportedControls() {
		// Always returns an empty array, whatever the theme contains.
		return new IControl[0];
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mThemeFolder == null) ? 0 : mThemeFolder.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Two themes with equal folders are equal even if their parent library objects differ.
		Theme other = (Theme) obj;
		if (mThemeFolder == null) {
			if (other.mThemeFolder != null)
				return false;
		} else if (!mThemeFolder.equals(other.mThemeFolder))
			return false;
		return true;
	}

	@Override
	public String getName() {
		return mThemeFolder.getName();
	}

	// *************************
	// *** Helper methods ***
	// *************************

	private IFile[] getStyleFiles(IFolder themeFolder) {
		List<IFile> styleFiles = new ArrayList<IFile>();
		try {
			// Only direct files are considered; subfolders are skipped, and a listing failure is
			// logged and gives an empty array.
			for (IResource resource : themeFolder.members()) {
				if (resource instanceof IFile) {
					IFile iFile = (IFile) resource;
					if (UI5EntityCore.isStyleFile(iFile))
						styleFiles.add(iFile);
				}
			}
		} catch (CoreException e) {
			ErrorLoggingService.logError(getClass(), "getStyleFiles", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return styleFiles.toArray(new IFile[styleFiles.size()]);
	}

	@Override
	public boolean containsStyleForControl(IControl control) {
		if (getStyleForControl(control) == null)
			return false;
		return true;
	}

	@Override
	public IStyle getStyleForControl(IControl control) {
		// For a control named Button this looks up Button.css directly in the theme folder,
		// bypassing the isStyleFile filter, and creates a new Style on each call.
		return getStyleFor(control.getName() + "." + "css");//$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IStyle getSharedCSS() {
		IStyle[] styles = getStyles();
		for (IStyle style : styles) {
			// shared.css is found only if it also passes the isStyleFile filter in getStyles; the
			// name comparison is case-sensitive.
			if ("shared.css".equals(style.getFile().getName())) //$NON-NLS-1$
				return style;
		}
		return null;
	}

	@Override
	public boolean isDefault() {
		// Only a folder named exactly base counts as the default theme.
		return "base".equals(getName()); //$NON-NLS-1$
	}

	@Override
	public IStyle getStyleFor(String cssFileName) {
		IFile styleFile = this.mThemeFolder.getFile(cssFileName);
		// getFile only creates a handle, so exists() decides between returning a Style and
		// returning null.
		if (styleFile.exists()) {
			return new Style(this, styleFile);
		}
		return null;
	}

}
