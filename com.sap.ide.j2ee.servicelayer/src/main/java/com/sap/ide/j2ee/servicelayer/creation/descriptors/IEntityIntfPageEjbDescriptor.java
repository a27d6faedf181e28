/*
 * Extends the bean descriptor with entity data: persistence type, reentrance, CMP version,
 * abstract schema name, CMP fields, queries and primary key, each with a getter and a matching
 * setter.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEntityDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IQueryDescriptor;

public interface IEntityIntfPageEjbDescriptor extends IIntfPageEjbDescriptor, IEntityDescriptor {

	public String getPersistenceType();
	public String getReentrant();
	public String getCmpVersion();
	public String getAbstractSchemaName();
	public ICmpFieldDescriptor[] getCmpFieldDescriptors();
	public IQueryDescriptor[] getQueryDescriptors();
	public IPrimaryKeyDescriptor getPrimaryKeyDescriptor();
	/**
	 * Setters replace whole values; field and query descriptors go in and come out as arrays, and
	 * reentrance is a String rather than a boolean.
	 */
	public void setAbstractSchemaName(String abstractSchemaName);
	public void setCmpFieldDescriptors(ICmpFieldDescriptor[] fieldDescs);
	public void setCmpVersion(String version);
	public void setPersistenceType(String persistenceType);
	public void setPrimaryKeyDescriptor(IPrimaryKeyDescriptor desc);
	public void setQueryDescriptors(IQueryDescriptor[] descs);
	public void setReentrant(String isReentrant);

}
