/*
 * Type with no members; it declares no methods of its own.
 */
package com.sap.ide.j2ee.adapter.core.common.descriptor;
public interface IEarModuleDescriptor {
}
