/*
 * Supplies the filter name, servlet name, URL pattern and dispatchers for a mapping.
 */
package com.sap.ide.j2ee.adapter.web.descriptor;
public interface IFilterMappingDescriptor {

	String getFilterName();

	String getServletName();

	String getUrlPattern();

	String[] getDispatchers();
}
