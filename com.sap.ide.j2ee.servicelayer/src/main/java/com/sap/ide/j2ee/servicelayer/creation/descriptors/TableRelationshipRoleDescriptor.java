/*
 * Describes one side of a table relationship: the bean name, its relationship field, a key type
 * string and the foreign key column descriptors. Each is filled through a setter and returned by
 * the matching getter.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IFkColumnDescriptor;
import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.ITableRelationshipRoleDescriptor;

public class TableRelationshipRoleDescriptor implements ITableRelationshipRoleDescriptor {

	private String ejbName;
	private String cmrField;
	private String keyType;
	/**
	 * Null until setFkColumnDescriptors is called; the array is stored by reference, so edits to
	 * the caller's array after the call are seen through getFkColumnDescriptors.
	 */
	private IFkColumnDescriptor[] fkColumnDescriptors;
	
	public void setCmrField(String cmrField) {
		this.cmrField = cmrField;
	}

	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}
	
	public void setFkColumnDescriptors(IFkColumnDescriptor[] fkColumnDescriptors) {
		this.fkColumnDescriptors = fkColumnDescriptors;
	}
	
	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}
	
	public String getEjbName() {
		return ejbName;
	}

	public String getCmrField() {
		return cmrField;
	}
	
	public String getKeyType() {
		return keyType;
	}
	
	public IFkColumnDescriptor[] getFkColumnDescriptors() {
		return fkColumnDescriptors;
	}
}
