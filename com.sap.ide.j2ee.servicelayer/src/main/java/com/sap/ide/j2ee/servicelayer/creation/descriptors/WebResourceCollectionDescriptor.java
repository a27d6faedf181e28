/*
 * Keeps a web resource name and its URL patterns; the description and HTTP methods are not stored.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.web.descriptor.IWebResourceCollectionDescriptor;

/**
 * @see IWebResourceCollectionDescriptor
 */
 
public class WebResourceCollectionDescriptor implements IWebResourceCollectionDescriptor {
	
	/**
	 * Backs getWebResourceName and setWebResourceName.
	 */
	private String value;
	private String[] urlPatterns;

	public String getWebResourceName() {
		return value;
	}

	public void setWebResourceName(String argValue) {
		this.value = argValue;
	}
	
	/**
	 * Always null, because setDescription discards its value; getHttpMethods and setHttpMethods
	 * pair up the same way.
	 */
	public String getDescription() {
		return null;
	}
	
	public String[] getUrlPatterns() {		
		return urlPatterns;
	}
	
	public String[] getHttpMethods() {
		return null;
	}
	
	public void setDescription(String value) {
	
	}
	
	public void setUrlPatterns(String[] urlPatterns) {
		this.urlPatterns = urlPatterns;
	}
	
	public void setHttpMethods(String[] methods) {
	
	}
}
