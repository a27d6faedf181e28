/*
 * Describes a web error page chosen by exception type, holding the creation descriptor of the
 * exception class and the page location, both null until set. Its kind is 2, where
 * ErrorCodeErrorPageDescriptor's is 1.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IExceptionErrorPageDescriptor;

public class ErrorExceptionDescriptor implements IExceptionErrorPageDescriptor {
	public ITypeCreationDescriptor getExceptionTypeCreationDescriptor() {
		return descr;
	}

	private ITypeCreationDescriptor descr;

	public void setExceptionTypeCreationDescriptor(ITypeCreationDescriptor descr) {
		this.descr = descr;
	}

	public int getKind() {
		return 2;
	}

	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
