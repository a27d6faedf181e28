/*
 * Describes a primary key made of one named field, on top of AbstractPrimaryKeyDescriptor.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.ISimplePrimaryKeyDescriptor;

/**
 * @see ISimplePrimaryKeyDescriptor
 */

public class SimplePrimaryKeyDescriptor extends AbstractPrimaryKeyDescriptor implements ISimplePrimaryKeyDescriptor {
	String primKeyFieldName;

	/**
	 * Constructor
	 * @param primKeyFieldName the primary key field name
	 */
	 public SimplePrimaryKeyDescriptor (String primKeyFieldName) {
	 	// Hands a fixed 1 to the superclass before storing the field name. The name is kept as
	 	// given, including null, and setPrimKeyFieldName can replace it later.
	 	super(1);
		this.primKeyFieldName = primKeyFieldName;
	 }

	/**
	 * @see ISimplePrimaryKeyDescriptor#getPrimKeyFieldName()
	 */
	public String getPrimKeyFieldName() {
		return primKeyFieldName;
	}

	/**
	 * @see ISimplePrimaryKeyDescriptor#setPrimKeyFieldName()
	 */
	public void setPrimKeyFieldName(String primKeyFieldName) {
		this.primKeyFieldName = primKeyFieldName;
	}
}
