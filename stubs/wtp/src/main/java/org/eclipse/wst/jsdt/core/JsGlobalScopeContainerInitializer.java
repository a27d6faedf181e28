// Stand-in for JSDT's JsGlobalScopeContainerInitializer: resolves a container into library entries, one for each
// file its LibraryLocation lists.
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.jsdt.core.compiler.libraries.LibraryLocation;

public abstract class JsGlobalScopeContainerInitializer implements IJsGlobalScopeContainerInitializer {

	public void initialize(final IPath containerPath, IJavaScriptProject project) throws CoreException {
		LibraryLocation location = getLibraryLocation();
		char[][] names = location == null ? new char[0][] : location.getLibraryFileNames();
		final IIncludePathEntry[] entries = new IIncludePathEntry[names.length];
		for (int i = 0; i < names.length; i++) {
			entries[i] = JavaScriptCore.newLibraryEntry(new Path(location.getLibraryPath(names[i])));
		}
		final String description = getDescription(containerPath, project);
		final int kind = getKind();
		JavaScriptCore.setJsGlobalScopeContainer(containerPath, project, new IJsGlobalScopeContainer() {
			public IIncludePathEntry[] getIncludepathEntries() {
				return entries.clone();
			}

			public String getDescription() {
				return description;
			}

			public int getKind() {
				return kind;
			}

			public IPath getPath() {
				return containerPath;
			}
		});
	}

	public String getDescription(IPath containerPath, IJavaScriptProject project) {
		return containerPath.toString();
	}

	public int getKind() {
		return IJsGlobalScopeContainer.K_APPLICATION;
	}
}
