// Stand-in for WST component core's VirtualFolder: a runtime folder and the project folders mapped onto it.
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public class VirtualFolder extends VirtualResource implements IVirtualFolder {

	public VirtualFolder(VirtualComponent component, IPath runtimePath) {
		super(component, runtimePath);
	}

	public IVirtualFile getFile(String path) {
		return new VirtualFile(component, runtimePath.append(path));
	}

	public IVirtualFile getFile(IPath path) {
		return new VirtualFile(component, runtimePath.append(path));
	}

	public IVirtualFolder getFolder(String path) {
		return new VirtualFolder(component, runtimePath.append(path));
	}

	public IVirtualFolder getFolder(IPath path) {
		return new VirtualFolder(component, runtimePath.append(path));
	}

	/** The first mapped folder that exists, else the first mapped one. */
	public IContainer getUnderlyingFolder() {
		IContainer[] folders = getUnderlyingFolders();
		for (IContainer folder : folders) {
			if (folder.exists()) {
				return folder;
			}
		}
		return folders.length > 0 ? folders[0] : null;
	}

	public IContainer[] getUnderlyingFolders() {
		List<IContainer> folders = component.getUnderlyingContainers(runtimePath);
		return folders.toArray(new IContainer[folders.size()]);
	}

	public IResource getUnderlyingResource() {
		return getUnderlyingFolder();
	}

	public boolean exists() {
		for (IContainer folder : getUnderlyingFolders()) {
			if (folder.exists()) {
				return true;
			}
		}
		return false;
	}

	public IVirtualResource[] members() throws CoreException {
		Map<String, IVirtualResource> members = new LinkedHashMap<String, IVirtualResource>();
		for (IContainer folder : getUnderlyingFolders()) {
			if (!folder.exists()) {
				continue;
			}
			for (IResource member : folder.members()) {
				String name = member.getName();
				if (!members.containsKey(name)) {
					members.put(name, member.getType() == IResource.FILE ? getFile(name) : getFolder(name));
				}
			}
		}
		return members.values().toArray(new IVirtualResource[members.size()]);
	}

	public void createLink(IPath projectRelativeLocation, int updateFlags, IProgressMonitor monitor) throws CoreException {
		component.addMapping(runtimePath, projectRelativeLocation);
	}
}
