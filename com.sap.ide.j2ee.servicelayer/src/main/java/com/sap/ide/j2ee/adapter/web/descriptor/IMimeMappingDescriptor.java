/*
 * Supplies the file extension and the MIME type for a new MIME mapping.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface IMimeMappingDescriptor {

	String getExtension();

	String getMimeType();
}
