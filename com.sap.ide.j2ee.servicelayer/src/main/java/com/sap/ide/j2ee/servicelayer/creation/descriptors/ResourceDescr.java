/*
 * Holds the five values of a resource reference, fixed at construction and returned unchanged by
 * the interface getters; with no setters, each instance keeps the values it was built with.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;

public class ResourceDescr implements IResourceRefDescriptor {

	private String scope;
	private String resAuth;
	private ITypeCreationDescriptor typeCreationDescr;
	private JNDIName name;
	private String descr;

	/**
	 * The first two String parameters are scope, then auth, which is not the order the getters
	 * appear in. Swapping those two arguments still compiles, and each value then comes back from
	 * the other getter. Nulls are stored as given.
	 */
	public ResourceDescr(
		String scope,
		String resAuth,
		ITypeCreationDescriptor typeCreationDescr,
		JNDIName name,
		String descr) {
		this.scope = scope;
		this.resAuth = resAuth;
		this.typeCreationDescr = typeCreationDescr;
		this.name = name;
		this.descr = descr;
	}

	/**
	* @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor#getDescription()
	*/
	public String getDescription() {
		return descr;
	}

	/**
	* @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor#getResRefName()
	*/
	public JNDIName getResRefName() {
		return name;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor#getResTypeCreationDescriptor()
	 */
	public ITypeCreationDescriptor getResTypeCreationDescriptor() {
		return typeCreationDescr;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor#getResAuth()
	 */
	public String getResAuth() {
		return resAuth;
	}

	/**
	 * @see com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor#getResSharingScope()
	 */
	public String getResSharingScope() {
		return scope;
	}

}
