// Stand-in for JST's J2EE 1.4 web application model (web.xml of servlet 2.4 and before).
package org.eclipse.jst.j2ee.webapplication;

import java.util.List;

public interface WebApp {

	List getServlets();

	List getFilters();

	List getListeners();
}
