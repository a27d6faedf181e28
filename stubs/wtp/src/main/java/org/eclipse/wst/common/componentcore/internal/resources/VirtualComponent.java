// Stand-in for WST component core's VirtualComponent: a project's module as its component file maps it.
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class VirtualComponent implements IVirtualComponent {

	static final String RESOURCE_HANDLE = "module:/resource/";
	static final String ARCHIVE_HANDLE = "module:/classpath/";

	private final IProject project;

	public VirtualComponent(IProject project) {
		this.project = project;
	}

	public String getName() {
		StructureEdit edit = StructureEdit.getStructureEditForRead(project);
		String name = edit == null ? "" : edit.getComponent().getName();
		return name.length() > 0 ? name : project.getName();
	}

	public String getDeployedName() {
		return getName();
	}

	public IProject getProject() {
		return project;
	}

	public IVirtualFolder getRootFolder() {
		return new VirtualFolder(this, Path.ROOT);
	}

	public boolean isBinary() {
		return false; // true: a project's component is its sources, never a jar
	}

	/** The project containers that hold the given runtime path, the default root's first. */
	List<IContainer> getUnderlyingContainers(IPath runtimePath) {
		List<IContainer> result = new ArrayList<IContainer>();
		StructureEdit edit = StructureEdit.getStructureEditForRead(project);
		List<String[]> mappings = edit == null ? new ArrayList<String[]>() : edit.getComponent().getResources();
		if (mappings.isEmpty()) {
			mappings.add(new String[] { "/", "/" });
		}
		for (String[] mapping : mappings) {
			IPath deployPath = new Path(mapping[0]).makeAbsolute();
			if (deployPath.isPrefixOf(runtimePath)) {
				IPath sourcePath = new Path(mapping[1]).append(runtimePath.removeFirstSegments(deployPath.segmentCount()));
				result.add(sourcePath.segmentCount() == 0 ? project : project.getFolder(sourcePath));
			}
		}
		return result;
	}

	void addMapping(IPath runtimePath, IPath sourcePath) {
		StructureEdit edit = StructureEdit.getStructureEditForWrite(project);
		edit.getComponent().addResource(runtimePath.makeAbsolute().toString(), sourcePath.makeAbsolute().toString());
		edit.dispose();
	}

	public IVirtualReference[] getReferences() {
		List<IVirtualReference> result = new ArrayList<IVirtualReference>();
		StructureEdit edit = StructureEdit.getStructureEditForRead(project);
		if (edit != null) {
			for (ReferencedComponent ref : edit.getComponent().getReferencedComponents()) {
				IVirtualComponent referenced = resolve(ref.getHandle());
				if (referenced != null) {
					VirtualReference reference = new VirtualReference(this, referenced);
					reference.setRuntimePath(new Path(ref.getDeployPath()));
					reference.setArchiveName(ref.getArchiveName());
					result.add(reference);
				}
			}
		}
		return result.toArray(new IVirtualReference[result.size()]);
	}

	private IVirtualComponent resolve(String handle) {
		if (handle.startsWith(RESOURCE_HANDLE)) {
			IPath path = new Path(handle.substring(RESOURCE_HANDLE.length()));
			return new VirtualComponent(ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0)));
		}
		if (handle.startsWith(ARCHIVE_HANDLE)) {
			return new VirtualArchiveComponent(project, handle.substring(ARCHIVE_HANDLE.length()));
		}
		return null;
	}

	public IVirtualReference getReference(String referencedComponentName) {
		for (IVirtualReference reference : getReferences()) {
			if (reference.getReferencedComponent().getName().equals(referencedComponentName)) {
				return reference;
			}
		}
		return null;
	}

	public void addReferences(IVirtualReference[] references) {
		StructureEdit edit = StructureEdit.getStructureEditForWrite(project);
		WorkbenchComponent component = edit.getComponent();
		for (IVirtualReference reference : references) {
			IVirtualComponent referenced = reference.getReferencedComponent();
			String handle = referenced instanceof VirtualArchiveComponent
					? ARCHIVE_HANDLE + referenced.getName()
					: RESOURCE_HANDLE + referenced.getProject().getName() + "/" + referenced.getName();
			component.addReferencedComponent(handle, reference.getRuntimePath().makeAbsolute().toString(),
					((VirtualReference) reference).getExplicitArchiveName());
		}
		edit.dispose();
	}

	public void setReferences(IVirtualReference[] references) {
		StructureEdit edit = StructureEdit.getStructureEditForWrite(project);
		edit.getComponent().removeReferencedComponents();
		edit.dispose();
		addReferences(references);
	}

	public boolean equals(Object other) {
		return other instanceof VirtualComponent && !(other instanceof VirtualArchiveComponent)
				&& ((VirtualComponent) other).project.equals(project);
	}

	public int hashCode() {
		return project.hashCode();
	}
}
