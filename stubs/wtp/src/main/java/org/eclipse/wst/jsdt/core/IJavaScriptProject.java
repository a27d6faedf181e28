// Stand-in for JSDT's IJavaScriptProject: a project's JavaScript include path.
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IJavaScriptProject {

	IProject getProject();

	IIncludePathEntry[] getRawIncludepath() throws JavaScriptModelException;

	void setRawIncludepath(IIncludePathEntry[] entries, IProgressMonitor monitor) throws JavaScriptModelException;
}
