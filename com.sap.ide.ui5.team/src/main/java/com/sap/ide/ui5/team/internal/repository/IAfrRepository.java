/*
 * Contract for one kind of remote repository, with one handler created per type by
 * RepositoryType.getHandler: UI labels, root path and path segment limits, path syntax validation,
 * and transport checks run through an IAfrClient.
 */
package com.sap.ide.ui5.team.internal.repository;

import com.sap.adt.destinations.model.IDestinationData;
import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.resourcemanager.IAfrTransportData;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;

public interface IAfrRepository {
	
	/**
	 * Same value that MimeRepository returns from getMaxPathSegments.
	 */
	public final static int SEGMENT_NUMBER_UNDEFINED = 0;
	
	public void init(IDestinationData destination) throws CoreException;
	
	public String serializeFeatures();
	
	public void deserializeFeatures(String data);

	public RepositoryType getType();
	
	public String getDescription();
	public String getPathLabel();
	public String getSelectLabel();
	
	public int getMinPathSegments();
	public int getMaxPathSegments();
	
	public boolean isFilterable();
	
	public IPath getRootPath();

	public IAdtTransportCheckData createTransportCheck(URI rootFolderContentURI, IAfrClient afrClient) throws CoreException;

	public IAdtTransportCheckData createTransportCheck(IPath path, String transportRequestNumber, IAfrClient afrClient) throws CoreException;

	public boolean canCreateRepository();
	
	public IStatus checkPathSyntax(IPath path);
	
	public boolean showFullPath();

	/**
	 * Implementations write their outcome into resultData, as an error message or a transport
	 * request number, rather than returning it.
	 */
	public void deleteTransportCheck(URI folderContentURI, IAfrTransportData resultData,
			IAfrClient client) throws CoreException;
}
