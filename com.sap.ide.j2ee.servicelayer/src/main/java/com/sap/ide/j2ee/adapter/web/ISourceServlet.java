/*
 * A deletable servlet backed by a Java class, whose qualified class name can be read and replaced.
 */
package com.sap.ide.j2ee.adapter.web;
public interface ISourceServlet extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getServletClassQualifiedName();

  void setServletClass(String className, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
