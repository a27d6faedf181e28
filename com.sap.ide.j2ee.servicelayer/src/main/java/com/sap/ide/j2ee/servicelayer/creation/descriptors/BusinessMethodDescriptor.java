/*
 * Method descriptor that passes the fixed kind 1 and the given signature to the superclass
 * constructor and adds no state of its own.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IBusinessMethodDescriptor;

public class BusinessMethodDescriptor extends EjbMethodDescriptor implements IBusinessMethodDescriptor{
	
	public BusinessMethodDescriptor(MethodSignature mSignature) {
		super(1, mSignature);
	}

}
