package com.sap.ide.j2ee.adapter.core.common.descriptor;

/**
 * Describes a security role to create.
 */
public interface ISecurityRoleDescriptor {

	/**
	 * Name of the role to create, as written into the descriptor.
	 */
	String getRoleName();
}
