package com.sap.ide.j2ee.adapter.core.impl;

import org.eclipse.core.runtime.Status;

import com.sap.ide.j2ee.adapter.core.IJ2EEElement;

/**
 * A status about a J2EE element (project, descriptor entry) that an operation failed on.
 */
public class J2EEStatus extends Status {

	private final IJ2EEElement element;

	public J2EEStatus(int severity, String message, Throwable exception, IJ2EEElement element) {
		// Same plug-in id as J2EEException, so both kinds of status report the same origin.
		super(severity, "com.sap.ide.j2ee.adapter", message, exception);
		this.element = element;
	}

	public IJ2EEElement getElement() {
		return element;
	}
}
