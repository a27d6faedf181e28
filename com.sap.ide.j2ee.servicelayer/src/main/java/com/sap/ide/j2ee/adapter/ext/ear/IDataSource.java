/*
 * Data source aliases descriptor: it sets the application name and returns one IAlias per alias
 * group.
 */
package com.sap.ide.j2ee.adapter.ext.ear;
public interface IDataSource extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {


  com.sap.ide.j2ee.adapter.ext.ear.IAlias[] getAliases();

  void setName(String name, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;


}
