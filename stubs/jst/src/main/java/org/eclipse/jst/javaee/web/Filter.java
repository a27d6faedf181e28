// Stand-in for JST's filter entry of a web.xml model.
package org.eclipse.jst.javaee.web;

public interface Filter {

	String getFilterClass();

	void setFilterName(String name);

	void setFilterClass(String filterClass);
}
