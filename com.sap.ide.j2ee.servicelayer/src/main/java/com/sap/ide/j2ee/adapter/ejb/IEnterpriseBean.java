/*
 * A deletable enterprise bean in an ejb-jar. Creators build environment entries, EJB and resource
 * references, methods and a security identity from descriptors. Getters find these by JNDI name or
 * by method signature. The bean's name, class, project, kind and related source files can also be
 * read. Every creator takes a progress monitor and may throw J2EEException.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IEnterpriseBean extends com.sap.ide.j2ee.adapter.core.IDeletable {

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef createEjbLocalRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.IEjbMethod createEjbMethod(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IEjbRef createEjbRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef createResourceEnvRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IResourceRef createResourceRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.ISecurityIdentity createSecurityIdentity(com.sap.ide.j2ee.servicelayer.creation.descriptors.SecurityIdentityDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;


  /**
   * A raw list of workspace resources: the bean class file and the files of its client view
   * interfaces that can be found.
   */
  java.util.List getAssociatedFiles();

  /**
   * Resolved from the qualified name below; null when no type of that name is found.
   */
  org.eclipse.jdt.core.IType getEjbClass();

  String getEjbClassQualifiedName();

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef getEjbLocalRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  /**
   * Null when the bean class has no method matching the signature.
   */
  com.sap.ide.j2ee.adapter.ejb.IEjbMethod getEjbMethod(com.sap.ide.j2ee.adapter.core.impl.MethodSignature signature);

  String getEjbName();

  com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject();

  com.sap.ide.j2ee.adapter.core.common.IEjbRef getEjbRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry getEnvEntry(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  /**
   * A single bit value that the implementation derives from the bean element's name.
   */
  int getKind();

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef getResourceEnvRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  com.sap.ide.j2ee.adapter.core.common.IResourceRef getResourceRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  /**
   * Changes only the class name in the descriptor; the Java type is neither created nor renamed.
   */
  void setEjbClass(String className, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry createEnvEntry(com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
