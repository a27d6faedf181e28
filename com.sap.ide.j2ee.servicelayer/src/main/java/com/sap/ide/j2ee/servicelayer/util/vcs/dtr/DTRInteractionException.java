/*
 * Signals a failed DTR operation as a VCSInteractionException subtype; each constructor only
 * forwards its message and cause to the matching superclass constructor.
 */
package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

import com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionException;

/**
 * An Exception class for all kind of DTR Problems.
 */
public class DTRInteractionException extends VCSInteractionException {
	
	public DTRInteractionException(){
		super();
	}
	
	public DTRInteractionException(Throwable cause) {
		super(cause);
	}

	public DTRInteractionException(String msg, Throwable cause) {
		super(msg,cause);
	}

	public DTRInteractionException(String msg) {
		super(msg);
	}
}
