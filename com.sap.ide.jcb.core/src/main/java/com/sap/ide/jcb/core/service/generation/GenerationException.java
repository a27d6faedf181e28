package com.sap.ide.jcb.core.service.generation;

/**
* Java Connector Builder Exception.
* <br> This class represents a Java Connector Builder exception.
*/
public class GenerationException extends Exception {

	/**
	 * The cause is kept in this field rather than passed to the superclass, so getCause,
	 * getMessage and toString all read it from here.
	 */
	private Throwable mCause = null;
	
	/**
	* Constructor
	* @param cause Throwable
	*/
	public GenerationException(Throwable cause) {
		// No message is given, so with a null cause both message methods return null.
		super();
		mCause = cause;
	}

	/**
	 * Returns the cause of this Throwable.  Returns <tt>null</tt> if
	 * the cause is nonexistent or unknown.  (The cause is the throwable that
	 * caused this throwable to get thrown.)<p>
	 *
	 * This implementation returns the cause that was supplied via a constructor
	 * @see java.lang.Throwable#getCause
	 */
	public Throwable getCause() {
		return mCause;
	}

	/**
	 * @see java.lang.Throwable#getLocalizedMessage
	 */
	public String getLocalizedMessage() {
		if (mCause != null)
			return mCause.getLocalizedMessage();
		else
			return super.getLocalizedMessage();
	}
	
	/**
	 * @see java.lang.Throwable#getMessage
	 */
	public String getMessage() {
		// With a cause present, the cause's message is returned unchanged and this exception adds
		// no text of its own.
		if (mCause != null)
			return mCause.getMessage();
		else
			return super.getMessage();
	}
	
	/**
	 * @see java.lang.Throwable#toString
	 */
	public String toString() {
		if (mCause != null) {
			StringBuffer buffer = new StringBuffer().append("Generation Exception : ");
			buffer.append(mCause.toString());
			return buffer.toString();
		}
		else
			return "Generation Exception";
	}
}
