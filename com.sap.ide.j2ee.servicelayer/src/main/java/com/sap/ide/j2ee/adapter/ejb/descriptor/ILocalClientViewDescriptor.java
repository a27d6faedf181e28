/*
 * The local form of a client view descriptor; it adds no members.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface ILocalClientViewDescriptor extends com.sap.ide.j2ee.adapter.ejb.descriptor.IClientViewDescriptor {


}
