package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor;

/**
 * Mutable security-role built through its setter; the name stays null until set.
 */
public class SecurityRoleDescriptor implements ISecurityRoleDescriptor {

	private String roleName;

	public String getRoleName() {
		return roleName;
	}

	/**
	 * Stored as given, with no check; null is accepted and clears the name.
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
