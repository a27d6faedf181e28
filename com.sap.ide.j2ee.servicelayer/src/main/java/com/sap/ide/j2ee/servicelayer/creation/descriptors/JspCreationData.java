/*
 * Describes a servlet backed by a JSP, storing only the servlet name and the JSP file, both
 * through setters; everything else the IJspServletDescriptor interface asks for is answered with
 * null or a constant.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IRunAsDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleRefDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IInitParamDescriptor;
import com.sap.ide.j2ee.adapter.web.descriptor.IJspServletDescriptor;

import org.eclipse.core.resources.IFile;

public class JspCreationData implements IJspServletDescriptor {

	/**
	 * Both fields start as null and are assigned only by setServletName and setJspFile.
	 */
	private String servletName;	
	private String jspFile;
		
	public String getServletName() {
		return servletName;
	}
	
	/**
	 * Init params, display name, description, load-on-startup, icons, run-as and role refs are
	 * always null here, so readers must treat each as absent.
	 */
	public IInitParamDescriptor[] getInitParamDescriptors() {
		return null;
	}
	
	public String getDisplayName() {
		return null;	
	}
	public String getDescription() {
		return null;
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
	public IRunAsDescriptor getRunAsDescriptor() {
		return null;
	}
	public ISecurityRoleRefDescriptor[] getSecurityRoleRefDescriptors() {
		return null;
	}
	/**
	 * Returns the constant 1 whatever has been set.
	 */
	public int getKind() {
		return 1;
	}
	
	
	public void setServletName(String name) {
		this.servletName = name;
	}
	
	public String getJspFile() {
		return jspFile;
	}
	
	public void setJspFile(String jspFile) {
		this.jspFile = jspFile;
	}
	
	public void setLoadOnStartup(Integer loadOnStartup) {
	}
	
	public void setRunAsDescriptor(IRunAsDescriptor runAsDescriptor) {
	}
	
	public void setSecurityRoleRefDescriptors(ISecurityRoleRefDescriptor[] securityRoleRefDescriptors){
	}
	
	public void setInitParamDescriptors(IInitParamDescriptor[] initParamDescriptors) {
	}
}
