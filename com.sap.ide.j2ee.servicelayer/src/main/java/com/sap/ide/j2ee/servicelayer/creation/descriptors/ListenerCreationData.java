/*
 * Holds the creation descriptor for a listener class together with an int of listener types, both
 * given at construction.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IListenerDescriptor;

public class ListenerCreationData implements IListenerDescriptor {

	private ITypeCreationDescriptor listenerClassCreationDescriptor;					
	/**
	 * There is no setter for this field, so the constructor value is what getListenerTypes returns
	 * for the object's whole life.
	 */
	private int type;
	
	public ListenerCreationData(ITypeCreationDescriptor desc, int type) {
		this.listenerClassCreationDescriptor = desc;
		this.type = type;
	}
	
	public ITypeCreationDescriptor getListenerClassCreationDescriptor() {
		return listenerClassCreationDescriptor;
	}
		
	public void setListenerClassCreationDescriptor(ITypeCreationDescriptor listenerClassCreationDescriptor) {
		this.listenerClassCreationDescriptor = listenerClassCreationDescriptor;
	}
	
	public int getListenerTypes() {
		return type;
	}	
}
