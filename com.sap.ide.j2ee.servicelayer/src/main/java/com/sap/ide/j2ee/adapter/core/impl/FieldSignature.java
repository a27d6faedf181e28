package com.sap.ide.j2ee.adapter.core.impl;

/**
 * A persistent or relation field of a bean: name and type, with the signatures of its accessors.
 */
public class FieldSignature {

	private final String name;
	private final String type;

	public FieldSignature(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	private String suffix() {
		// Capitalizes the first letter, so "amount" gives getAmount and setAmount; an empty name
		// throws StringIndexOutOfBoundsException.
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	public MethodSignature getGetterSignature() {
		return new MethodSignature("get" + suffix(), new String[0], type);
	}

	public MethodSignature getSetterSignature() {
		// The setter's single parameter is named after the field.
		return new MethodSignature("set" + suffix(), new String[] { type }, new String[] { name }, "void");
	}
}
