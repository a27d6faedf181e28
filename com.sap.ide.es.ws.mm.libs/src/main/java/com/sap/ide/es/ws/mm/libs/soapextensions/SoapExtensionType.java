/*
 * Adds no members and inherits local name and namespace accessors; a Type owns it as a child.
 */
package com.sap.ide.es.ws.mm.libs.soapextensions;

public interface SoapExtensionType
	extends
		SoapExtensionNamespace {
}
