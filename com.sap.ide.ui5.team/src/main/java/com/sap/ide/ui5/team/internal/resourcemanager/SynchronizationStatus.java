/*
 * Builds statuses either under the fixed plug-in id or by copying severity, plug-in, message and
 * exception from another status.
 */
package com.sap.ide.ui5.team.internal.resourcemanager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class SynchronizationStatus extends Status
{

	public SynchronizationStatus(int severity, String message, Throwable exception)
	{
		super(severity, "com.sap.ide.ui5.team", message, exception); //$NON-NLS-1$
	}

	/**
	 * The copy keeps neither the code nor any children of the given status.
	 */
	public SynchronizationStatus(IStatus status)
	{
		super(status.getSeverity(), status.getPlugin(), status.getMessage(), status.getException());
	}

	public SynchronizationStatus(IStatus status, Throwable e)
	{
		super(status.getSeverity(), status.getPlugin(), status.getMessage(), e);
	}


}
