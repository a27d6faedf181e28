/*
 * Describes a web error page chosen by error code, reporting kind 1 where ErrorExceptionDescriptor
 * reports 2.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.web.descriptor.IErrorCodeErrorPageDescriptor;

public class ErrorCodeErrorPageDescriptor implements IErrorCodeErrorPageDescriptor {
	/**
	 * Starts at 101 until setErrorCode replaces it, while location starts null.
	 */
	private Integer errorCode = new Integer(101);

	public Integer getErrorCode() {
		return errorCode;
	}

	private String location;

	public int getKind() {
		return 1;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

}
