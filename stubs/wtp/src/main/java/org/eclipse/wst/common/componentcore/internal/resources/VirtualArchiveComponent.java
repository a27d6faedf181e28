// Stand-in for WST component core's VirtualArchiveComponent: a jar referenced by a component ("lib/<path>").
package org.eclipse.wst.common.componentcore.internal.resources;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class VirtualArchiveComponent extends VirtualComponent {

	public static final String LIBARCHIVETYPE = "lib";

	private final String archiveLocation;

	public VirtualArchiveComponent(IProject enclosingProject, String archiveLocation) {
		super(enclosingProject);
		this.archiveLocation = archiveLocation;
	}

	public String getName() {
		return archiveLocation;
	}

	public String getDeployedName() {
		return archiveLocation;
	}

	public boolean isBinary() {
		return true;
	}

	public IVirtualFolder getRootFolder() {
		return null; // true: a jar has no folder of the workspace that maps its content
	}

	public IVirtualReference[] getReferences() {
		return new IVirtualReference[0]; // true: a jar references no other component
	}

	private IPath getArchivePath() {
		return new Path(archiveLocation.substring(LIBARCHIVETYPE.length() + 1));
	}

	/** The jar as a workspace file (its path read as workspace path). */
	public IFile getUnderlyingWorkbenchFile() {
		IPath path = getArchivePath();
		return path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	/** The jar on disk: the workspace file's location, else the path itself. */
	public File getUnderlyingDiskFile() {
		IFile file = getUnderlyingWorkbenchFile();
		if (file != null && file.exists() && file.getLocation() != null) {
			return file.getLocation().toFile();
		}
		return getArchivePath().toFile();
	}

	public boolean equals(Object other) {
		return other instanceof VirtualArchiveComponent && ((VirtualArchiveComponent) other).archiveLocation.equals(archiveLocation);
	}

	public int hashCode() {
		return archiveLocation.hashCode();
	}
}
