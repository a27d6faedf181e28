/*
 * Immutable pair of an annotation member name and its IValue: both are fixed at construction, and
 * the getters return them as given, null included.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IParamValuePair;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;

public class ParamValuePair implements IParamValuePair {

	private final String param;

	private final IValue value;

	public ParamValuePair(String param, IValue value) {
		this.param = param;
		this.value = value;
	}

	public String getParam() {
		return param;
	}

	public IValue getValue() {
		return value;
	}
}
