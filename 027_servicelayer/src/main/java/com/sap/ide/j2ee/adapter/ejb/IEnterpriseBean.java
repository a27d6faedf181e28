package com.sap.ide.j2ee.adapter.ejb;
public interface IEnterpriseBean extends com.sap.ide.j2ee.adapter.core.IDeletable {

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef createEjbLocalRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.ejb.IEjbMethod createEjbMethod(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IEjbRef createEjbRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef createResourceEnvRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IResourceRef createResourceRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.ejb.ISecurityIdentity createSecurityIdentity(com.sap.ide.j2ee.servicelayer.creation.descriptors.SecurityIdentityDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);


  Object getAssociatedFiles();

  Object getEjbClass();

  String getEjbClassQualifiedName();

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef getEjbLocalRef(Object arg0);

  com.sap.ide.j2ee.adapter.ejb.IEjbMethod getEjbMethod(com.sap.ide.j2ee.adapter.core.impl.MethodSignature arg0);

  String getEjbName();

  com.sap.ide.j2ee.adapter.ejb.IEjbProject getEjbProject();

  com.sap.ide.j2ee.adapter.core.common.IEjbRef getEjbRef(Object arg0);

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry getEnvEntry(Object arg0);

  int getKind();

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef getResourceEnvRef(Object arg0);

  com.sap.ide.j2ee.adapter.core.common.IResourceRef getResourceRef(Object arg0);

  void setEjbClass(String arg0, Object arg1);
}
