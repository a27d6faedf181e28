/*
 * Edits one alias group of a data source descriptor: it sets the group's data source name and adds
 * or removes alias entries, and each edit can throw J2EEException.
 */
package com.sap.ide.j2ee.adapter.ext.ear;
public interface IAlias {

  void addAlias(String alias, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void removeAlias(String alias, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setName(String name, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
