package com.sap.ide.jcb.core.service.rfcaccess;

/**
 * Class that serves as the exception if R3 queries fail
 * 
 *  
 */
public class R3DataAccessException extends Exception {

	/**
	 * The wrapped cause is kept in this field, not passed to the superclass, so getCause,
	 * getMessage and toString are overridden to use it.
	 */
	private Throwable mCause = null;

	public R3DataAccessException(Throwable cause) {
		mCause = cause;
	}

	// interface Throwable
	public Throwable getCause() {
		return mCause;
	}
	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		// The message comes from the cause when one exists; otherwise the superclass's own message
		// is used.
		if (null != mCause) {
			return mCause.getLocalizedMessage();
		}
		return super.getLocalizedMessage();
	}
	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		if (null != mCause) {
			return mCause.getMessage();
		}
		return super.getMessage();
	}
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (null != mCause) {
			return new StringBuffer().append("R3 DataAccess Exception : ")
				.append(mCause.toString())
				.toString();
		}
		return "R3 DataAccess Exception";
	}
}
