package com.sap.ide.eclipse.j2ee.engine;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * The application server the IDE deploys to and tests on, as set in the workspace preferences of
 * the engine tools (node {@value #PLUGIN_ID}, keys {@value #PREF_HTTP_HOST} and
 * {@value #PREF_HTTP_PORT}). No server is set until the user enters one.
 */
public class EnginePlugin {

	public static final String PLUGIN_ID = "com.sap.ide.eclipse.j2ee.engine";
	public static final String PREF_HTTP_HOST = "httpHost";
	public static final String PREF_HTTP_PORT = "httpPort";

	private static final EnginePlugin sDefault = new EnginePlugin();

	public static EnginePlugin getDefault() {
		return sDefault;
	}

	private IEclipsePreferences getPreferences() {
		return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
	}

	/** @return the HTTP host of the server, or null if none is set */
	public String getHttpHost() {
		return getPreferences().get(PREF_HTTP_HOST, null);
	}

	/** @return the HTTP port of the server, or null if none is set */
	public String getHttpPort() {
		return getPreferences().get(PREF_HTTP_PORT, null);
	}
}
