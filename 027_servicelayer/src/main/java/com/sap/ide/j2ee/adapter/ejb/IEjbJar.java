package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbJar extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {


  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject();

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean getEnterpriseBean(String arg0);

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean[] getEnterpriseBeans();

  com.sap.ide.j2ee.adapter.ejb.IRelationships getRelationships();

  com.sap.ide.j2ee.adapter.core.common.ISecurityRole getSecurityRole(String arg0);





  com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
