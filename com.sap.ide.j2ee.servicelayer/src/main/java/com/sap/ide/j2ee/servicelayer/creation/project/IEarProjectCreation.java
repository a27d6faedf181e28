package com.sap.ide.j2ee.servicelayer.creation.project;

import org.eclipse.core.resources.IProject;

/**
 * Ear specific Java EE 5 project creation.
 * 
 */
public interface IEarProjectCreation extends IJ2eeProjectCreation {
	/**
	 * Sets or resets the projects that should be referenced.
	 * 
	 * @param refProjects
	 *            The projects that this application module will depend on, list
	 *            of web and ejb modules (maybe even others).
	 */
	void setRefProjects(IProject[] refProjects);

}
