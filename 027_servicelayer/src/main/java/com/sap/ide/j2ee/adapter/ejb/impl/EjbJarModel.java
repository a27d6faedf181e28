package com.sap.ide.j2ee.adapter.ejb.impl;

import org.eclipse.core.resources.IFile;

import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;

/**
 * The ejb-jar.xml of an EJB module, read and edited as a DOM.
 */
public class EjbJarModel extends XmlDescriptor implements IEjbJar {

	private final EjbProjectNature module;

	public EjbJarModel(IFile file, EjbProjectNature module) {
		super(file, "ejb-jar");
		this.module = module;
	}

	public com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean getEnterpriseBean(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean[] getEnterpriseBeans() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.ejb.IRelationships getRelationships() {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.ISecurityRole getSecurityRole(String arg0) {
		throw new UnsupportedOperationException();
	}

	public com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException {
		throw new UnsupportedOperationException();
	}
}
