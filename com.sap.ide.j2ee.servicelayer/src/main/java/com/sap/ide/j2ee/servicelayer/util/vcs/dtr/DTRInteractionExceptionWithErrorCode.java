/*
 * Attaches a numeric error code to a DTR failure so that callers such as DTRUtils can choose a
 * warning dialog by code. Each constructor forwards the message and cause upward, then stores the
 * code.
 */
package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

/**
 * A DTR interaction exception with an associated error code
 */
public class DTRInteractionExceptionWithErrorCode extends DTRInteractionException{
	
	// error codes
	public static final int DTR_GENERAL_ERROR = 100;
	public static final int DTR_USER_NOT_CONNECTED = 101;
	
	/**
	 * Every constructor overwrites the general-error default, so a code other than the two
	 * constants is kept as given and reaches the default branch in DTRUtils.
	 */
	private int mErrorCode = DTR_GENERAL_ERROR;
	
	public DTRInteractionExceptionWithErrorCode(int errorCode){
		super();
		mErrorCode = errorCode;
	}
	
	public DTRInteractionExceptionWithErrorCode(Throwable cause, int errorCode) {
		super(cause);
		mErrorCode = errorCode;
	}

	public DTRInteractionExceptionWithErrorCode(String msg, Throwable cause, int errorCode) {
		super(msg,cause);
		mErrorCode = errorCode;
	}

	public DTRInteractionExceptionWithErrorCode(String msg, int errorCode) {
		super(msg);
		mErrorCode = errorCode;
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}
}
