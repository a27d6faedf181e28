package com.sap.ide.j2ee.adapter.ext.ear.descriptor;

/**
 * Describes a reference of an enterprise application to another application or library, as its
 * engine descriptor (application-j2ee-engine.xml) records it.
 */
public interface IReferenceDescriptor {

	/** The name of the referenced application or library. */
	String getReferenceTarget();

	/** "hard" or "weak". */
	String getReferenceType();

	/** The vendor of the target, or null. */
	String getProviderName();

	/** "application", "library", "service" or "interface". */
	String getTargetType();
}
