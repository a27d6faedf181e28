package com.sap.ide.j2ee.adapter.web.impl;

import org.eclipse.core.resources.IFile;

import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.web.IWebApp;

/**
 * The web.xml of a web module, read and edited as a DOM.
 */
public class WebAppModel extends XmlDescriptor implements IWebApp {

	private final WebProjectNature module;

	public WebAppModel(IFile file, WebProjectNature module) {
		super(file, "web-app");
		this.module = module;
	}

	public void addWelcomeFile(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IContextParam createContextParam(com.sap.ide.j2ee.adapter.web.descriptor.IContextParamDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef createEjbLocalRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEjbRef createEjbRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEnvEntry createEnvEntry(com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage createErrorCodeErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorCodeErrorPageDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IExceptionErrorPage createExceptionErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorExceptionDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IFilterMapping createFilterMapping(com.sap.ide.j2ee.adapter.web.descriptor.IFilterMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IMimeMapping createMimeMapping(com.sap.ide.j2ee.adapter.web.descriptor.IMimeMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef createResourceEnvRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvDescr arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IResourceRef createResourceRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceDescr arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ISecurityConstraint createSecurityConstraint(com.sap.ide.j2ee.adapter.web.descriptor.ISecurityConstraintDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IJspServlet createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.JspCreationData arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ISourceServlet createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletCreationData arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServletMapping createServletMapping(com.sap.ide.j2ee.adapter.web.descriptor.IServletMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ITaglib createTaglib(com.sap.ide.j2ee.adapter.web.descriptor.ITaglibDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IContextParam getContextParam(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef getEjbLocalRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEjbRef getEjbRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IEnvEntry getEnvEntry(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage getErrorCodeErrorPage(int arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IExceptionErrorPage getExceptionErrorPage(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IFilter getFilter(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IFilterMapping[] getFilterMappings() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IFilter[] getFilters() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IListener getListener(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IListener getListener(org.eclipse.jdt.core.IType arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IFilterMapping getFilterMapping(int arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServletMapping getServletMapping(int arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IListener[] getListeners() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ILoginConfig getLoginConfig() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IMimeMapping getMimeMapping(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef getResourceEnvRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.IResourceRef getResourceRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ISecurityConstraint getSecurityConstraint(int arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ISecurityConstraint[] getSecurityConstraints() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.ISecurityRole getSecurityRole(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServlet getServlet(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServletMapping[] getServletMappings() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServlet[] getServlets() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IServlet[] getServlets(int arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.ITaglib getTaglib(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.web.IWebProject getWebProject() {
		throw new UnsupportedOperationException();
	}

	public String[] getWelcomeFiles() {
		throw new UnsupportedOperationException();
	}

	public void removeWelcomeFile(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public void setWelcomeFiles(String[] arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}
}
