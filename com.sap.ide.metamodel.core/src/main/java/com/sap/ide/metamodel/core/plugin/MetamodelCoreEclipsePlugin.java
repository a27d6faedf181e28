/*
 * Eclipse plug-in class for the metamodel core. Its constructor publishes the instance through a
 * static field and initializes the model access listener. It lazily collects the
 * ICoreModelExtender contributions, and its static logging helpers forward to ServicesUI with this
 * instance.
 */
package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.core.services.ServicesUI;

import java.util.ArrayList;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class MetamodelCoreEclipsePlugin extends Plugin {

	/**
	 * Set by the constructor; null until the platform has created the plug-in.
	 */
	private static MetamodelCoreEclipsePlugin plugin;
	/**
	 * Null until the first getExtenders call, then the cached list of loaded extenders.
	 */
	private ArrayList mExtenders;
	
	private static final String EXTENSION_POINT_ID = "Metamodels";

	// ProjectProperty Keys
	public static final String PROJECT_PROPERTY_MASTER_LANGUAGE = "com.sap.ide.metamodel.project.masterlanguage";

	public MetamodelCoreEclipsePlugin() {
		super();
		plugin = this;
		// Forces the listener class to initialize, so it registers with ModelAccess as soon as the
		// plug-in exists.
		MMCModelAccessListener.init();
	}

	public static MetamodelCoreEclipsePlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public ICoreModelExtender[] getExtenders() {
		// The registry is scanned only once; failed or later-added contributions are not retried,
		// and each call returns a new array copy.
		if (mExtenders == null) {
			mExtenders = new ArrayList();
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(getDefault().getBundle().getSymbolicName(), EXTENSION_POINT_ID);
			IExtension[] extensions = null;
			if (extensionPoint != null) {
				extensions = extensionPoint.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					Plugin extenderPlugin = null;
					try {
						// Only the first configuration element of each extension is used; its
						// "class" attribute is instantiated.
						extenderPlugin = (Plugin) extensions[i].getConfigurationElements()[0].createExecutableExtension("class");
					} catch (CoreException e) {
						// On failure extenderPlugin stays null and the loop moves on to the next
						// extension.
						internalError(getClass(), "getExtenders", 
							"getPlugin failed for " + extensions[i].getUniqueIdentifier(), e, false);
					}
					if (extenderPlugin != null) {
						ICoreModelExtender extender = null;
						
						try {
							// A class that is a Plugin but not an ICoreModelExtender fails here;
							// the error is logged and it is skipped.
							extender = (ICoreModelExtender) extenderPlugin;
						} catch (ClassCastException cc) {
							internalError(getClass(), "getExtenders", 
								"extender " + extensions[i].getContributor().getName() + " does not implement ICoreModelExtender. class = " +
								extenderPlugin.getClass().toString(), cc, false);
						}
						if (extender != null) {
							mExtenders.add(extender);
						}
					}
				}
			}
		}
		return (ICoreModelExtender[]) mExtenders.toArray(new ICoreModelExtender[0]);
	}

	/**
	 * Reports an internal error. Adds the given throwable to
	 * the plug-in's log.
	 *
	 * @param throwable the throwable to be logged
	 */
	public static void internalError(Class theClass, String methodName, String message, Throwable throwable, boolean logOnly) {
		ServicesUI.internalError(theClass, methodName, message, throwable, plugin, logOnly);
	}
	
	/**
	 * Reports an internal warning. Adds the given exception to
	 * the plug-in's log.
	 *
	 * @param message the warning message to be logged
	 * @param exception the exception to be logged
	 */
	public static void internalWarning(Class theClass, String methodName, String message, Exception exception) {
		ServicesUI.internalWarning(theClass, methodName, message, exception, plugin);
	}
	
	/**
	 * Logs the specified message.
	 */
	public static void logMessage(String message) {
		ServicesUI.logMessage(message, plugin);	
	}
	
}
