/*
 * Supplies a tag library URI and the workspace file that it points to.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface ITaglibDescriptor {

	String getTaglibUri();

	org.eclipse.core.resources.IFile getTaglibLocation();
}
