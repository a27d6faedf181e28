/*
 * Wraps a run-as descriptor and an optional description; description stays null until
 * setDescription is called.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IRunAsDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISecurityIdentityDescriptor;

/**
 * @see ISecurityIdentityDescriptor
 */

public class SecurityIdentityDescriptor implements ISecurityIdentityDescriptor {
	
	private String description;
	private IRunAsDescriptor runAsDescriptor;

	public SecurityIdentityDescriptor(IRunAsDescriptor runAsDescriptor) {
		// The constructor stores the descriptor through setRunAsDescriptor, so a subclass
		// overriding that setter has its override run before the subclass's own fields are
		// initialized.
		setRunAsDescriptor(runAsDescriptor);
	}

	public String getDescription() {
		return description;
	}

	public IRunAsDescriptor getRunAsDescriptor() {
		return runAsDescriptor;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setRunAsDescriptor(IRunAsDescriptor runAsDescriptor) {
		this.runAsDescriptor = runAsDescriptor;
	}
}
