// Stand-in for JST's JSP core plug-in: its preferences (e.g. outputCodeset, the encoding of new JSP files), read
// from the instance scope of org.eclipse.jst.jsp.core.
package org.eclipse.jst.jsp.core.internal;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

public class JSPCorePlugin {

	private static final String ID = "org.eclipse.jst.jsp.core";
	private static final JSPCorePlugin DEFAULT = new JSPCorePlugin();

	public static JSPCorePlugin getDefault() {
		return DEFAULT;
	}

	/**
	 * Gives a fresh copy of the stored values on each call, and changes to it are never stored,
	 * unlike JST's live plug-in preferences.
	 */
	public Preferences getPluginPreferences() {
		Preferences preferences = new Preferences();
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode(ID);
		try {
			for (String key : node.keys()) {
				preferences.setValue(key, node.get(key, ""));
			}
		} catch (BackingStoreException e) {
			// no stored preferences: the defaults
		}
		return preferences;
	}
}
