// Stand-in for WST component core's ModuleCoreNature: marks a project whose component file describes its modules.
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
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

	/** Gives the project this nature unless it has it. */
	public static void addModuleCoreNatureIfNecessary(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		if (!description.hasNature(MODULE_NATURE_ID)) {
			String[] natures = description.getNatureIds();
			String[] withCore = new String[natures.length + 1];
			System.arraycopy(natures, 0, withCore, 0, natures.length);
			withCore[natures.length] = MODULE_NATURE_ID;
			description.setNatureIds(withCore);
			project.setDescription(description, monitor);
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
