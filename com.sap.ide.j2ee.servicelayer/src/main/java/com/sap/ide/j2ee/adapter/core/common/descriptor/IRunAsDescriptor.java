package com.sap.ide.j2ee.adapter.core.common.descriptor;
/**
 * Describes a run-as setting; only its role name is exposed.
 */
public interface IRunAsDescriptor {

	/** The security role the bean runs as. */
	String getRoleName();
}
