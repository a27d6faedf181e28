/*
 * Supplies the display name, resource collections and role names for a security constraint.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface ISecurityConstraintDescriptor {

	String getDisplayName();

	IWebResourceCollectionDescriptor[] getWebResourceCollectionDescriptors();

	String[] getRoleNames();
}
