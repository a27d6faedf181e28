// Stand-in for JST's servlet entry of a web.xml model.
package org.eclipse.jst.javaee.web;

public interface Servlet {

	String getServletName();

	void setServletName(String name);

	String getServletClass();

	void setServletClass(String servletClass);

	String getJspFile();

	void setJspFile(String jspFile);
}
