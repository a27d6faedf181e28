/*
 * Marker for describing a query; it declares no members.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface IQueryDescriptor {
}
