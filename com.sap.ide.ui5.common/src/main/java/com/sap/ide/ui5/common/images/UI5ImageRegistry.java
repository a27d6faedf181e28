package com.sap.ide.ui5.common.images;

import com.sap.ide.ui5.common.UI5CommonActivator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Registry for special images of the UI5 common plugin.
 */
public class UI5ImageRegistry extends AbstractUI5ImageRegistry {
	// Image constants
	public static final String REFRESH = "icons/refresh.gif"; //$NON-NLS-1$	
	public static final String OPEN_IN_EXTERNAL_BROWSER = "icons/openInExternalBrowser.gif"; //$NON-NLS-1$
	
	/**
	 * Created lazily on first request without synchronization.
	 */
	private static AbstractUI5ImageRegistry instance;

	@Override
	protected String getPluginId() {
		return UI5CommonActivator.PLUGIN_ID;
	}

	@Override
	protected AbstractUIPlugin getPlugin() {
		// Can return null if the activator has not been started yet.
		return UI5CommonActivator.getInstance();
	}

	/**
	 * Get instance of this image registry.
	 * 
	 * @return single instance of this image registry.
	 */
	public static AbstractUI5ImageRegistry getInstance() {
		if (instance == null) {
			instance = new UI5ImageRegistry();
		}
		return instance;
	}
}
