/*
 * Holds the home and component type creation descriptors of a remote client view, both given at
 * construction and replaceable through setters, matching LocalClientViewDescriptor field for
 * field.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor;

public class RemoteClientViewDescriptor implements IRemoteClientViewDescriptor {
	private ITypeCreationDescriptor homeType;
	private ITypeCreationDescriptor compType;

	public RemoteClientViewDescriptor(ITypeCreationDescriptor homeTD, ITypeCreationDescriptor compTD) {
		this.homeType=homeTD;
		this.compType=compTD;
	}

	/**
	 * Returns 1, the value that tells it apart from LocalClientViewDescriptor, which returns 2.
	 */
	public int getKind() {
		return 1;
	}


	public ITypeCreationDescriptor getHomeViewCreationDescriptor() {
		return homeType;
	}
	public ITypeCreationDescriptor getComponentViewCreationDescriptor() {
		return compType;
	}
	public void setHomeViewCreationDescriptor(ITypeCreationDescriptor homeType) {
		this.homeType = homeType;
	}
	public void setComponentViewCreationDescriptor(ITypeCreationDescriptor compType) {
		this.compType = compType;
	}

}
