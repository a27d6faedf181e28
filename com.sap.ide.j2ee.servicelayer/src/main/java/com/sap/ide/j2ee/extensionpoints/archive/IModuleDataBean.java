package com.sap.ide.j2ee.extensionpoints.archive;

/**
 * A module that an EAR holds: its archive and the container that runs it.
 */
public interface IModuleDataBean {

	String getArchiveName();

	/**
	 * Name of the container that runs the module.
	 */
	String getContainerName();
}
