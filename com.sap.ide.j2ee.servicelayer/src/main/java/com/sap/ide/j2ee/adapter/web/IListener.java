/*
 * A deletable listener entry whose class name can be read, in plain and qualified forms, and can
 * be replaced.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IListener extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getListenerClass();

  String getListenerClassQualifiedName();

  void setListenerClass(String className, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
