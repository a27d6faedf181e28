/*
 * Describes a container-managed persistent field by its signature plus an optional description.
 * The signature comes from the constructor or from setFieldSignature, while the description is set
 * only through setDescription, so getDescription returns null until then.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.impl.FieldSignature;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;

public class CmpFieldDescriptor implements ICmpFieldDescriptor {

	/**
	 * Package-private, so classes in this package can read or replace the signature without using
	 * the setter.
	 */
	FieldSignature fieldSignature;
	private String description;

	public CmpFieldDescriptor(FieldSignature fieldSignature) {
		super();
		this.fieldSignature = fieldSignature;
	}

	/**
	 * Leaves the signature null until setFieldSignature is called.
	 */
	public CmpFieldDescriptor() {
		super();
	}

	/* 
	 *  (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor#getFieldSignature()
	 */
	public FieldSignature getFieldSignature() {
		return fieldSignature;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor#setFieldSignature(com.sap.ide.j2ee.adapter.core.impl.FieldSignature)
	 */
	public void setFieldSignature(FieldSignature fieldSignature0) {
		fieldSignature = fieldSignature0;
	}

	public void setDescription(String description) {
		this.description = description;

	}

}
