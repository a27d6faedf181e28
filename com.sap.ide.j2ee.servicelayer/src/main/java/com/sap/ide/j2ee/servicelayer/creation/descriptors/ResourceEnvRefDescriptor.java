/*
 * Mutable bean for a resource environment reference, filled through setters and read through the
 * interface getters, with one extra jndiName value beside them.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

public class ResourceEnvRefDescriptor implements IResourceEnvRefDescriptor {
	
	/**
	 * Starts as the empty string, so getDescription returns "" rather than null until
	 * setDescription replaces it; the other three fields start as null.
	 */
	private String description = "";
	private JNDIName resourceEnvRefName;
	private ITypeCreationDescriptor resourceEnvRefTypeCreationDescriptor;
	private JNDIName jndiName;
	
	public String getDescription() {
		return description;
	}

	public JNDIName getResourceEnvRefName() {
		return resourceEnvRefName;
	}

	public ITypeCreationDescriptor getResourceEnvRefTypeCreationDescriptor() {
		return resourceEnvRefTypeCreationDescriptor;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setResourceEnvRefName(JNDIName resourceEnvRefName) {
		this.resourceEnvRefName = resourceEnvRefName;
	}
	
	public void setResourceEnvRefTypeCreationDescriptor(ITypeCreationDescriptor resourceEnvRefTypeCreationDescriptor) {
		this.resourceEnvRefTypeCreationDescriptor = resourceEnvRefTypeCreationDescriptor;
	}
	
	public JNDIName getJndiName() {
		return jndiName;
	}
	
	/**
	 * This one-argument overload writes jndiName despite its get prefix, and it is the only member
	 * here that sets the value getJndiName returns.
	 */
	public void getJndiName(JNDIName jbdiNameNew) {
		jndiName = jbdiNameNew;
	}
}
