/*
 * Joins two table relationship roles and an optional help table name into one relation. All three
 * values are set separately after construction and read back unchanged.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.ITableRelationDescriptor;
import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.ITableRelationshipRoleDescriptor;

public class TableRelationDescriptor implements ITableRelationDescriptor {
	
	private String helpTable;
	/**
	 * The two role slots are independent and start as null. No check links them or requires both,
	 * so a getter returns null if its setter was skipped.
	 */
	private ITableRelationshipRoleDescriptor roleDescriptor1;
	private ITableRelationshipRoleDescriptor roleDescriptor2;
	
	public void setHelpTable(String helpTable) {
		this.helpTable = helpTable;
	}
	
	public void setTableRelationshipRoleDescriptor1(ITableRelationshipRoleDescriptor roleDescriptor1) {
		this.roleDescriptor1 = roleDescriptor1;
	}

	public void setTableRelationshipRoleDescriptor2(ITableRelationshipRoleDescriptor roleDescriptor2) {
		this.roleDescriptor2 = roleDescriptor2;
	}	

	public String getHelpTable() {
		return helpTable;
	}
	
	public ITableRelationshipRoleDescriptor getTableRelationshipRoleDescriptor1() {
		return roleDescriptor1;
	}
	
	public ITableRelationshipRoleDescriptor getTableRelationshipRoleDescriptor2() {
		return roleDescriptor2;
	}
}
