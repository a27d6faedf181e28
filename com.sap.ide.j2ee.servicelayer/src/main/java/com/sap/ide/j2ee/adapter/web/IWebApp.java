/*
 * Defines the editable deployment descriptor of a web module, with lookups, listings and creators
 * for servlets, filters, listeners, mappings, error pages, context parameters, tag libraries,
 * security entries, JNDI references and welcome files. Each create method takes a descriptor that
 * carries the new entry's values, together with a progress monitor, and may throw J2EEException.
 * Lookups take the key of an entry: a name, a JNDIName, an error code, an exception type, a URI or
 * a position index. getWebProject leads back to the owning project.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IWebApp extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {

  /**
   * In WebAppModel, the file is appended to the first welcome-file-list, and that list is created
   * when none exists; duplicates are not checked.
   */
  void addWelcomeFile(String welcomeFile, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;



  /**
   * The new context parameter takes both its name and its value from the descriptor.
   */
  com.sap.ide.j2ee.adapter.web.IContextParam createContextParam(com.sap.ide.j2ee.adapter.web.descriptor.IContextParamDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef createEjbLocalRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IEjbRef createEjbRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry createEnvEntry(com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage createErrorCodeErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorCodeErrorPageDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.IExceptionErrorPage createExceptionErrorPage(com.sap.ide.j2ee.servicelayer.creation.descriptors.ErrorExceptionDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.IFilterMapping createFilterMapping(com.sap.ide.j2ee.adapter.web.descriptor.IFilterMappingDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.IMimeMapping createMimeMapping(com.sap.ide.j2ee.adapter.web.descriptor.IMimeMappingDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef createResourceEnvRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvDescr descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.IResourceRef createResourceRef(com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceDescr descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.ISecurityConstraint createSecurityConstraint(com.sap.ide.j2ee.adapter.web.descriptor.ISecurityConstraintDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.core.common.ISecurityRole createSecurityRole(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  /**
   * The overload is chosen by the argument type: JSP creation data yields a servlet with a
   * jsp-file child, which WebAppModel reports as kind 1.
   */
  com.sap.ide.j2ee.adapter.web.IJspServlet createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.JspCreationData creationData, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  /**
   * Class creation data yields a class-backed servlet. In WebAppModel the Java class is also
   * written, unless the type descriptor uses an existing type.
   */
  com.sap.ide.j2ee.adapter.web.ISourceServlet createServlet(com.sap.ide.j2ee.servicelayer.creation.descriptors.ServletCreationData creationData, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.IServletMapping createServletMapping(com.sap.ide.j2ee.adapter.web.descriptor.IServletMappingDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.web.ITaglib createTaglib(com.sap.ide.j2ee.adapter.web.descriptor.ITaglibDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  /**
   * Keyed lookups return null when no entry matches. In WebAppModel they also return null when the
   * descriptor cannot be read.
   */
  com.sap.ide.j2ee.adapter.web.IContextParam getContextParam(String paramName);

  /**
   * Reference lookups take a JNDIName, and WebAppModel hands them to a new JndiEntries.
   */
  com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef getEjbLocalRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  com.sap.ide.j2ee.adapter.core.common.IEjbRef getEjbRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  com.sap.ide.j2ee.adapter.core.common.IEnvEntry getEnvEntry(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  /**
   * WebAppModel matches the code as decimal text, so 404 is looked up as "404".
   */
  com.sap.ide.j2ee.adapter.web.IErrorCodeErrorPage getErrorCodeErrorPage(int errorCode);

  com.sap.ide.j2ee.adapter.web.IExceptionErrorPage getExceptionErrorPage(String exceptionType);

  com.sap.ide.j2ee.adapter.web.IFilter getFilter(String filterName);

  com.sap.ide.j2ee.adapter.web.IFilterMapping[] getFilterMappings();

  com.sap.ide.j2ee.adapter.web.IFilter[] getFilters();

  /**
   * Finds a listener by its listener-class text, because listeners carry no name element.
   */
  com.sap.ide.j2ee.adapter.web.IListener getListener(String className);

  /**
   * Performs the same lookup, keyed by the type's fully qualified name.
   */
  com.sap.ide.j2ee.adapter.web.IListener getListener(org.eclipse.jdt.core.IType type);

  /**
   * Indexes into the order that getFilterMappings returns. In WebAppModel an index outside 0 to
   * length minus one throws ArrayIndexOutOfBoundsException.
   */
  com.sap.ide.j2ee.adapter.web.IFilterMapping getFilterMapping(int index);

  /**
   * Uses the same indexing as getFilterMapping, applied to getServletMappings.
   */
  com.sap.ide.j2ee.adapter.web.IServletMapping getServletMapping(int index);

  com.sap.ide.j2ee.adapter.web.IListener[] getListeners();

  /**
   * In WebAppModel this is the first login-config entry, or null when there is none.
   */
  com.sap.ide.j2ee.adapter.web.ILoginConfig getLoginConfig();

  com.sap.ide.j2ee.adapter.web.IMimeMapping getMimeMapping(String extension);

  com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef getResourceEnvRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  com.sap.ide.j2ee.adapter.core.common.IResourceRef getResourceRef(com.sap.ide.j2ee.adapter.core.impl.JNDIName jndiName);

  /**
   * Uses the same indexing and bounds as getFilterMapping, applied to getSecurityConstraints.
   */
  com.sap.ide.j2ee.adapter.web.ISecurityConstraint getSecurityConstraint(int index);

  com.sap.ide.j2ee.adapter.web.ISecurityConstraint[] getSecurityConstraints();

  com.sap.ide.j2ee.adapter.core.common.ISecurityRole getSecurityRole(String roleName);

  com.sap.ide.j2ee.adapter.web.IServlet getServlet(String servletName);

  com.sap.ide.j2ee.adapter.web.IServletMapping[] getServletMappings();

  com.sap.ide.j2ee.adapter.web.IServlet[] getServlets();

  /**
   * Filters getServlets by getKind. WebAppModel uses 0 for class-backed servlets and 1 for
   * JSP-backed ones, so any other value gives an empty array.
   */
  com.sap.ide.j2ee.adapter.web.IServlet[] getServlets(int kind);

  /**
   * WebAppModel searches both top-level and jsp-config tag libraries, and a null uri never
   * matches.
   */
  com.sap.ide.j2ee.adapter.web.ITaglib getTaglib(String uri);

  com.sap.ide.j2ee.adapter.web.IWebProject getWebProject();

  /**
   * Returns the welcome files in document order, across all lists; WebAppModel trims surrounding
   * whitespace from each.
   */
  String[] getWelcomeFiles();


  /**
   * In WebAppModel, every welcome-file whose trimmed text equals the argument is removed. When
   * nothing matches, the descriptor is not marked changed.
   */
  void removeWelcomeFile(String welcomeFile, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  /**
   * In WebAppModel, all welcome-file lists are replaced by a single list holding the given files
   * in order. A null or empty array leaves no list at all.
   */
  void setWelcomeFiles(String[] welcomeFiles, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;




}
