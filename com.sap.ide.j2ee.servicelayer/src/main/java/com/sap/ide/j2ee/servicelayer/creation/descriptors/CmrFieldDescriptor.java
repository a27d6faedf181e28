/*
 * Describes a relationship field by name and type strings plus an optional description. The only
 * constructor supplies name and type together, and each can be replaced through its setter; the
 * description starts null and is filled only by setDescription.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor;

public class CmrFieldDescriptor implements ICmrFieldDescriptor {

	private String description;
	private String cmrFieldName;
	/**
	 * The type is held as a plain string and is not resolved or checked against any class here.
	 */
	private String cmrFieldType;

	/**
	 * No null checks are done; either argument may be null and is returned unchanged by its
	 * getter.
	 */
	public CmrFieldDescriptor(String cmrFieldName, String cmrFieldType) {
		super();
		this.cmrFieldName = cmrFieldName;
		this.cmrFieldType = cmrFieldType;
	}

	/* 
	 *  (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor#getCmrFieldName()
	 */
	public String getCmrFieldName() {
		return cmrFieldName;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor#getCmrFieldType()
	 */
	public String getCmrFieldType() {
		return cmrFieldType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor#setCmrFieldName(java.lang.String)
	 */
	public void setCmrFieldName(String cmrFieldName0) {
		cmrFieldName = cmrFieldName0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.ICmrFieldDescriptor#setCmrFieldType(java.lang.String)
	 */
	public void setCmrFieldType(String cmrFieldType0) {
		cmrFieldType = cmrFieldType0;
	}

	public void setDescription(String description) {
		this.description = description;

	}

}
