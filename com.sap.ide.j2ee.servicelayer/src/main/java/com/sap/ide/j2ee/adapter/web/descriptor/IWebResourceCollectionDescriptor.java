/*
 * Supplies a resource collection's name, its URL patterns and its HTTP methods.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface IWebResourceCollectionDescriptor {

	String getWebResourceName();

	String[] getUrlPatterns();

	String[] getHttpMethods();
}
