package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.core.services.ServicesUI;

/**
 * Error reporting of the navigation modeler services.
 */
public class ServiceApplicationModelerPlugin {

	public static final String PLUGIN_ID = "com.sap.ide.webdynpro.service.applicationmodeler";

	/**
	 * Reports an internal error through ServicesUI; logOnly suppresses the dialog.
	 */
	public static void internalError(Class theClass, String methodName, String message, Throwable exception, boolean logOnly) {
		// Every error of these services is reported through here. The argument between the
		// exception and logOnly is always null.
		ServicesUI.internalError(theClass, methodName, message, exception, null, logOnly);
	}
}
