// Stand-in for WST component core's IVirtualFolder: a runtime folder mapped onto one or more project folders.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IVirtualFolder extends IVirtualResource {

	IVirtualFile getFile(String path);

	IVirtualFile getFile(IPath path);

	IVirtualFolder getFolder(String path);

	IVirtualFolder getFolder(IPath path);

	IContainer getUnderlyingFolder();

	IContainer[] getUnderlyingFolders();

	IVirtualResource[] members() throws CoreException;

	void createLink(IPath projectRelativeLocation, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
