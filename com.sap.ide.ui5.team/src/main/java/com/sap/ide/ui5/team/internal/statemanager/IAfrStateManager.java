/*
 * Declares a state manager's operations on workspace resources: refreshing one resource or an
 * array, building AfrSynchronizeList results for submit, retrieve and deploy, recording and
 * reading local and remote eTags, reading stored URIs and a URL, reacting to share, unshare,
 * rename, removal, ignore and resolve events, and reading a resource's base version. Refresh,
 * submit and retrieve take a single resource or an array, while deploy takes a whole project. Most
 * methods report failure through TeamException or CoreException.
 */
package com.sap.ide.ui5.team.internal.statemanager;

import com.sap.ide.ui5.team.internal.client.IAfrResource;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrSynchronizeList;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.TeamException;

public interface IAfrStateManager {

	void refresh(IResource resource, IProgressMonitor progressMonitor) throws TeamException;

	void refresh(IResource[] resources, IProgressMonitor progressMonitor) throws TeamException;

	AfrSynchronizeList getSubmitList(IResource resource, IProgressMonitor monitor) throws CoreException;

	AfrSynchronizeList getSubmitList(IResource[] resource, IProgressMonitor monitor) throws CoreException;

	AfrSynchronizeList getRetrieveList(IResource resource, IProgressMonitor monitor) throws CoreException;

	AfrSynchronizeList getRetrieveList(IResource[] resource, IProgressMonitor monitor) throws CoreException;

	AfrSynchronizeList getDeployList(IProject resource, IProgressMonitor monitor) throws CoreException;

	void updateLocalResourceData(IResource resource, IAfrResource afrResource) throws TeamException;

	void updateLocalResourceETag(IResource resource, String localETag) throws TeamException;

	void updateRemoteResourceETag(IResource resource, String remoteETag) throws TeamException;

	String getETag(IResource resource) throws CoreException;

	String getRemoteETag(IResource resource) throws CoreException;

	/**
	 * The four URI and URL getters declare no checked exception, unlike the eTag getters above.
	 */
	URI getContentUri(IResource resource);

	URI getEntryUri(IResource resource);

	URI getAppIndexUri(IResource resource);

	URL getExecuteUrl(IResource resource);

	void resourceRemoved(IResource resource) throws TeamException;

	void projectShared(IProject project, URI baseUri) throws TeamException;

	void projectUnshared(IProject project) throws TeamException;

	void ignore(IResource resource) throws TeamException;

	void outOfSync(List<IResource> unsynchedAfrResource, IProgressMonitor monitor) throws TeamException;

	/**
	 * Takes workspace paths rather than a project handle and declares no checked exception.
	 */
	void projectRenamed(IPath oldProjectPath, IPath newProjectPath);
	
	/**
	 * Returns an open stream that the caller must close.
	 */
	InputStream getBaseVersion(IResource resource) throws CoreException;

	void fileResolved(IFile file, int flags, IProgressMonitor monitor) throws TeamException;
}
