/*
 * Mutable bean for a resource reference, filled through its setters and read through the interface
 * getters. The setters store values as given with no checks, so passing null overwrites the
 * initial defaults.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

public class ResourceRefDescriptor implements IResourceRefDescriptor {
	
	private String description = "";
	private JNDIName resRefName;
	private ITypeCreationDescriptor resTypeCreationDescriptor;
	/**
	 * All three String fields start as empty strings, so their getters return "" until set,
	 * whereas getResRefName and getResTypeCreationDescriptor return null until their setters run.
	 */
	private String resAuth = "";
	private String resSharingScope = "";

	public String getDescription() {
		return description;
	}

	public JNDIName getResRefName() {
		return resRefName;
	}

	public ITypeCreationDescriptor getResTypeCreationDescriptor() {
		return resTypeCreationDescriptor;
	}

	public String getResAuth() {
		return resAuth;
	}

	public String getResSharingScope() {
		return resSharingScope;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setResAuth(String resAuth) {
		this.resAuth = resAuth;
	}
	
	public void setResRefName(JNDIName resRefName) {
		this.resRefName = resRefName;
	}
	
	public void setResSharingScope(String resSharingScope) {
		this.resSharingScope = resSharingScope;
	}
	
	public void setResTypeCreationDescriptor(
		ITypeCreationDescriptor resTypeCreationDescriptor) {
		this.resTypeCreationDescriptor = resTypeCreationDescriptor;
	}

}
