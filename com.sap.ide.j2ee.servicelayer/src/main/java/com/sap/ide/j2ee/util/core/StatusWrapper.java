package com.sap.ide.j2ee.util.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A changeable status: validations set it to OK, a warning or an error.
 */
public class StatusWrapper {

	private static final String ID = "com.sap.ide.j2ee.util";

	/**
	 * Starts as OK. Each setter replaces the whole status, so only the last call counts.
	 */
	private IStatus status = Status.OK_STATUS;

	public IStatus getStatusInfo() {
		return status;
	}

	public boolean isOK() {
		return status.isOK();
	}

	public void setError(String message) {
		status = new Status(IStatus.ERROR, ID, message);
	}

	public void setOK() {
		status = Status.OK_STATUS;
	}

	public void setWarning(String message) {
		status = new Status(IStatus.WARNING, ID, message);
	}
}
