// Stand-in for WST component core's IVirtualReference: a component placed at a runtime path of another.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.runtime.IPath;

public interface IVirtualReference {

	IVirtualComponent getEnclosingComponent();

	IVirtualComponent getReferencedComponent();

	IPath getRuntimePath();

	void setRuntimePath(IPath runtimePath);

	String getArchiveName();

	void setArchiveName(String archiveName);
}
