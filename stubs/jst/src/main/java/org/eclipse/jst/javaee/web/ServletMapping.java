// Stand-in for JST's servlet-mapping entry of a web.xml model.
package org.eclipse.jst.javaee.web;

public interface ServletMapping {

	void setServletName(String name);

	void setUrlPattern(String pattern);
}
