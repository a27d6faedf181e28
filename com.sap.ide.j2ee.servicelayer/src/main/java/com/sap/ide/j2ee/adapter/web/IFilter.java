/*
 * A deletable filter entry that exposes its name and class; the class can be replaced under a
 * progress monitor.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IFilter extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getFilterClassQualifiedName();

  String getFilterName();

  void setFilterClass(String className, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
