// Stand-in for WST component core's ComponentCore: virtual components of workspace projects and references between them.
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class ComponentCore {

	/** The component of an accessible flexible project, else null. */
	public static IVirtualComponent createComponent(IProject project) {
		if (project == null || !project.isAccessible() || !ModuleCoreNature.isFlexibleProject(project)) {
			return null;
		}
		return new VirtualComponent(project);
	}

	public static IVirtualReference createReference(IVirtualComponent enclosing, IVirtualComponent referenced) {
		return new VirtualReference(enclosing, referenced);
	}

	public static IVirtualReference createReference(IVirtualComponent enclosing, IVirtualComponent referenced, IPath runtimePath) {
		VirtualReference reference = new VirtualReference(enclosing, referenced);
		reference.setRuntimePath(runtimePath == null ? new Path("/") : runtimePath);
		return reference;
	}
}
