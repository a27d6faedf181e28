package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.web.descriptor.IServletMethodDescriptor;

/**
 * This is a generic servlet method descriptor used during 
 * servlet creation.
 */

 
public class ServletMethodDescriptor implements IServletMethodDescriptor {
	/**
	 * Mutable holder for one servlet method signature; it may be null if constructed or set that
	 * way.
	 */
	private MethodSignature mSignature;
	
	/**
	 * Constructs a servlet method descriptor from a method signature.
	 * 	@param mSignaturePar, aka the method signature
	 */
	public ServletMethodDescriptor (MethodSignature mSignaturePar) {
		mSignature = mSignaturePar;
	}

	public MethodSignature getMethodSignature() {
		return mSignature;
	}
	
	public void setMethodSignature(MethodSignature ms) {
		mSignature = ms;
	}
}
