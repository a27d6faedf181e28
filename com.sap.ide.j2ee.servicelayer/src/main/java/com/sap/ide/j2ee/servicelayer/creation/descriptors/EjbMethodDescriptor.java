/*
 * Describes an EJB method to be created: the constructor sets its kind and signature, and the
 * declared exception type names and the existing method roles stay null and 0 until set.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;

public class EjbMethodDescriptor implements IEjbMethodDescriptor {
	MethodSignature mSignature;
	private int kind;
	private String[] exceptionTypes;
	/**
	 * Defaults to 0 until setExistingMethodRoles runs; the value is stored as given with no range
	 * check.
	 */
	private int existingMethodRoles;

	public EjbMethodDescriptor(int kind, MethodSignature methodSignature) {
		super();
		mSignature = methodSignature;
		this.kind = kind;
	}

	public String getMethodBody() {
		// Always returns null, so this descriptor carries no body text.
		return null;
	}

	public int getKind() {
		return kind;
	}

	public MethodSignature getMethodSignature() {
		return mSignature;
	}

	public String[] getExceptionTypes() {
		return exceptionTypes;
	}

	public int getExistingMethodRoles() {
		return existingMethodRoles;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setExceptionTypes(String[] exceptionTypes) {
		this.exceptionTypes = exceptionTypes;
	}

	public void setExistingMethodRoles(int existingMethodRoles) {
		this.existingMethodRoles = existingMethodRoles;
	}

	public void setMethodSignature(MethodSignature mSignature) {
		this.mSignature = mSignature;
	}

public void setMethodBody(String methodBody) {
	throw new RuntimeException("Not implemented yet");
	
}

}
