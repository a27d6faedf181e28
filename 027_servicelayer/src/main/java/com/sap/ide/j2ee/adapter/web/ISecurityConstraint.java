package com.sap.ide.j2ee.adapter.web;
public interface ISecurityConstraint extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getDisplayName();

  void setDisplayName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
