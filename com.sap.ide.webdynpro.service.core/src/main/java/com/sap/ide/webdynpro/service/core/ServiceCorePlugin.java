package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.core.services.ServicesUI;
import com.tssap.util.ui.lfsupport.EditorWidgetFactoryContainer;
import com.tssap.util.ui.lfsupport.IWidgetFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * The service core plugin class that controls the Life-Cycle of the Plugin.
 */
public class ServiceCorePlugin
	extends Plugin {
	
	/**
	 * Set by the constructor; stays null until the platform creates the plugin, so every static
	 * helper that uses it needs the plugin to be instantiated first.
	 */
	private static ServiceCorePlugin mPlugin;
	
	/**
	 * The Debug Option to enable the Logging of the Paste Handlers 
	 */
	private static final String DEBUG_OPTION_LOG_PASTE_HANDLERS = "com.sap.ide.webdynpro.service.core/debug/paste/log_handlers";
	
	/**
	 * One widget factory, shared by everything that uses this plugin, created when the class is
	 * loaded.
	 */
	public static final IWidgetFactory WIDGET_FACTORY = EditorWidgetFactoryContainer.getSingleton();
	
	/**
	 * {@inheritDoc}
	 * 
	 * Default plugin constructor.
	 */
	public ServiceCorePlugin() {
		super();
		// The static instance is whichever instance was constructed last; the platform is expected
		// to create it only once.
		mPlugin = this;
	}
	
	/**
	 * Return the instance of this plugin.
	 * 
	 * @return	The instance of this plugin.
	 */
	public static ServiceCorePlugin getDefault() {
		return mPlugin;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void startup()
		throws CoreException {
		// Nothing is added to the base startup.
		super.startup();
	}
	
	/**
	 * Getter method for the debug option: " com.sap.ide.webdynpro.service.core/debug/paste/log_handlers"
	 * This option is used in order to log the handler name in paste handlers.
	 * @return "true" if the plugin is in debug mode and the option is specified as 'true'; "false" otherwise
	 */
	public static boolean isPasteHandlerLogEnabled() {
		// Both the plugin's debugging flag and the option must be true; for example, option "TRUE"
		// with debugging off gives false.
		return getDefault().isDebugging() && toBoolean(Platform.getDebugOption(DEBUG_OPTION_LOG_PASTE_HANDLERS), false);
	}
	
	/**
	 * Internal error handling for this plugin.
	 * 
	 * @param clazz The class from which this message has been logged.
	 * @param method The method from which this message has been logged.
	 * @param messageText	The exception text which should be displayed in the error dialog.
	 * @param exception		The original exception.
	 * @param logOnly Whether the error is only logged.
	 * 
	 * @see ServicesUI#internalError(Class, String, String, Throwable, Plugin, boolean)
	 */
	public static void internalError(
		Class clazz, String method, String messageText, Throwable exception,boolean logOnly
		) {
		// Passes this plugin so that the error is logged under it; if mPlugin is still null, that
		// null is passed on.
		ServicesUI.internalError(clazz, method, messageText, exception, mPlugin, logOnly);
	}
	
	/**
	 * Internal warning handling for this plugin.
	 * 
	 * @param clazz The class from which this message has been logged.
	 * @param method The method from which this message has been logged.
	 * @param messageText	The exception text which should be displayed in the error dialog.
	 * @param exception		The original exception.
	 * 
	 * @see ServicesUI#internalWarning(Class, String, String, Throwable, Plugin)
	 */
	public static void internalWarning(
		Class clazz, String method, String messageText, Throwable exception
		) {
		// Passes this plugin so that the warning is logged under it.
		ServicesUI.internalWarning(clazz, method, messageText, exception, mPlugin);
	}

	public static void logInfoMessage(String message) { 
		// Uses the metamodel ServicesUI, not the webdynpro ServicesUI used by the two error
		// helpers above.
		com.sap.ide.metamodel.core.services.ServicesUI.logMessage(message, mPlugin);
	}
	
	
	private static boolean toBoolean(String value, boolean defaultValue) {
		// Any case of "true" counts; when defaultValue is true, the result is always true,
		// whatever the value.
		return (value != null && value.equalsIgnoreCase(Boolean.TRUE.toString())) || (defaultValue);
	}
	
}
