package com.sap.ide.j2ee.adapter.web;
public interface IWebApp extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {

  void addWelcomeFile(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1);



  com.sap.ide.j2ee.adapter.web.IContextParam createContextParam(com.sap.ide.j2ee.adapter.web.descriptor.IContextParamDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef createEjbLocalRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IEjbRef createEjbRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry createEnvEntry(com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object createErrorCodeErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorCodeErrorPageDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object createExceptionErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorExceptionDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.web.IFilterMapping createFilterMapping(com.sap.ide.j2ee.adapter.web.descriptor.IFilterMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.web.IMimeMapping createMimeMapping(com.sap.ide.j2ee.adapter.web.descriptor.IMimeMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef createResourceEnvRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvDescr arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.IResourceRef createResourceRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceDescr arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.web.ISecurityConstraint createSecurityConstraint(com.sap.ide.j2ee.adapter.web.descriptor.ISecurityConstraintDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.JspCreationData arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletCreationData arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.web.IServletMapping createServletMapping(com.sap.ide.j2ee.adapter.web.descriptor.IServletMappingDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  com.sap.ide.j2ee.adapter.web.ITaglib createTaglib(com.sap.ide.j2ee.adapter.web.descriptor.ITaglibDescriptor arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object getContextParam(Object arg0);

  Object getEjbLocalRef(Object arg0);

  Object getEjbRef(Object arg0);

  Object getEnvEntry(Object arg0);

  Object getErrorCodeErrorPage(Object arg0);

  Object getExceptionErrorPage(Object arg0);

  com.sap.ide.j2ee.adapter.web.IFilter getFilter(Object arg0);

  Object getFilterMappings();

  com.sap.ide.j2ee.adapter.web.IFilter[] getFilters();

  com.sap.ide.j2ee.adapter.web.IListener getListener(Object arg0);

  com.sap.ide.j2ee.adapter.web.IListener[] getListeners();

  com.sap.ide.j2ee.adapter.web.ILoginConfig getLoginConfig();

  Object getMimeMapping(Object arg0);

  Object getResourceEnvRef(Object arg0);

  Object getResourceRef(Object arg0);

  Object getSecurityConstraint(int arg0);

  com.sap.ide.j2ee.adapter.web.ISecurityConstraint getSecurityConstraints();

  Object getSecurityRole(Object arg0);

  Object getServlet(Object arg0);

  Object getServletMappings();

  com.sap.ide.j2ee.adapter.web.IServlet[] getServlets();

  Object getServlets(int arg0);

  Object getTaglib(Object arg0);

  com.sap.ide.j2ee.adapter.web.IWebProject getWebProject();

  String[] getWelcomeFiles();


  void removeWelcomeFile(String arg0, Object arg1);

  void setWelcomeFiles(Object arg0, org.eclipse.core.runtime.IProgressMonitor arg1);




}
