/*
 * Sets the default path of the support file in the plug-in's preference store.
 */
package com.sap.ide.support.ui.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Relies on the plug-in being started, since getDefault returns null otherwise.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// For example, a user.home of /home/u gives /home/u/support.zip.
		String defaultSupportFileName = System.getProperty("user.home") + "/" + Activator.DEFAULT_SUPPORT_FILE_NAME; //$NON-NLS-1$ //$NON-NLS-2$
		// Only a default, so a value the user stored takes precedence.
		store.setDefault(Activator.PREFERENCE_SUPPORT_FILE, defaultSupportFileName);
	}

}
