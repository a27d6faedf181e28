/*
 * Maps one role name to an array of server role names.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.core.common.descriptor.ISecurityRoleMapDescriptor;

/**
 * @see ISecurityRoleMapDescriptor
 */

public class SecurityRoleMapDescriptor implements ISecurityRoleMapDescriptor {

	private String roleName;
	/**
	 * Null until setServerRoleNames is called; the array reference is kept, not copied, so later
	 * changes to the caller's array show through getServerRoleNames.
	 */
	private String[] serverRoleNames;

	public SecurityRoleMapDescriptor(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleName() {
		return roleName;
	}

	public String[] getServerRoleNames() {
		return serverRoleNames;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public void setServerRoleNames(String[] serverRoleNames) {
		this.serverRoleNames = serverRoleNames;
	}
}
