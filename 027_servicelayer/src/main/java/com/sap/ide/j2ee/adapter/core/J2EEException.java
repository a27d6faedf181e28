package com.sap.ide.j2ee.adapter.core;

import org.eclipse.core.runtime.IStatus;

/**
 * A J2EE project or deployment descriptor operation that failed: with a message and its cause, or with the
 * status of a failed validation.
 */
public class J2EEException extends Exception {

	private static final long serialVersionUID = 1L;

	public J2EEException(String message, Throwable cause) {
		super(message, cause);
	}

	public J2EEException(IStatus status) {
		super(status.getMessage(), status.getException());
	}
}
