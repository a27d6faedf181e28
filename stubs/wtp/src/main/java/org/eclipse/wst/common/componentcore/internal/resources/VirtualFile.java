// Stand-in for WST component core's VirtualFile: a runtime file and the project file mapped onto it.
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;

public class VirtualFile extends VirtualResource implements IVirtualFile {

	public VirtualFile(VirtualComponent component, IPath runtimePath) {
		super(component, runtimePath);
	}

	/** The first mapped file that exists, else the one in the first mapped folder. */
	public IFile getUnderlyingFile() {
		List<IContainer> folders = component.getUnderlyingContainers(runtimePath.removeLastSegments(1));
		IFile first = null;
		for (IContainer folder : folders) {
			IFile file = folder.getFile(new Path(runtimePath.lastSegment()));
			if (file.exists()) {
				return file;
			}
			if (first == null) {
				first = file;
			}
		}
		return first;
	}

	public IResource getUnderlyingResource() {
		return getUnderlyingFile();
	}
}
