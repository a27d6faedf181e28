package com.sap.ide.ui5.app.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The UI5 web app nature (com.sap.ide.ui5.app.plugin.webappnature) that the application facet's
 * install delegate adds through UI5WebAppNature_ProjectMaintenanceHelper. It marks the project for
 * the decorator, the view wizard and the packager; it configures nothing of its own.
 */
public class UI5WebAppNature implements IProjectNature {

	private IProject project;

	/**
	 * Configure and deconfigure do nothing, so adding or removing the nature changes only the
	 * nature list of the project.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
