// Stand-in for JSDT's IJsGlobalScopeContainer: a named set of include path entries (e.g. a library).
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.IPath;

public interface IJsGlobalScopeContainer {

	int K_APPLICATION = 1;
	int K_SYSTEM = 2;
	int K_DEFAULT_SYSTEM = 3;

	IIncludePathEntry[] getIncludepathEntries();

	String getDescription();

	int getKind();

	IPath getPath();
}
