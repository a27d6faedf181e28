package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.core.services.ServicesUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class represents this plugin.
 **/
public class ServiceModelEditorPlugin extends AbstractUIPlugin {

    /**
     * ServiceWithUI uses this id to look up the plugin descriptor and start the plugin.
     */
    public static final String MODEL_EDITOR_PLUGIN_ID = "com.sap.ide.webdynpro.modeleditor";

    /**
     * The default constructor used by the default startup method.
     * @param	descriptor	The corresponding plugin descriptor.
     **/
    public ServiceModelEditorPlugin() {
        super();
        // The static instance is set only here, so getDefault returns null until the plugin has
        // been constructed.
        mPlugin = this;
    }

    /**
     * Returns the default instance of this plugin.
     */
    public static ServiceModelEditorPlugin getDefault() {
        return mPlugin;
    }

    /**
     * Calls <code>AbstractUIPlugin#startup()</code>.
     **/
    public void startup() throws CoreException {
        super.startup();
    }

    /**
     * Reports an internal error through <code>ServicesUI</code>.
     * Always call this method in catch blocks if an exception is caught that should never occur.
     * @param	theClass		The class which has thrown the exception.
     * @param	methodName		The name of the method which has thrown the exception.
     * @param	message			The message is short description of the problem.
     * @param 	exception		The caught exception or null.
     * @param	logOnly			Passed on to <code>ServicesUI</code>.
     **/
    public static void internalError(
        Class theClass,
        String methodName,
        String message,
        Throwable exception,
        boolean logOnly) {

        // The plugin instance is passed on so the report is attributed to this plugin.
        ServicesUI.internalError(theClass, methodName, message, exception, mPlugin, logOnly);
    }


    /**
     * Reports an internal warning through <code>ServicesUI</code>.
     * Always call this method in catch blocks if an exception is caught that should never occur.
     * @param	theClass		The class which has thrown the exception.
     * @param	methodName		The name of the method which has thrown the exception.
     * @param	message			The message is short description of the problem.
     * @param 	exception		The caught exception or null.
     **/
    public static void internalWarning(
        Class theClass,
        String methodName,
        String message,
        Throwable exception) {

        ServicesUI.internalWarning(theClass, methodName, message, exception, mPlugin);
    }


    private static ServiceModelEditorPlugin mPlugin;
}
