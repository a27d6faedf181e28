// Stand-in for JST's NewServletClassDataModelProvider: a new servlet class (an HttpServlet unless another super
// class is set, with init, doGet and doPost as asked) registered in web.xml with the mapping /<class name>.
package org.eclipse.jst.j2ee.internal.web.operations;

import java.util.Set;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;

public class NewServletClassDataModelProvider extends NewWebClassDataModelProvider {

	public static final String INIT = "NewServletClassDataModel.INIT";
	public static final String DO_GET = "NewServletClassDataModel.DO_GET";
	public static final String DO_POST = "NewServletClassDataModel.DO_POST";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(INIT);
		names.add(DO_GET);
		names.add(DO_POST);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (SUPERCLASS.equals(name)) {
			return "javax.servlet.http.HttpServlet";
		}
		// All three default to false here, whereas JST's servlet wizard has doGet and doPost
		// chosen by default.
		if (INIT.equals(name) || DO_GET.equals(name) || DO_POST.equals(name)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(name);
	}

	protected String methods(IJavaProject javaProject) {
		StringBuffer src = new StringBuffer();
		if (getBooleanProperty(INIT)) {
			src.append("\n\tpublic void init() throws javax.servlet.ServletException {\n\t}\n");
		}
		String request = "(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)"
				+ " throws javax.servlet.ServletException, java.io.IOException {\n\t}\n";
		if (getBooleanProperty(DO_GET)) {
			src.append("\n\tprotected void doGet").append(request);
		}
		if (getBooleanProperty(DO_POST)) {
			src.append("\n\tprotected void doPost").append(request);
		}
		return src.toString();
	}

	protected void register(WebApp webApp) {
		String name = getStringProperty(CLASS_NAME);
		Servlet servlet = WebFactory.eINSTANCE.createServlet();
		servlet.setServletName(name);
		servlet.setServletClass(qualifiedName());
		webApp.getServlets().add(servlet);
		ServletMapping mapping = WebFactory.eINSTANCE.createServletMapping();
		mapping.setServletName(name);
		mapping.setUrlPattern("/" + name);
		webApp.getServletMappings().add(mapping);
	}
}
