// Stand-in for JSDT's LibraryLocation: the JavaScript library files a container initializer offers and where they lie.
package org.eclipse.wst.jsdt.core.compiler.libraries;

import org.eclipse.core.runtime.IPath;

public interface LibraryLocation {

	char[][] getLibraryFileNames();

	IPath getLibraryPathInPlugin();

	IPath getWorkingLibPath();

	String getLibraryPath(String name);

	String getLibraryPath(char[] name);
}
