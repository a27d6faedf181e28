package com.sap.ide.j2ee.servicelayer.archive;

import com.tssap.util.core.NestedException;

/**
 * Raised when building a WAR fails; WebModuleBuildController wraps it in
 * NoDeployableAvailableException.
 */
public class WARGenerationException extends NestedException {

	/**
	 * Constructs an exception with a message.
	 * 
	 * @param msg
	 *            the message describing the exception
	 * @param cause
	 *            the originating cause of this exception
	 */
	public WARGenerationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Constructs an exception with a cause.
	 * 
	 * @param cause
	 *            the originating cause of this exception
	 */
	public WARGenerationException(Throwable cause) {
		super(cause);
	}

	/** Constructs an exception without message or cause. */
	public WARGenerationException() {
		super();
	}

	/** Constructs an exception with a message. */
	public WARGenerationException(String msg) {
		super(msg);
	}

}
