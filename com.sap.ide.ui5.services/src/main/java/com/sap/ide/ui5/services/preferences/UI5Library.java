/*
 * Holds one library jar location as an IPath; equality by that path lets a group reject the same
 * jar twice.
 */
package com.sap.ide.ui5.services.preferences;

import org.eclipse.core.runtime.IPath;

public class UI5Library {
	
	private IPath mLibraryPath;
	
	public UI5Library(final IPath path) {
		mLibraryPath = path;
	}

	
	public IPath getLibraryPath() {
		return mLibraryPath;
	}
	public void setLibraryPath(IPath libraryPath) {
		mLibraryPath = libraryPath;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(final Object obj) {
		if( !(obj instanceof UI5Library)){
			return false;
		}
		
		final UI5Library otherLib = (UI5Library) obj;
		// Two libraries with equal paths are equal regardless of identity, which is what contains
		// and remove in the group rely on.
		if (otherLib.getLibraryPath().equals(mLibraryPath)) {
			return true;
		}
		
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		assert false : "hashCode not designed";  //$NON-NLS-1$
        return 42;
	}
	
	
}
