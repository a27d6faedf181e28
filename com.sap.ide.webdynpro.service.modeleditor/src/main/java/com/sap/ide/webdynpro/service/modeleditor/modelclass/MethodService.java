/*
 * Validates proposed method names against the names a class already uses and creates configured
 * event handlers on a controller. isValidMethodName checks identifier syntax first and then calls
 * methodExists, which looks for the name among the class's event handlers, error handlers, methods
 * and validators. A name is rejected if any of these four kinds already uses it, and the validator
 * and error-handler checks apply the same test. createEventHandler asks the controller to create
 * the handler, then sets its visibility, error handler, event source and subscribed event, and
 * gives it no return type.
 */
package com.sap.ide.webdynpro.service.modeleditor.modelclass;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.event.EventSource;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

/**
 * Contains methods for the management of Web Dynpro methods
 */
public class MethodService {

	/**
	 * Returns null when the name is acceptable and a localized message otherwise. The syntax check
	 * runs first, so an invalid identifier is reported without querying the class.
	 */
	public static String isValidMethodName(String methodName, AppClass appClass) {
		// check identifier
		if (!CheckServices.isValidIdentifier(methodName)) {
			return CoreTextPool.getInstance().getText(1, methodName);
		}
		if (methodExists(appClass, methodName)) {
			return TextPool.getInstance().getText(15, TextPool.getInstance().getText(411), methodName);
		}
		return null;
	}

	public static String isValidValidatorName(String validatorName, AppClass appClass) {
		return isValidMethodName(validatorName, appClass);
	}

	public static String isValidErrorHandlerName(String errorHandlerName, AppClass appClass) {
		return isValidMethodName(errorHandlerName, appClass);
	}

	/**
	 * The checks short-circuit on the first kind that holds the name, so this is true as soon as
	 * any one of the four member kinds matches.
	 */
	public static boolean methodExists(AppClass appClass, String name) {
		return (appClass.hasEventHandler(name) || appClass.hasErrorHandler(name)
				|| appClass.hasMethod(name) || appClass.hasValidator(name));
	}

	/**
	 * If the controller throws CreateException, the error is logged through the plugin and null is
	 * returned, so callers must check for null. The setters run only on a successfully created
	 * handler.
	 */
	public static EventHandler createEventHandler(Controller controller, String eventHandlerName,
			VisibilityEnum visibility, ErrorHandler errorHandler, EventSource eventSource, Event event) {
		EventHandler eventHandler = null;
		try {
			eventHandler = controller.createEventHandler(eventHandlerName);
		} catch (CreateException e) {
			ServiceModelEditorPlugin
					.internalError(MethodService.class, "createEventHandler(Controller, String, VisibilityEnum, ErrorHandler, EventSource, Event)", e.getMessage(), e, false); //$NON-NLS-1$
			return null;
		}
		eventHandler.setVisibility(visibility);
		eventHandler.setReturnType(null); // no return type
		eventHandler.setErrorHandler(errorHandler);
		eventHandler.setEventSource(eventSource);
		eventHandler.setSubscribedEvent(event);
		return eventHandler;
	}

}
