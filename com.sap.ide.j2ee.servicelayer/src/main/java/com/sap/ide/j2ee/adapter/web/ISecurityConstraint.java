/*
 * A deletable security constraint whose display name can be read and rewritten under a progress
 * monitor.
 */
package com.sap.ide.j2ee.adapter.web;
public interface ISecurityConstraint extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getDisplayName();

  void setDisplayName(String displayName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
