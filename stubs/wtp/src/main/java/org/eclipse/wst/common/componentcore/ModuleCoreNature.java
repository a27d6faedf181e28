// Stand-in for WST component core's ModuleCoreNature: marks a project whose component file describes its modules.
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

public class ModuleCoreNature implements IProjectNature {

	public static final String MODULE_NATURE_ID = "org.eclipse.wst.common.modulecore.ModuleCoreNature";

	private IProject project;

	/** A project is flexible when it carries this nature or a component file. */
	public static boolean isFlexibleProject(IProject project) {
		try {
			return project.hasNature(MODULE_NATURE_ID) || project.getFile(StructureEdit.COMPONENT_FILE).exists();
		} catch (CoreException e) {
			return false;
		}
	}

	public void configure() throws CoreException {
		// nothing to set up: the nature only marks the project and adds no builder
	}

	public void deconfigure() throws CoreException {
		// nothing to take down: configure added nothing
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
