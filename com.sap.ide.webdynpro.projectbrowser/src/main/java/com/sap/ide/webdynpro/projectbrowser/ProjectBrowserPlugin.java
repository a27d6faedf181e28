/*
 * Provides the plug-in's singleton instance, its resource bundle of UI texts, and shortcuts for
 * the workspace and for error reporting. The constructor stores the new instance in a static
 * field. getDefault, getResourceString and the two reporting methods therefore depend on the
 * platform having created the plug-in first. Each reporting call forwards to ServicesUI together
 * with that instance.
 */
package com.sap.ide.webdynpro.projectbrowser;

import com.sap.ide.metamodel.core.services.ServicesUI;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is a singleton representing the ProjectBrowser plug-in.
 */
public class ProjectBrowserPlugin extends AbstractUIPlugin
{
	/**
	 * Set by the constructor and stays null until the platform instantiates the plug-in.
	 */
	private static ProjectBrowserPlugin mPlugin;
	private ResourceBundle resourceBundle;

    public ProjectBrowserPlugin()
    {
        super();
        mPlugin = this;
        try 
        {
            resourceBundle = ResourceBundle.getBundle("com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPluginResources");
        } 
        catch (MissingResourceException x) 
        {
            // If the bundle cannot be found, it is left null, so getResourceBundle then returns no
            // bundle.
            resourceBundle = null;
        }
    }
    public static ProjectBrowserPlugin getDefault()
    {
        return mPlugin;
    }
    
	/**
	 * Convenience method to get the workspace.
	 */
	public static IWorkspace getWorkspace() 
	{
		return ResourcesPlugin.getWorkspace();
	}

    public static String getResourceString(String key) 
	{
		// Goes through the singleton, so it reads the bundle loaded by the constructor.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try 
		{		
			return bundle.getString(key);
		} 
		catch (MissingResourceException e) 
		{
			// A missing key is only logged, because logOnly is true, and the key itself is
			// returned; for example, key "a.b" yields "a.b" as the display text.
			internalError(ProjectBrowserPlugin.class, "Constructor", "failed to get resource bundle", e, true);
			return key;
		}
	}

	public ResourceBundle getResourceBundle() 
	{
		return resourceBundle;
	}

	public static void internalError(Class theClass, String methodName, String message, Throwable exception, boolean logOnly)
	{
		// Passes the singleton so that ServicesUI can attribute the report to this plug-in.
		ServicesUI.internalError(theClass, methodName, message, exception, mPlugin, logOnly);
	}
	
	public static void internalWarning(Class theClass, String methodName,String message,Throwable exception)
	{
		ServicesUI.internalWarning(theClass, methodName, message, exception, mPlugin);
	}
}
