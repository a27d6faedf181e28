package com.sap.ide.mmservices.core;

/**
 * Result of a service check: a severity (0 = ok, 4 = error, as in Eclipse's IStatus), a message
 * and the exception that caused it, if any.
 */
public class ServiceStatus {

	public static final int OK = 0;

	public static final int ERROR = 4;

	/**
	 * All fields are final, so this one instance is shared.
	 */
	public static final ServiceStatus OK_STATUS = new ServiceStatus(OK, "");

	private final int mSeverity;

	private final String mMessage;

	private final Throwable mException;

	public ServiceStatus(int severity, String message) {
		this(severity, message, null);
	}

	public ServiceStatus(int severity, String message, Throwable exception) {
		mSeverity = severity;
		mMessage = message;
		mException = exception;
	}

	public int getSeverity() {
		return mSeverity;
	}

	public String getMessage() {
		return mMessage;
	}

	public Throwable getException() {
		return mException;
	}

	/**
	 * Only severity 0 is OK, so every other value, not just 4, counts as not OK.
	 */
	public boolean isOK() {
		return mSeverity == OK;
	}
}
