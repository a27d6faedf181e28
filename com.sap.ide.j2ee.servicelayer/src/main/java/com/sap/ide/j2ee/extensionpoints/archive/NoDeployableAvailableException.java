package com.sap.ide.j2ee.extensionpoints.archive;

/**
 * A contribution could not build the files of a project for the archive.
 */
public class NoDeployableAvailableException extends Exception {

	/**
	 * Carries no message of its own; the cause holds the failure.
	 */
	public NoDeployableAvailableException(Throwable cause) {
		super(cause);
	}
}
