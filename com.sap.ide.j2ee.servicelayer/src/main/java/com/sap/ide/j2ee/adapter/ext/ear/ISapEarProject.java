/*
 * Gives an EAR project's engine descriptor and its data source aliases descriptor.
 */
package com.sap.ide.j2ee.adapter.ext.ear;
public interface ISapEarProject extends com.sap.ide.j2ee.adapter.core.IDescriptorProject {

  com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine getApplicationJ2eeEngine();

  com.sap.ide.j2ee.adapter.ext.ear.IDataSource getDataSourceAliases();

}
