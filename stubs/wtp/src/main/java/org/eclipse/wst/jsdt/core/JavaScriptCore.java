// Stand-in for JSDT's JavaScriptCore: JavaScript projects, include path entries and the global scope containers
// (initializers contributed to the extension point org.eclipse.wst.jsdt.core.JsGlobalScopeContainerInitializer).
package org.eclipse.wst.jsdt.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.jsdt.internal.core.IncludePathEntry;
import org.eclipse.wst.jsdt.internal.core.JavaScriptProject;

public class JavaScriptCore {

	public static final String PLUGIN_ID = "org.eclipse.wst.jsdt.core";
	public static final String NATURE_ID = PLUGIN_ID + ".jsNature";

	private static final Map<String, IJsGlobalScopeContainer> containers = new HashMap<String, IJsGlobalScopeContainer>();

	public static IJavaScriptProject create(IProject project) {
		return project == null ? null : new JavaScriptProject(project);
	}

	public static IIncludePathEntry newContainerEntry(IPath containerPath) {
		return new IncludePathEntry(IIncludePathEntry.CPE_CONTAINER, containerPath);
	}

	public static IIncludePathEntry newLibraryEntry(IPath path) {
		return new IncludePathEntry(IIncludePathEntry.CPE_LIBRARY, path);
	}

	/** The initializer contributed for the container id, or null when none is. */
	public static JsGlobalScopeContainerInitializer getJsGlobalScopeContainerInitializer(String containerId) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return null;
		}
		for (IConfigurationElement element : registry.getConfigurationElementsFor(PLUGIN_ID, "JsGlobalScopeContainerInitializer")) {
			if (containerId.equals(element.getAttribute("id"))) {
				try {
					return (JsGlobalScopeContainerInitializer) element.createExecutableExtension("class");
				} catch (CoreException e) {
					Platform.getLog(JavaScriptCore.class).log(e.getStatus());
				}
			}
		}
		return null;
	}

	/**
	 * Only stores the one container under "project name|path" in a static map; JSDT's
	 * setJsGlobalScopeContainer takes arrays of projects and containers plus a monitor and also
	 * updates the affected projects' resolved include paths.
	 */
	public static void setJsGlobalScopeContainer(IPath containerPath, IJavaScriptProject project, IJsGlobalScopeContainer container) {
		synchronized (containers) {
			containers.put(project.getProject().getName() + "|" + containerPath, container);
		}
	}

	/**
	 * Gives null for a path never set here, whereas JSDT's getJsGlobalScopeContainer asks the
	 * registered initializer to resolve such a container first.
	 */
	public static IJsGlobalScopeContainer getJsGlobalScopeContainer(IPath containerPath, IJavaScriptProject project) {
		synchronized (containers) {
			return containers.get(project.getProject().getName() + "|" + containerPath);
		}
	}
}
