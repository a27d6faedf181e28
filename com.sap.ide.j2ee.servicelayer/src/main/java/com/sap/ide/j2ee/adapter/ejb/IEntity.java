/*
 * An entity bean: its container-managed fields and its primary key, creators for both from
 * descriptors, and a test for container-managed persistence.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IEntity extends com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean {

  void createCmpField(com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;


  void createPrimaryKey(com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  com.sap.ide.j2ee.adapter.ejb.ICmpField[] getCmpFields();





  /**
   * Null when the entry names neither a key class nor a key field.
   */
  com.sap.ide.j2ee.adapter.ejb.IPrimaryKey getPrimaryKey();

  boolean isCMPBean();
}
