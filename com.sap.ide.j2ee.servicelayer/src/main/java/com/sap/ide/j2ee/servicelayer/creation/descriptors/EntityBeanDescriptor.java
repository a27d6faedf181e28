/*
 * Holds the mapping settings of one entity bean: its name, table name, read-only and
 * select-for-update flags, and arrays of field-map and finder descriptors. Everything except the
 * name starts null and is set through setters, which store values without checks.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IEntityBeanDescriptor;
import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IFieldMapDescriptor;
import com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor.IFinderDescriptorDescriptor;

public class EntityBeanDescriptor extends AccessibleEjbDescriptor implements IEntityBeanDescriptor {
	private String mEjbName;
	private String mTableName;
	/**
	 * Boolean wrappers, so null can mean not set; unboxing a null value throws
	 * NullPointerException.
	 */
	private Boolean mReadOnly;
	private Boolean mSelectForUpdate;
	private IFieldMapDescriptor[] mFieldMapDescriptors;
	private IFinderDescriptorDescriptor[] mFinderDescriptorDescriptors;

	/**
	 * Calls the base no-argument constructor and keeps the name in this class's own field, which
	 * the overridden getEjbName and setEjbName use.
	 */
	public EntityBeanDescriptor(String ejbName) {
		super();
		mEjbName = ejbName;
	}

	@Override
	public String getEjbName() {
		return mEjbName;
	}

	public String getTableName() {
		return mTableName;
	}

	public Boolean isReadOnly() {
		return mReadOnly;
	}

	public Boolean isSelectForUpdate() {
		return mSelectForUpdate;
	}

	public IFieldMapDescriptor[] getFieldMapDescriptors() {
		return mFieldMapDescriptors;
	}

	public IFinderDescriptorDescriptor[] getFinderDescriptorDescriptors() {
		return mFinderDescriptorDescriptors;
	}

	@Override
	public void setEjbName(String ejbName) {
		mEjbName = ejbName;
	}

	public void setFieldMapDescriptors(IFieldMapDescriptor[] fieldMapDescriptors) {
		mFieldMapDescriptors = fieldMapDescriptors;
	}

	public void setFinderDescriptorDescriptors(IFinderDescriptorDescriptor[] finderDescriptorDescriptors) {
		mFinderDescriptorDescriptors = finderDescriptorDescriptors;
	}

	public void setReadOnly(Boolean readOnly) {
		mReadOnly = readOnly;
	}

	public void setSelectForUpdate(Boolean selectForUpdate) {
		mSelectForUpdate = selectForUpdate;
	}

	public void setTableName(String tableName) {
		mTableName = tableName;
	}

}
