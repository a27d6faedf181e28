/*
 * Describes a relationship between two entity beans as a name plus two role descriptors, one for
 * each side. The constructor sets the name and both roles, and the description stays null until
 * setDescription is called. The roles keep the order they were given in: the first role argument
 * is what getEjbRelationshipRoleDescriptor1 returns unless a setter replaces it.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbRelationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbRelationshipRoleDescriptor;

public class EjbRelationDescriptor implements IEjbRelationDescriptor {
	private String description;
	private String ejbRelationName;
	/**
	 * Each role is held by reference, so later changes to the role object show up here as well.
	 */
	private IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor1;
	private IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor2;

	/**
	 * Stores the arguments without checks, so a null name or role passes through to the getters
	 * unchanged.
	 */
	public EjbRelationDescriptor(String ejbRelationName, IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor1, IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor2) {
		super();
		this.ejbRelationName = ejbRelationName;
		this.ejbRelationshipRoleDescriptor1 = ejbRelationshipRoleDescriptor1;
		this.ejbRelationshipRoleDescriptor2 = ejbRelationshipRoleDescriptor2;
	}

	public String getDescription() {
		return description;
	}

	public String getEjbRelationName() {
		return ejbRelationName;
	}

	public IEjbRelationshipRoleDescriptor getEjbRelationshipRoleDescriptor1() {
		return ejbRelationshipRoleDescriptor1;
	}

	public IEjbRelationshipRoleDescriptor getEjbRelationshipRoleDescriptor2() {
		return ejbRelationshipRoleDescriptor2;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEjbRelationName(String ejbRelationName) {
		this.ejbRelationName = ejbRelationName;
	}

	public void setEjbRelationshipRoleDescriptor1(IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor1) {
		this.ejbRelationshipRoleDescriptor1 = ejbRelationshipRoleDescriptor1;
	}

	public void setEjbRelationshipRoleDescriptor2(IEjbRelationshipRoleDescriptor ejbRelationshipRoleDescriptor2) {
		this.ejbRelationshipRoleDescriptor2 = ejbRelationshipRoleDescriptor2;
	}

}
