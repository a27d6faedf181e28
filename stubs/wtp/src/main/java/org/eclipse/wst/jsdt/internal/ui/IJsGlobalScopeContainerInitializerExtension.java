// Stand-in for JSDT UI's IJsGlobalScopeContainerInitializerExtension: the icon of a global scope container.
package org.eclipse.wst.jsdt.internal.ui;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;

public interface IJsGlobalScopeContainerInitializerExtension {

	ImageDescriptor getImage(IPath containerPath, String containerLabelWithoutAttributes, IJavaScriptProject project);
}
