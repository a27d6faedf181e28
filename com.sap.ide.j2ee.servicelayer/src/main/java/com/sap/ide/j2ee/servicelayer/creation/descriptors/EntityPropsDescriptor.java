/*
 * Holds entity-bean properties: custom properties handed to BeanPropsDescriptor, plus an initial
 * cache size and an interval for unknown primary keys. Both are nullable Integers, where null
 * means not set.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.ICustomPropertyDescriptor;
import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IEntityPropsDescriptor;

public class EntityPropsDescriptor extends BeanPropsDescriptor implements IEntityPropsDescriptor {
	private Integer initialCacheSize = null;
	private Integer unknownPkInterval = null;

	public EntityPropsDescriptor(ICustomPropertyDescriptor[] customPropertyDescriptors, Integer initialCacheSize, Integer unknownPkInterval) {
		super(customPropertyDescriptors, 1);
		this.customPropertyDescriptors = customPropertyDescriptors;
		this.initialCacheSize = initialCacheSize;
		this.unknownPkInterval = unknownPkInterval;
	}

	/**
	 * Passes an empty array rather than null, with the same 1 the full constructor passes, and
	 * leaves both integers null.
	 */
	public EntityPropsDescriptor() {
		super(new ICustomPropertyDescriptor[] {}, 1);
	}

	public Integer getUnknownPkInterval() {
		return this.unknownPkInterval;
	}

	public Integer getInitialCacheSize() {
		return this.initialCacheSize;
	}

	public void setInitialCacheSize(Integer initialCacheSize) {
		this.initialCacheSize = initialCacheSize;
	}

	public void setUnknownPkInterval(Integer unknownPkInterval) {
		this.unknownPkInterval = unknownPkInterval;
	}

}
