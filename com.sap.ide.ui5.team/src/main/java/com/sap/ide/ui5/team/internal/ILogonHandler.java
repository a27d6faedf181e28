package com.sap.ide.ui5.team.internal;

import com.sap.adt.destinations.model.IDestinationData;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A handler used to logon to a destination data.
 */
public interface ILogonHandler {

    /**
     * Logon.
     *
     * @param destinationData
     *            the destination data
     * @param monitor
     *            the progress monitor
     * @throws CoreException
     *             if something goes wrong
     */
    void logon(IDestinationData destinationData, IProgressMonitor monitor) throws CoreException;
}
