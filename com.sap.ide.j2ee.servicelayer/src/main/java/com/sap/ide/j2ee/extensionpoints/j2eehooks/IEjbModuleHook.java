package com.sap.ide.j2ee.extensionpoints.j2eehooks;

import com.sap.ide.j2ee.adapter.ejb.IEjbProject;

/**
 * A hook on the creation of EJB module projects and on the packaging of their archives
 * (extension point EjbModuleHook).
 */
public interface IEjbModuleHook extends IJ2eeProjectHook {

	/**
	 * Called around building the module's archive.
	 */
	void prePackaging(IEjbProject module);

	void postPackaging(IEjbProject module);
}
