/*
 * Hands out one lazily created shared instance, whose preference store is also created on first
 * request and then reused. Both getters are synchronized, so two first calls at once still yield a
 * single object.
 */
package com.sap.ide.webdynpro.ui;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The Web Dynpro UI settings (e.g. "diagnostic"), kept in the workspace preferences of
 * com.sap.ide.webdynpro.ui.
 */
public class UIPlugin {

	public static final String PLUGIN_ID = "com.sap.ide.webdynpro.ui";

	private static UIPlugin mDefault;

	private IPreferenceStore mPreferenceStore;

	public static synchronized UIPlugin getDefault() {
		if (mDefault == null) {
			mDefault = new UIPlugin();
		}
		return mDefault;
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		if (mPreferenceStore == null) {
			mPreferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return mPreferenceStore;
	}
}
