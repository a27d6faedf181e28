// Stand-in for WST component core's VirtualResource: a runtime path of a component.
package org.eclipse.wst.common.componentcore.internal.resources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public abstract class VirtualResource implements IVirtualResource {

	protected final VirtualComponent component;
	protected final IPath runtimePath;

	VirtualResource(VirtualComponent component, IPath runtimePath) {
		this.component = component;
		this.runtimePath = runtimePath.makeAbsolute();
	}

	public boolean exists() {
		IResource resource = getUnderlyingResource();
		return resource != null && resource.exists();
	}

	public String getName() {
		return runtimePath.segmentCount() == 0 ? component.getName() : runtimePath.lastSegment();
	}

	public IPath getRuntimePath() {
		return runtimePath;
	}

	public IPath getProjectRelativePath() {
		IResource resource = getUnderlyingResource();
		return resource == null ? null : resource.getProjectRelativePath();
	}

	public IProject getProject() {
		return component.getProject();
	}

	public IVirtualComponent getComponent() {
		return component;
	}
}
