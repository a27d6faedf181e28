/*
 * Signals a failure while generating an EJB jar archive; each of its four constructors hands an
 * optional message and cause directly to NestedException.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.tssap.util.core.NestedException;

/**
 * EJBjar Generation Exception
 *  
 */
public class EjbJarGenerationException extends NestedException {

	public EjbJarGenerationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public EjbJarGenerationException(Throwable cause) {
		super(cause);
	}

	public EjbJarGenerationException() {
		super();
	}

	public EjbJarGenerationException(String msg) {
		super(msg);
	}

}
