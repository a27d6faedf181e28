// Stand-in for WST component core's VirtualReference: a referenced component at a runtime path of its enclosing one.
package org.eclipse.wst.common.componentcore.internal.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class VirtualReference implements IVirtualReference {

	private final IVirtualComponent enclosing;
	private final IVirtualComponent referenced;
	private IPath runtimePath = new Path("/");
	private String archiveName;

	public VirtualReference(IVirtualComponent enclosing, IVirtualComponent referenced) {
		this.enclosing = enclosing;
		this.referenced = referenced;
	}

	public IVirtualComponent getEnclosingComponent() {
		return enclosing;
	}

	public IVirtualComponent getReferencedComponent() {
		return referenced;
	}

	public IPath getRuntimePath() {
		return runtimePath;
	}

	public void setRuntimePath(IPath runtimePath) {
		this.runtimePath = runtimePath;
	}

	/** The name given in the component file, else the jar's own name or "<deployed name>.jar". */
	public String getArchiveName() {
		if (archiveName != null) {
			return archiveName;
		}
		if (referenced.isBinary()) {
			return new Path(referenced.getDeployedName()).lastSegment();
		}
		return referenced.getDeployedName() + ".jar";
	}

	String getExplicitArchiveName() {
		return archiveName;
	}

	public void setArchiveName(String archiveName) {
		this.archiveName = archiveName;
	}
}
