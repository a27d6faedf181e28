// Stand-in for JSDT's JavaScript project nature (JavaScriptCore.NATURE_ID), which the web facet's installer adds.
package org.eclipse.wst.jsdt.internal.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class JavaScriptNature implements IProjectNature {

	private IProject project;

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
