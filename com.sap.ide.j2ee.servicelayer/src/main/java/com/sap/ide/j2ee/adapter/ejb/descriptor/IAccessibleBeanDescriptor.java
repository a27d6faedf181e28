/*
 * Holds the local and remote client view descriptors of a bean to be created. Each view can be set
 * or read on its own, and either may be null.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface IAccessibleBeanDescriptor {

  com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor getLocalClientViewDescriptor();

  com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor getRemoteClientViewDescriptor();

  void setLocalClientViewDescriptor(com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor localView);

  void setRemoteClientViewDescriptor(com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor remoteView);
}
