package com.sap.ide.j2ee.extensionpoints.j2eehooks;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;

/**
 * Told before and after a J2EE project is created.
 */
public interface IJ2eeProjectHook {

	/**
	 * Before creation only the nature id is known, not the project.
	 */
	void preCreate(String natureId);

	void postCreate(IJ2EEProject project);
}
