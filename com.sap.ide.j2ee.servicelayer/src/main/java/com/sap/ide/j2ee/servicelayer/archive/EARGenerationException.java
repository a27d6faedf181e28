/*
 * Signals a failure while generating an EAR archive; each of its four constructors passes an
 * optional message and cause straight to NestedException.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.tssap.util.core.NestedException;

/**
 * EAR Generation Exception
 *  
 */
public class EARGenerationException extends NestedException {

	public EARGenerationException() {
		super();
	}

	public EARGenerationException(String msg) {
		super(msg);
	}

	public EARGenerationException(Throwable cause) {
		super(cause);
	}

	public EARGenerationException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
