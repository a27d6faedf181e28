/*
 * Pairs a description with an Integer status code. Both come from the constructor and can be
 * replaced by setters, and because the code is boxed, null is a possible value.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.web.descriptor.IResponseStatusDescriptor;

public class ResponseStatusDescriptor implements IResponseStatusDescriptor {
	private String descr;
	private Integer code;
	
	public ResponseStatusDescriptor ( String descrPar, Integer codePar ) {
		descr = descrPar;
		code = codePar;
	}
	
	public Integer getCode() {
		return code;
	}
	
	public String getDescription() {
		return descr;
	}

	public void setDescription(String descrPar) {
		descr = descrPar;
	}

	public void setCode(Integer param) {
		code = param;
	}
	
}
