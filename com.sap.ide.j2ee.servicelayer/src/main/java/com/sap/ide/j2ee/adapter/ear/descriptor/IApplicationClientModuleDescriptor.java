/*
 * Declares no members; it serves only as a type.
 */
package com.sap.ide.j2ee.adapter.ear.descriptor;
public interface IApplicationClientModuleDescriptor {
}
