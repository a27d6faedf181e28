// Stand-in for WST component core's IVirtualResource: a path of a component's runtime layout.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public interface IVirtualResource {

	boolean exists();

	String getName();

	IPath getRuntimePath();

	IPath getProjectRelativePath();

	IResource getUnderlyingResource();

	IProject getProject();

	IVirtualComponent getComponent();
}
