/*
 * Carries a resource environment reference's type creation descriptor, reference name and
 * description. All three are set once through the constructor and read back through the interface
 * getters; unlike the resource reference holder, it has no scope or auth value and no setters.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

public class ResourceEnvDescr implements IResourceEnvRefDescriptor {

	private ITypeCreationDescriptor typeCreationDescr;
	private JNDIName name;
	private String descr;

	/**
	 * Constructor
	 * @param typeCreationDescr the type creation descriptor
	 * @param name the resource-env-ref-name
	 * @param descr the description
	 */

	public ResourceEnvDescr(
		ITypeCreationDescriptor typeCreationDescr,
		JNDIName name,
		String descr) {
		// super() runs Object's constructor and changes nothing here; the three arguments, nulls
		// included, are then stored as given without any check.
		super();
		this.typeCreationDescr = typeCreationDescr;
		this.name = name;
		this.descr = descr;
	}

	/**
	* @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor#getDescription()
	*/
	public String getDescription() {
		return descr;
	}

	/**
	* @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor#getResourceEnvRefName()
	*/
	public JNDIName getResourceEnvRefName() {
		return name;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor#getResourceEnvRefTypeCreationDescriptor()
	 */
	public ITypeCreationDescriptor getResourceEnvRefTypeCreationDescriptor() {
		return typeCreationDescr;
	}

	

}
