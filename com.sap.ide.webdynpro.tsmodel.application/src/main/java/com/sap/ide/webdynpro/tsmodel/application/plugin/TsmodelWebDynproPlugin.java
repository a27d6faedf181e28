/*
 * Holds the plugin's shared instance and routes error reports, warning reports, save-participant
 * registration and a debug switch through it. The constructor stores itself in the static field,
 * so getDefault returns the instance the platform constructed last, and null before any is
 * constructed. The static report helpers pass that stored instance to ServicesUI as the reporting
 * plugin.
 */
package com.sap.ide.webdynpro.tsmodel.application.plugin;

import com.sap.ide.metamodel.core.services.ServicesUI;

import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class TsmodelWebDynproPlugin extends Plugin
{
	private static TsmodelWebDynproPlugin plugin;

	private static final String DEBUG_OPTION_DATA_VIEW = "com.sap.ide.webdynpro.tsmodel.application/debug/data_view_diagram";
   
	public TsmodelWebDynproPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static TsmodelWebDynproPlugin getDefault()
	{
		return plugin;
	}

	public void startup() throws CoreException
	{
		super.startup();
	}

	public void addSaveParticipant(ISaveParticipant part)
	{
		try
		{
			ResourcesPlugin.getWorkspace().addSaveParticipant(this, part);
		}
		catch (CoreException ex)
		{
			// A failed registration is reported with logOnly false instead of being thrown, so the
			// caller continues without a save participant.
			internalError(this.getClass(), "addSavePartitipant", "CoreException", ex, false); //$NON-NLS-1$
		}
	}
    public static boolean isDataViewDebugging() {
        TsmodelWebDynproPlugin plugin = getDefault();
        // Both the plugin's own debug flag and the data view option must be on; getDefault is
        // dereferenced here, so the plugin must already be constructed.
        return plugin.isDebugging() && toBoolean(Platform.getDebugOption(DEBUG_OPTION_DATA_VIEW), false);
    }
    public static void internalError(Class theClass, String methodName, String message, Throwable exception, boolean logOnly) {
        ServicesUI.internalError(theClass, methodName, message, exception, plugin, logOnly);
    }
    public static void internalWarning(Class theClass, String methodName, String message, Throwable exception) {
        ServicesUI.internalWarning(theClass, methodName, message, exception, plugin);
    }
    private static boolean toBoolean (String value, boolean defValue) {
        // && binds tighter than ||, so with defValue false only a case-insensitive "true" gives
        // true: "TRUE" yields true, while null or "yes" yields false. With defValue true the
        // result is always true.
        return value != null && value.equalsIgnoreCase(Boolean.TRUE.toString()) || defValue;
    }
}
