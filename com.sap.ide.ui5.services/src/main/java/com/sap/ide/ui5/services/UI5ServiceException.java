package com.sap.ide.ui5.services;

/**
 * Unchecked, so a failed execute() propagates without callers declaring it.
 */
public class UI5ServiceException extends RuntimeException {

	private static final long    serialVersionUID = -5370104936834795111L;

	private final Class<?>       mClass;
	private final String         mMethod;

	/**
	 * Initialize the service exception.
	 * 
	 * @param throwingClass
	 *            The class which has committed the error.
	 * @param throwingMethod
	 *            The method invoked in the throwingClass.
	 * @param message
	 *            A message describing the exception.
	 */
	public UI5ServiceException(Class<?> throwingClass, String throwingMethod,
			String message) {
		// A null cause means the cause is unknown.
		this(throwingClass, throwingMethod, message, null);
	}
	
	/**
	 * Initialize the service exception.
	 * 
	 * @param throwingClass
	 *            The class which has committed the error.
	 * @param throwingMethod
	 *            The method invoked in the throwingClass.
	 * @param message
	 *            A message describing the exception.
	 * @param cause
	 *            The cause of this exception or <code>null</code>, if the 
	 *            cause is not given or unknown. <br>
	 */
	public UI5ServiceException(Class<?> throwingClass, String throwingMethod,
			String message, Throwable cause) {
		super(message, cause);

		mClass = throwingClass;
		mMethod = throwingMethod;
	}

	public Class<?> getCausingClass() {
		return mClass;
	}

	public String getMethodName() {
		return mMethod;
	}
}
