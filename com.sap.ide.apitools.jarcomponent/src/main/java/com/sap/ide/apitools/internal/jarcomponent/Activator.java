package com.sap.ide.apitools.internal.jarcomponent;

import org.eclipse.core.runtime.Plugin;

/**
 * Plug-in activator.
 */
public class Activator extends Plugin {
	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.sap.ide.apitools.jarcomponent";
}
