// Stand-in for JST's JSP template context type ids.
package org.eclipse.jst.jsp.ui.internal.templates;

public class TemplateContextTypeIdsJSP {

	/** The context of templates for new JSP files. */
	public static final String NEW = "jsp_new";
}
