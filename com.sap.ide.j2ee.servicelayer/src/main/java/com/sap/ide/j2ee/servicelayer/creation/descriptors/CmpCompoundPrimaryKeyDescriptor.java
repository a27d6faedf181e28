/*
 * Compound primary key descriptor of fixed kind 2 that pairs the key class's creation descriptor
 * with the names of the persistent fields that make up the key. Both values come from the
 * two-argument constructor or from their setters. The no-argument constructor leaves both null, so
 * the getters return null until the values are set. The field-name array is stored and returned by
 * reference, so a caller's later changes to it show through the getter.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor;

public class CmpCompoundPrimaryKeyDescriptor implements ICmpCompoundPrimaryKeyDescriptor {
	
	private ITypeCreationDescriptor primKeyClassCreationDescriptor;
	/**
	 * Names of the fields that form the key, kept in the order given; there is no check for
	 * duplicates or an empty array.
	 */
	private String[] fieldsInPrimKey;
	

	public CmpCompoundPrimaryKeyDescriptor(
		ITypeCreationDescriptor primKeyClassCreationDescriptor,
		String[] fieldsInPrimKey) 
	{
		super();
		this.primKeyClassCreationDescriptor = primKeyClassCreationDescriptor;
		this.fieldsInPrimKey = fieldsInPrimKey;
	}

	public CmpCompoundPrimaryKeyDescriptor()
	{
		
	}
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor#getFieldsInPrimKey()
	 */
	public String[] getFieldsInPrimKey() {
		return this.fieldsInPrimKey;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor#getPrimKeyClassCreationDescriptor()
	 */
	public ITypeCreationDescriptor getPrimKeyClassCreationDescriptor() {
		return this.primKeyClassCreationDescriptor;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor#getKind()
	 */
	public int getKind() {
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor#setFieldsInPrimKey(java.lang.String[])
	 */
	public void setFieldsInPrimKey(String[] fieldsInPrimKey0) {
		this.fieldsInPrimKey = fieldsInPrimKey0;
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpCompoundPrimaryKeyDescriptor#setPrimKeyClassCreationDescriptor(com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor)
	 */
	public void setPrimKeyClassCreationDescriptor(
		ITypeCreationDescriptor primKeyClassCreationDescriptor0) {
		this.primKeyClassCreationDescriptor = primKeyClassCreationDescriptor0;
		
	}
}
