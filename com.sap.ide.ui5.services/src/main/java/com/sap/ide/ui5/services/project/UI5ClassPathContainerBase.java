package com.sap.ide.ui5.services.project;

import org.eclipse.core.runtime.IPath;

/**
 * Base class for UI5 library classpath containers.
 */
public class UI5ClassPathContainerBase {

	/**
	 * Gets file path to single UI5 runtime jar lib.
	 */
	public IPath getUI5RuntimeLibraryLocation(String phxLibBundleName) {
		ClassPathHelper classPathHelper = new ClassPathHelper();
		return classPathHelper.getBundlePath(phxLibBundleName);
	}  
	

}
