/*
 * Represents one stylesheet file inside a theme folder, linked to that theme and, through it, to
 * the theme's library. Its name is the file name without the extension, and getControl uses that
 * name to find the matching control among the library's controls. Equality compares the full
 * toString text, while the hash uses only the theme.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.core.IControl;
import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IStyle;

import org.eclipse.core.resources.IFile;

public class Style extends LibraryEntity implements IStyle {

	private final IFile mFile;
	private final Theme mTheme;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mTheme == null) ? 0 : mTheme.hashCode());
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
		// toString combines name, theme, file and library, so two styles are equal only when all
		// four print identically.
		return this.toString().equals(obj.toString());
	}

	/**
	 * Creates a style for a given theme and a file
	 * 
	 * @param theme theme
	 * @param file the file that represents this style. Must not be <code>null</code>.
	 */
	public Style(Theme theme, IFile file) {
		// The library is read from the theme, so theme must not be null.
		super(theme.getLibrary());
		this.mTheme = theme;
		this.mFile = file;
	}

	@Override
	public IFile getFile() {
		return mFile;
	}

	@Override
	public IControl getControl() {
		ILibrary parentLibrary = getLibrary();
		IControl[] controls = parentLibrary.getControls();
		IControl control = null;
		// The loop does not stop at the first hit: the last control whose name matches is
		// returned, or null if none matches; for example, Button.css matches the control Button.
		for (int i = 0; i < controls.length; i++) {
			if (getName().equals(controls[i].getName())) {
				control = controls[i];
			}

		}
		return control;
	}

	public Theme getTheme() {
		return this.mTheme;
	}

	@Override
	public String getName() {
		final String fileName = mFile.getName();
		// The file name must contain a dot, because lastIndexOf returns -1 otherwise and substring
		// then throws.
		return fileName.substring(0, fileName.lastIndexOf('.'));
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Style ").append(getName()); //$NON-NLS-1$
		b.append("["); //$NON-NLS-1$
		b.append(mTheme);
		b.append(", mFile=").append(mFile); //$NON-NLS-1$
		b.append(", Library="); //$NON-NLS-1$
		b.append(this.getLibrary());
		b.append("]"); //$NON-NLS-1$
		return b.toString();
	}

}
