/*
 * A deletable filter mapping whose filter name, servlet name and URL pattern can each be rewritten
 * under a progress monitor; every setter may fail with J2EEException.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IFilterMapping extends com.sap.ide.j2ee.adapter.core.IDeletable {

  void setFilterName(String filterName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setServletName(String servletName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setUrlPattern(String urlPattern, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
