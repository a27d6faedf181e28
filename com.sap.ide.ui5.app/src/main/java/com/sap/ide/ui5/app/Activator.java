/*
 * Plug-in activator that keeps the running instance in a static field for getDefault; the field is
 * set after the base start and cleared before the base stop.
 */
package com.sap.ide.ui5.app;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for com.sap.ide.ui5.app.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.sap.ide.ui5.app"; //$NON-NLS-1$

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so getDefault returns null once shutdown begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns null until start has run.
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
