/*
 * Holds the metadata that files and folders share: identity, name, path, author, description, ETag
 * and the URIs used for later requests. All fields start null and are filled through setters;
 * AfrClient uses the content URI as the target for creating children and deleting, and the ETag
 * for conditional writes. toString shows the full path, or null when none is set.
 */
package com.sap.ide.ui5.team.internal.client;

import java.net.URI;
import java.net.URL;

import org.eclipse.core.runtime.IPath;

public abstract class AfrResource implements IAfrResource {

	private String id;
	private String name;
	private URI selfUri;
	private IPath fullPath;
	private String createdBy;
	private URI contentUri;
	private String description;
    private URL executeUrl;
    private URI appIndexUri;
    /**
     * Settable through the interface, unlike the other fields, whose setters exist only on this
     * class.
     */
    private String eTag;

	@Override
	public URL getExecuteUrl() {
		return executeUrl;
	}

	public void setExecuteUrl(URL executeUrl) {
		this.executeUrl = executeUrl;
	}
	
	@Override
	public void setETag(String eTag) {
	  this.eTag = eTag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description){
	  this.description = description;
	}
	
	public void setSelfUri(URI selfUri) {
		this.selfUri = selfUri;
	}

	public void setFullPath(IPath fullPath) {
		this.fullPath = fullPath;
	}

	public void setContentUri(URI contentUri) {
		this.contentUri = contentUri;
	}

	public void setAppIndexUri(URI appIndexUri) {
		this.appIndexUri = appIndexUri;
	}

	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}
	
	@Override
	public IPath getFullPath() {
		return fullPath;
	}
	
	@Override
	public URI getSelfUri() {
		return selfUri;
	}
	
	@Override
	public URI getContentUri() {
		return contentUri;
	}
	
	@Override
	public URI getAppIndexUri() {
		return appIndexUri;
	}

	@Override
	public String getCreatedBy() {
		return createdBy;
	}
	
	@Override
	public String getETag() {
	  return eTag;
	}
	
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	
	@Override
	public String toString() {
		return fullPath != null? fullPath.toString() : null; 
	}
}
