/*
 * Describes one side of a relationship between entity beans: role name, the source the role starts
 * from, the CMR field that navigates it, multiplicity and the cascade-delete choice. The
 * constructor fills every one of these, so an instance is complete once built, and getDescription
 * returns null.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbRelationshipRoleDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRelationshipRoleSourceDescriptor;

public class EjbRelationshipRoleDescriptor implements IEjbRelationshipRoleDescriptor {
	private String description;
	private String roleName;
	/**
	 * Kept as the raw string passed in; nothing limits it to particular multiplicity values.
	 */
	private String multiplicity;
	/**
	 * A Boolean rather than a boolean, so null is a third value meaning no choice; callers must
	 * check for null before unboxing.
	 */
	private Boolean cascadeDelete;
	private IRelationshipRoleSourceDescriptor relationshipRoleSourceDescriptor;
	private ICmrFieldDescriptor cmrFieldDescriptor;

	/**
	 * The argument order differs from the field order: role name, source, CMR field, then
	 * multiplicity and the cascade flag.
	 */
	public EjbRelationshipRoleDescriptor(String roleName, IRelationshipRoleSourceDescriptor relationshipRoleSourceDescriptor, ICmrFieldDescriptor cmrFieldDescriptor, String multiplicity,
			Boolean cascadeDelete) {
		super();
		this.roleName = roleName;
		this.relationshipRoleSourceDescriptor = relationshipRoleSourceDescriptor;
		this.cmrFieldDescriptor = cmrFieldDescriptor;
		this.multiplicity = multiplicity;
		this.cascadeDelete = cascadeDelete;
	}

	public String getDescription() {
		return description;
	}

	public String getEjbRelationshipRoleName() {
		return roleName;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public Boolean isCascadeDelete() {
		return cascadeDelete;
	}

	public IRelationshipRoleSourceDescriptor getRelationshipRoleSourceDescriptor() {
		return relationshipRoleSourceDescriptor;
	}

	public ICmrFieldDescriptor getCmrFieldDescriptor() {
		return cmrFieldDescriptor;
	}

	public void setDescription(String description) {
		throw new RuntimeException("Not implemented yet");
		
	}

	public void setEjbRelationshipRoleName(String ejbRelationshipRoleName) {
		throw new RuntimeException("Not implemented yet");
		
	}

	public void setMultiplicity(String multiplicity) {
		throw new RuntimeException("Not implemented yet");
		
	}

	public void setCascadeDelete(Boolean cascadeDelete) {
		throw new RuntimeException("Not implemented yet");
		
	}

	public void setRelationshipRoleSourceDescriptor(IRelationshipRoleSourceDescriptor relationshipRoleSourceDescriptor) {
		throw new RuntimeException("Not implemented yet");
		
	}

	public void setCmrFieldDescriptor(ICmrFieldDescriptor cmrFieldDescriptor) {
		throw new RuntimeException("Not implemented yet");
		
	}

}
