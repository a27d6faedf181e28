/*
 * Describes a servlet filter to be created: its name, display name, description and the creation
 * descriptor of the filter class, all null until their setters run. It reports kind 4, and its
 * icon getters return null.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IFilterDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IInitParamDescriptor;

import org.eclipse.core.resources.IFile;

public class FilterData implements IFilterDescriptor {
	private String filterName;
	private String filterDisplayName;
	private ITypeCreationDescriptor classCreationDescriptor;
	private String description;

	public FilterData() {
		super();
	}

	/**
	 * Returns the name as stored, with no check here for empty or duplicate names.
	 */
	public String getFilterName() {
		return filterName;
	}

	public String getDisplayName() {
		return filterDisplayName;
	}

	public String getDescription() {
		return description;
	}

	public ITypeCreationDescriptor getFilterClassCreationDescriptor() {
		return classCreationDescriptor;
	}

	public IFile getSmallIcon() {
		return null;
	}

	public IFile getLargeIcon() {
		return null;
	}

	public int getKind() {
		return 4;
	}

	public IInitParamDescriptor[] getInitParamDescriptors() {
		return null;
	}

	public void setInitParamDescriptors(IInitParamDescriptor[] params) {
		return;
	}

	/**
	 * The setter's name differs from the field it writes, classCreationDescriptor, which
	 * getFilterClassCreationDescriptor returns.
	 */
	public void setFilterClassCreationDescriptor(ITypeCreationDescriptor filterClassCreationDescriptor) {
		classCreationDescriptor = filterClassCreationDescriptor;
	}

	public void setDescription(String _description) {
		description = _description;

	}

	/**
	 * Writes filterDisplayName, the field getDisplayName returns.
	 */
	public void setDisplayName(String _displayName) {
		filterDisplayName = _displayName;

	}

	public void setFilterName(String _filterName) {
		filterName = _filterName;

	}

}
