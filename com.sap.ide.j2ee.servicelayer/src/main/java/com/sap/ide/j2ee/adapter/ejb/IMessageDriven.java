/*
 * Marker for message-driven beans; it declares no members.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IMessageDriven {
}
