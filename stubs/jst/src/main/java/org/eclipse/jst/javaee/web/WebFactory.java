// Stand-in for JST's factory of web.xml model entries.
package org.eclipse.jst.javaee.web;

import org.eclipse.jst.j2ee.internal.model.DescriptorModelProvider;
import org.eclipse.jst.javaee.core.Listener;

public interface WebFactory {

	WebFactory eINSTANCE = new WebFactory() {
		public Servlet createServlet() {
			return (Servlet) DescriptorModelProvider.newEntry("servlet");
		}

		public ServletMapping createServletMapping() {
			return (ServletMapping) DescriptorModelProvider.newEntry("servlet-mapping");
		}

		public Filter createFilter() {
			return (Filter) DescriptorModelProvider.newEntry("filter");
		}

		public Listener createListener() {
			return (Listener) DescriptorModelProvider.newEntry("listener");
		}
	};

	/** A servlet entry to add to a web application's servlets. */
	Servlet createServlet();

	ServletMapping createServletMapping();

	Filter createFilter();

	Listener createListener();
}
