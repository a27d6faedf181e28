/*
 * Signals that a write was rejected because the caller's ETag is outdated, and carries the
 * server's current ETag read from the CURRENT_ETAG property of the exception data.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.communication.resources.ResourceException;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.messages.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class ConflictingChangeException extends CoreException {

	public static final String EXCEPTION_PROPERTY_CURRENT_ETAG = "CURRENT_ETAG";
	public static final String EXCEPTION_RESOURCE_INVALID_ETAG = "ExceptionResourceInvalidEtag";

    private static final long serialVersionUID = 1L;
	private final String remoteETag;
	
	public String getRemoteETag() {
		return remoteETag;
	}

	/**
	 * The local path argument is not stored; AfrClient passes null.
	 */
	public ConflictingChangeException(IPath localFullPath, ResourceException cause) {
        super(Activator.createErrorStatus(cause, Messages.ConflictingChangeException_FileHasConflict));
        remoteETag = cause.getExceptionData().getProperties().get(EXCEPTION_PROPERTY_CURRENT_ETAG);
	}
}
