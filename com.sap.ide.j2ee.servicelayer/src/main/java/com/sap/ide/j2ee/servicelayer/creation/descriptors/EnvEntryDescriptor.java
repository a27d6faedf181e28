/*
 * Plain data holder for an env-entry: a JNDI name plus type and value strings, each set and read
 * on its own with no checks.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;

/**
 * Mutable env-entry built through setters: name, type and value stay null until set.
 */
public class EnvEntryDescriptor implements IEnvEntryDescriptor {

	/**
	 * Only the name is typed; type and value stay raw strings, so they are never checked against
	 * each other.
	 */
	private JNDIName envEntryName;
	private String envEntryType;
	private String envEntryValue;

	public JNDIName getEnvEntryName() {
		return envEntryName;
	}

	public String getEnvEntryType() {
		return envEntryType;
	}

	public String getEnvEntryValue() {
		return envEntryValue;
	}

	public void setEnvEntryName(JNDIName envEntryName) {
		this.envEntryName = envEntryName;
	}

	public void setEnvEntryType(String envEntryType) {
		this.envEntryType = envEntryType;
	}

	public void setEnvEntryValue(String envEntryValue) {
		this.envEntryValue = envEntryValue;
	}
}
