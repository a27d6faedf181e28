package com.sap.ide.j2ee.adapter.core.common.descriptor;

import com.sap.ide.j2ee.adapter.core.impl.JNDIName;

/**
 * Describes an env-entry to create: name, type and value.
 */
public interface IEnvEntryDescriptor {

	JNDIName getEnvEntryName();

	String getEnvEntryType();

	/**
	 * Value as text; a null value leaves the env-entry-value element out.
	 */
	String getEnvEntryValue();
}
