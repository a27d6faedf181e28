/*
 * Web-specific string constants added to those inherited from BasicConstants.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * WEB specific constants
 */
public class WEBConstants extends BasicConstants {

	/**
	 * Type names and labels used when checking web object types.
	 */
	public final static class PROTECTEDTYPENAMES {
		public static final String FQ_FILTER = "javax.servlet.Filter";
		public static final String FQ_LISTENER = "java.util.EventListener"; //don't change this!!!!
		public static final String WEBOBJECT = "WEBObject";
		public static final String WEB = "WEB";
	}
	
	public static final String SAP_COMPONENT_LIBRARY_FOR_LSF = "SAP Component Library for JSF";

}
