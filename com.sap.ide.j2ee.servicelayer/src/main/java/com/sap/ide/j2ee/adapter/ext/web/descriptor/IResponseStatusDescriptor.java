/*
 * Declares no methods and serves only as a type.
 */
package com.sap.ide.j2ee.adapter.ext.web.descriptor;
public interface IResponseStatusDescriptor {
}
