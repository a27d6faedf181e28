/*
 * Holds entity-bean deployment data: persistence type, reentrancy, CMP version, abstract schema
 * name, CMP fields, queries and the primary key descriptor. The constructor passes the bean name
 * and 1 to AccessibleEjbDescriptor. Every other value is set afterwards through setters, which
 * store what they receive without checks.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IQueryDescriptor;

public class EntityEjbDescriptor extends AccessibleEjbDescriptor implements IEntityIntfPageEjbDescriptor {
	/**
	 * Defaults to the string Container, and stays that way unless setPersistenceType stores
	 * another value.
	 */
	private String persistenceType = "Container";
	/**
	 * Held as a string rather than a boolean, defaulting to False; nothing limits it to True or
	 * False.
	 */
	private String reentrant = "False";
	/**
	 * Stays null until setCmpVersion is called, unlike the two defaulted fields above.
	 */
	private String cmpVersion;
	private String abstractSchemaName;
	private ICmpFieldDescriptor[] cmpFieldDescriptors;
	private IQueryDescriptor[] queryDescriptors;
	private IPrimaryKeyDescriptor primaryKeyDescriptor;

	public EntityEjbDescriptor(String ejbName) {
		super(ejbName, 1);
	}

	public String getAbstractSchemaName() {
		return abstractSchemaName;
	}

	public void setAbstractSchemaName(String abstractSchemaName) {
		this.abstractSchemaName = abstractSchemaName;
	}

	public ICmpFieldDescriptor[] getCmpFieldDescriptors() {
		return cmpFieldDescriptors;
	}

	public void setCmpFieldDescriptors(ICmpFieldDescriptor[] cmpFieldDescriptors) {
		this.cmpFieldDescriptors = cmpFieldDescriptors;
	}

	public String getCmpVersion() {
		return cmpVersion;
	}

	public void setCmpVersion(String cmpVersion) {
		this.cmpVersion = cmpVersion;
	}

	public String getPersistenceType() {
		return persistenceType;
	}

	public void setPersistenceType(String persistenceType) {
		this.persistenceType = persistenceType;
	}

	public IPrimaryKeyDescriptor getPrimaryKeyDescriptor() {
		return primaryKeyDescriptor;
	}

	public void setPrimaryKeyDescriptor(IPrimaryKeyDescriptor primaryKeyDescriptor) {
		this.primaryKeyDescriptor = primaryKeyDescriptor;
	}

	public IQueryDescriptor[] getQueryDescriptors() {
		return queryDescriptors;
	}

	public void setQueryDescriptors(IQueryDescriptor[] queryDescriptors) {
		this.queryDescriptors = queryDescriptors;
	}

	public String getReentrant() {
		return reentrant;
	}

	public void setReentrant(String reentrant) {
		this.reentrant = reentrant;
	}
}
