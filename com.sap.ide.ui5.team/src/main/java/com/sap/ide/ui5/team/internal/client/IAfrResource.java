/*
 * Describes one remote resource: identity and description, workspace path, folder flag, server
 * URIs for itself, its content and app index, creator, a settable ETag, and a run URL.
 */
package com.sap.ide.ui5.team.internal.client;

import java.net.URI;
import java.net.URL;

import org.eclipse.core.runtime.IPath;

public interface IAfrResource {

	// resource attributes
	String getId();
	String getName();
	String getDescription();
	
	// resource navigation
	IPath getFullPath();
	boolean isFolder();
	URI getSelfUri();
	URI getContentUri();
	URI getAppIndexUri();
	
	// server version information
	String getCreatedBy();
	String getETag(); 
	void setETag(String etag);
	
	// run 
	URL	getExecuteUrl(); 
}
