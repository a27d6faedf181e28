/*
 * Holds a compound primary key of an entity bean: the creation descriptor of the key class and the
 * names of the bean fields that form the key. One object serves both the CMP compound key
 * interface and the BMP key interface.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IBmpPrimaryKeyDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor;

public class CompoundPrimaryKeyDescriptor extends AbstractPrimaryKeyDescriptor
		implements ICmpCompoundPrimaryKeyDescriptor, IBmpPrimaryKeyDescriptor {
	public CompoundPrimaryKeyDescriptor() {
		super(2);
	}

	public ITypeCreationDescriptor getPrimKeyClassCreationDescriptor() {
		return primKeyClassCreationDescriptor;
	}

	ITypeCreationDescriptor primKeyClassCreationDescriptor;

	public void setPrimKeyClassCreationDescriptor(ITypeCreationDescriptor primKeyClassCreationDescriptor) {
		this.primKeyClassCreationDescriptor = primKeyClassCreationDescriptor;
	}

	public String[] getFieldsInPrimKey() {
		return fieldsInPrimKey;
	}

	/**
	 * Stores the array reference as given, so later changes by the caller show through
	 * getFieldsInPrimKey, and null is accepted.
	 */
	public void setFieldsInPrimKey(String[] fieldsInPrimKey) {
		this.fieldsInPrimKey = fieldsInPrimKey;
	}

	String[] fieldsInPrimKey;
}
