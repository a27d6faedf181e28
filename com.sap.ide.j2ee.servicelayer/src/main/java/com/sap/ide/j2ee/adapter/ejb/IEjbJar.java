/*
 * The ejb-jar deployment descriptor of an EJB project. It creates entity, message-driven and
 * session beans from their descriptors, finds a bean by name or lists all of them, and reaches the
 * bean relationships and the security roles. Every creating call takes a progress monitor and may
 * throw J2EEException.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbJar extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {


  /**
   * The three overloads choose the kind of bean by the static type of the descriptor passed.
   */
  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean createEnterpriseBean(com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject();

  /**
   * Looks a bean up by its ejb-name.
   */
  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean getEnterpriseBean(String ejbName);

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean[] getEnterpriseBeans();

  com.sap.ide.j2ee.adapter.ejb.IRelationships getRelationships();

  com.sap.ide.j2ee.adapter.core.common.ISecurityRole getSecurityRole(String roleName);





  /**
   * Adds a security role built from the descriptor.
   */
  com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
