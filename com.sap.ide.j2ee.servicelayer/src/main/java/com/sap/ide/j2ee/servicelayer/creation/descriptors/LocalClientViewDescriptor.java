/*
 * Holds the two type creation descriptors of a local client view, one for the home and one for the
 * component, set at construction and replaceable through setters.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor;

public class LocalClientViewDescriptor implements ILocalClientViewDescriptor {
	private ITypeCreationDescriptor homeType;
	private ITypeCreationDescriptor compType;

	public LocalClientViewDescriptor(ITypeCreationDescriptor homeTD, ITypeCreationDescriptor compTD) {
		this.homeType=homeTD;
		this.compType=compTD;
	}

	/**
	 * Returns 2, where RemoteClientViewDescriptor returns 1, so the two view kinds can be told
	 * apart by this value.
	 */
	public int getKind() {
		return 2;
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
	
	public void setComponentViewCreationDescriptor(ITypeCreationDescriptor localType) {
		this.compType = localType;
	}

}
