package com.sap.ide.j2ee.adapter.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A J2EE project or deployment descriptor operation that failed: with a message and its cause, or with the
 * status of a failed validation.
 */
public class J2EEException extends CoreException {

	private static final long serialVersionUID = 1L;

	private static final String ID = "com.sap.ide.j2ee.adapter";

	public J2EEException(String message, Throwable cause) {
		// Plain failures are errors; use the three-argument form for a lower severity.
		this(IStatus.ERROR, message, cause);
	}

	public J2EEException(int severity, String message, Throwable cause) {
		super(new Status(severity, ID, message, cause));
	}

	/**
	 * Keeps a validation or core status unchanged, including its severity and plug-in id.
	 */
	public J2EEException(IStatus status) {
		super(status);
	}
}
