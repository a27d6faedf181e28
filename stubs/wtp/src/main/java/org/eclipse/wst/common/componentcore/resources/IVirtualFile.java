// Stand-in for WST component core's IVirtualFile: a runtime file mapped onto a project file.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IFile;

public interface IVirtualFile extends IVirtualResource {

	IFile getUnderlyingFile();
}
