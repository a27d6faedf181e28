// Stand-in for JST's NewFilterClassDataModelProvider: a new javax.servlet.Filter class registered in web.xml.
package org.eclipse.jst.j2ee.internal.web.operations;

import java.util.List;

import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;

public class NewFilterClassDataModelProvider extends NewWebClassDataModelProvider {

	protected List interfaceNames() {
		List names = super.interfaceNames();
		if (!names.contains("javax.servlet.Filter")) {
			names.add("javax.servlet.Filter");
		}
		return names;
	}

	protected void register(WebApp webApp) {
		Filter filter = WebFactory.eINSTANCE.createFilter();
		filter.setFilterName(getStringProperty(CLASS_NAME));
		filter.setFilterClass(qualifiedName());
		webApp.getFilters().add(filter);
	}
}
