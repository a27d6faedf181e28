// Stand-in for JSDT's IIncludePathEntry: one entry (source, library, project, container) of a JavaScript include path.
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.IPath;

public interface IIncludePathEntry {

	int CPE_LIBRARY = 1;
	int CPE_PROJECT = 2;
	int CPE_SOURCE = 3;
	int CPE_VARIABLE = 4;
	int CPE_CONTAINER = 5;

	int getEntryKind();

	IPath getPath();
}
