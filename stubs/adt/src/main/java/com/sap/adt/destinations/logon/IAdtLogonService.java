/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): logs on to the system of a
 * destination.
 */
package com.sap.adt.destinations.logon;

import com.sap.adt.destinations.model.IDestinationData;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IAdtLogonService {

	boolean isLoggedOn(String destinationId);

	/**
	 * @param authentication
	 *            not used by this stand-in, may be <code>null</code>
	 * @return OK when the destination's system is reachable
	 */
	IStatus ensureLoggedOn(IDestinationData destinationData, Object authentication, IProgressMonitor monitor);
}
