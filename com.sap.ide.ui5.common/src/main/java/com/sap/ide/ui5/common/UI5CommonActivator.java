/*
 * Activator that records itself in a static field once the framework starts the bundle, so other
 * code reaches the plugin through getInstance.
 */
package com.sap.ide.ui5.common;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for com.sap.ide.ui5.common.
 */
public class UI5CommonActivator extends AbstractUIPlugin {

	public static String PLUGIN_ID = "com.sap.ide.ui5.common"; //$NON-NLS-1$

	private static UI5CommonActivator instance;

	public UI5CommonActivator() {
		super();
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;

	}

	/**
	 * Returns null until start has run.
	 */
	public static UI5CommonActivator getInstance() {
		return instance;
	}

}
