/*
 * Implements the servlet descriptor interface while holding only a servlet name, a class creation
 * descriptor and an array of method descriptors. Callers fill these three through setters, and
 * getDisplayName reuses the servlet name. Every other getter returns null or a constant, and every
 * other setter discards its argument.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IRunAsDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleRefDescriptor;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IInitParamDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IServletMethodDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.ISourceServletDescriptor;

import org.eclipse.core.resources.IFile;

/**
 * This is a generic servlet descriptor used during servlet creation.
 */
 
public class ServletCreationData implements ISourceServletDescriptor {
	
	private String servletName;
	private ITypeCreationDescriptor servletClassCreationDescriptor;
	private IServletMethodDescriptor[] servletMethodDescr;
	
	public String getServletName() {
		return servletName;
	}

	/**
	 * Returns the servlet name, so the display name is null until setServletName is called and
	 * changes whenever it does.
	 */
	public String getDisplayName() {
		return servletName;
	}

	public String getDescription() {
		return null;
	}

	/**
	 * The argument is dropped, so getLoadOnStartup keeps returning null; the run-as, security role
	 * reference and init parameter setters behave the same way.
	 */
	public void setLoadOnStartup(Integer loadOnStartup) {
	}

	public Integer getLoadOnStartup() {
		return null;
	}

	public IFile getSmallIcon() {
		return null;
	}

	public IFile getLargeIcon() {
		return null;
	}

	public void setRunAsDescriptor(IRunAsDescriptor runAsDescriptor) {
	}

	public IRunAsDescriptor getRunAsDescriptor() {
		return null;
	}

	public void setSecurityRoleRefDescriptors(
		ISecurityRoleRefDescriptor[] securityRoleRefDescriptors) {
	}

	public ISecurityRoleRefDescriptor[] getSecurityRoleRefDescriptors() {
		return null;
	}
	
	/**
	 * Returns the fixed value 2 regardless of state.
	 */
	public int getKind() {
		return 2;	
	}
	
	public void setInitParamDescriptors(IInitParamDescriptor[] initParamDescriptors) {
	}
	
	public IInitParamDescriptor[] getInitParamDescriptors() {
		return null;	
	}

	public void setServletName(String servletName) {
		this.servletName = servletName;
	}

	public ITypeCreationDescriptor getServletClassCreationDescriptor() {
		return servletClassCreationDescriptor;
	}

	public void setServletClassCreationDescriptor(
		ITypeCreationDescriptor servletClassCreationDescriptor) {
		this.servletClassCreationDescriptor = servletClassCreationDescriptor;
	}

	public IServletMethodDescriptor[] getServletMethodDescriptors() {
		return servletMethodDescr;
	}
	
	public void setServletMethodDescriptors(IServletMethodDescriptor[] servletMethodDescr) {
		this.servletMethodDescr = servletMethodDescr;
	}

}
