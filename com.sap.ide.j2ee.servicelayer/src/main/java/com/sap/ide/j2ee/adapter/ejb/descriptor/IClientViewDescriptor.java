/*
 * Describes how to create the home and component interface types of a client view.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface IClientViewDescriptor {

  com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor getComponentViewCreationDescriptor();

  com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor getHomeViewCreationDescriptor();
}
