/*
 * Contract for a remote file store client: locate a repository's store, read resources or raw
 * content, create, update and delete files and folders, check transports, refresh the app index
 * and query server capabilities. In AfrClient, the forms taking a parent folder or resource use
 * its content URI and delegate to the URI-based forms.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;

import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Version;

public interface IAfrClient {

	/**
	 * In AfrClient, returns null both when nothing is found and when the path names a file.
	 */
	IAfrFolder getFolder(RepositoryType repository, IPath absolutePath, IProgressMonitor monitor) throws CoreException;

	IAfrResource getResource(RepositoryType repository, IPath absolutePath, IProgressMonitor monitor) throws CoreException;

	/**
	 * In AfrClient, a 404 gives null; other failures become CoreException.
	 */
	IAfrResource get(URI uri, IProgressMonitor monitor) throws CoreException;

	AfrResponse getContent(URI uri, String prefLineSeparator, String charset, IProgressMonitor monitor) throws CoreException;

	/**
	 * ETag is sent as If-Match; in AfrClient an outdated value leads to
	 * ConflictingChangeException.
	 */
	IAfrFile update(URI uri, String ETag, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException;

	IAfrFile createFile(URI uri, String name, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException;

	IAfrFolder createFolder(URI uri, String name, String transport, IProgressMonitor monitor) throws CoreException;
	
	IAfrFolder createFolder(URI uri, String name, String devclass, String description, String transport, IProgressMonitor monitor) throws CoreException;

	IAfrFile createFile(IAfrFolder parentFolder, String name, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException;

	IAfrFolder createFolder(IAfrFolder parentFolder, String name, String transport, IProgressMonitor monitor) throws CoreException;

	/**
	 * In AfrClient, deleteChildren adds deleteChildren=true only when set, and eTag is sent as
	 * If-Match.
	 */
	void delete(URI uri, String eTag, String transport, boolean deleteChildren, IProgressMonitor monitor) throws CoreException;

	void delete(IAfrResource resource, String eTag, String transport, boolean deleteChildren, IProgressMonitor monitor) throws CoreException;
    
	IAdtTransportCheckData transportCheck(URI uri) throws CoreException;
	
	IStatus updateAppIndex(URI uri, IProgressMonitor monitor) throws CoreException;

	IAdtTransportCheckData transportCheck(String pkg, URI uri) throws CoreException;

	/**
	 * Lists the repository types for which discovery finds a file store URI.
	 */
	List<RepositoryType> getSupportedRepositories(IProgressMonitor monitor) throws CoreException;

	URI getAfrUri(RepositoryType repository, IProgressMonitor monitor) throws CoreException;

	Version getRuntimeVersion(IProgressMonitor monitor) throws CoreException;

	boolean isDeploySupported(IProgressMonitor monitor) throws CoreException;
	
}
