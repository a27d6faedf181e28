// Stand-in for JSDT's IJsGlobalScopeContainerInitializer: what a container initializer tells of its container.
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.jsdt.core.compiler.libraries.LibraryLocation;

public interface IJsGlobalScopeContainerInitializer {

	LibraryLocation getLibraryLocation();

	boolean canUpdateJsGlobalScopeContainer(IPath containerPath, IJavaScriptProject project);

	String getDescription(IPath containerPath, IJavaScriptProject project);

	int getKind();
}
