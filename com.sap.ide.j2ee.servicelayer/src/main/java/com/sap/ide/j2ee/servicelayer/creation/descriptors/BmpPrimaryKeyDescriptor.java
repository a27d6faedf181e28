/*
 * Primary key descriptor whose kind is reported as 4 and which carries only the creation
 * descriptor of the key class. It can be built with that descriptor or empty; if empty,
 * getPrimKeyClassCreationDescriptor returns null until the setter is called.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IBmpPrimaryKeyDescriptor;

public class BmpPrimaryKeyDescriptor 
		implements IBmpPrimaryKeyDescriptor 
{

	private ITypeCreationDescriptor primKeyClassCreationDescriptor;
	

	public BmpPrimaryKeyDescriptor(
		ITypeCreationDescriptor primKeyClassCreationDescriptor) 
	{
		super();
		this.primKeyClassCreationDescriptor = primKeyClassCreationDescriptor;
	}

	/**
	 * Leaves the key class creation descriptor null, so callers must set it before relying on the
	 * getter.
	 */
	public BmpPrimaryKeyDescriptor() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor#getPrimKeyClassCreationDescriptor()
	 */
	public ITypeCreationDescriptor getPrimKeyClassCreationDescriptor() {
		return this.primKeyClassCreationDescriptor;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IBmpPrimaryKeyDescriptor#getKind()
	 */
	public int getKind() {
		// Constant kind that does not depend on any constructor argument, unlike
		// AbstractPrimaryKeyDescriptor, which stores its kind.
		return 4;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IBmpPrimaryKeyDescriptor#setPrimKeyClassCreationDescriptor(com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor)
	 */
	public void setPrimKeyClassCreationDescriptor(
		ITypeCreationDescriptor primKeyClassCreationDescriptor) {
		
		this.primKeyClassCreationDescriptor = primKeyClassCreationDescriptor;
	}

}
