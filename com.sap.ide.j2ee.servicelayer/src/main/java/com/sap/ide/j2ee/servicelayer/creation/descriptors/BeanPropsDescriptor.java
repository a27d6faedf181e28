/*
 * Abstract base that stores an array of custom property descriptors and an integer kind, both
 * supplied by the constructor. getCustomPropertyDescriptors returns the same array reference that
 * was passed in or last set, without copying, and a null array stays null.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IBeanPropsDescriptor;
import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.ICustomPropertyDescriptor;

public abstract class BeanPropsDescriptor implements IBeanPropsDescriptor{

	/**
	 * Protected, so subclasses can read or replace the array directly without going through the
	 * setter.
	 */
	protected ICustomPropertyDescriptor customPropertyDescriptors[];
	private int kind;
	
	public BeanPropsDescriptor(ICustomPropertyDescriptor customPropertyDescriptors[], int kind)
	{
		this.customPropertyDescriptors = customPropertyDescriptors;
		this.kind = kind;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IBeanPropsDescriptor#getKind()
	 */
	public int getKind() {
		return kind;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IBeanPropsDescriptor#getCustomPropertyDescriptors()
	 */
	public ICustomPropertyDescriptor[] getCustomPropertyDescriptors() {
		return this.customPropertyDescriptors;
	}

	public void setCustomPropertyDescriptors(ICustomPropertyDescriptor customPropertyDescriptors0[]) {
		customPropertyDescriptors = customPropertyDescriptors0;
	}
}
