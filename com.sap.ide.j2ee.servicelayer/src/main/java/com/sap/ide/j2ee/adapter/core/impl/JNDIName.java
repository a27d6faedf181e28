package com.sap.ide.j2ee.adapter.core.impl;

/**
 * A name of the naming environment (JNDI), as used in references and environment entries.
 */
public class JNDIName {

	private final String name;

	public JNDIName(String name) {
		this.name = name;
	}

	public boolean equals(Object o) {
		// Names compare by text; two null names are equal, and hashCode agrees with this.
		return o instanceof JNDIName && String.valueOf(name).equals(String.valueOf(((JNDIName) o).name));
	}

	public int hashCode() {
		return String.valueOf(name).hashCode();
	}

	public String toString() {
		return name;
	}
}
