// Stand-in for JST's Java EE web application model (web.xml): its servlets, filters and listeners.
package org.eclipse.jst.javaee.web;

import java.util.List;

public interface WebApp {

	List getServlets();

	List getServletMappings();

	List getFilters();

	List getListeners();
}
