// Stand-in for JST's factory of web.xml model entries.
package org.eclipse.jst.javaee.web;

import org.eclipse.jst.j2ee.internal.model.DescriptorModelProvider;

public interface WebFactory {

	WebFactory eINSTANCE = new WebFactory() {
		public Servlet createServlet() {
			return DescriptorModelProvider.newServlet();
		}
	};

	/** A servlet entry to add to a web application's servlets. */
	Servlet createServlet();
}
