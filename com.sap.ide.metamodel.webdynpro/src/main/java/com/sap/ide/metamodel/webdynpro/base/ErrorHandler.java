package com.sap.ide.metamodel.webdynpro.base;

/**
 * A procedure that serves as an error handler of an application class. An event handler can point
 * to it through setErrorHandler, so removing or renaming it affects those event handlers.
 */
public interface ErrorHandler extends Procedure{
	
	/**
	 * Returns the application class this error handler is defined in.
	 * 
	 * @return The application class this error handler is defined in.
	 */
	public AppClass getAppClass();
}
