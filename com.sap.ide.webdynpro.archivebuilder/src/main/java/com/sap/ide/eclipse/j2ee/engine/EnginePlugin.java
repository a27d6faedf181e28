package com.sap.ide.eclipse.j2ee.engine;

import java.util.ArrayList;
import java.util.List;

import com.sap.bc.proj.jstartup.api.JStartupControlProcess;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * The application server the IDE deploys to and tests on, as set in the workspace preferences of
 * the engine tools (node {@value #PLUGIN_ID}, keys {@value #PREF_HTTP_HOST} and
 * {@value #PREF_HTTP_PORT}). Its server processes are listed, comma-separated, under
 * {@value #PREF_SERVERS}; a process is in debug mode when its debug port
 * (<code>&lt;process&gt;.</code>{@value #PREF_DEBUG_PORT}) is set, and may name its own debug host
 * ({@value #PREF_DEBUG_HOST}, else the HTTP host) and debug URL extension
 * ({@value #PREF_DEBUG_URL_EXT}). No server is set until the user enters one.
 */
public class EnginePlugin {

	public static final String PLUGIN_ID = "com.sap.ide.eclipse.j2ee.engine";
	public static final String PREF_HTTP_HOST = "httpHost";
	public static final String PREF_HTTP_PORT = "httpPort";
	public static final String PREF_SERVERS = "servers";
	public static final String PREF_DEBUG_PORT = "debugPort";
	public static final String PREF_DEBUG_HOST = "debugHost";
	public static final String PREF_DEBUG_URL_EXT = "debugUrlExt";

	/**
	 * One shared instance with no state of its own; every getter reads the preference node again,
	 * so new values apply at once.
	 */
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

	private String[] getServers() {
		List servers = new ArrayList();
		// A missing key gives "", which splits into one blank name that is dropped below; " a, ,b
		// " gives [a, b].
		String[] names = getPreferences().get(PREF_SERVERS, "").split(",");
		for (int i = 0; i < names.length; i++) {
			if (names[i].trim().length() > 0) {
				servers.add(names[i].trim());
			}
		}
		// The raw list holds only trimmed Strings, so the cast to String[] holds.
		return (String[]) servers.toArray(new String[servers.size()]);
	}

	/** @return the number of server processes of the server */
	public int getServersCount() {
		return getServers().length;
	}

	/** @return the server processes in debug mode, in the order listed */
	public JStartupControlProcess[] getDebugEnabledServers() {
		List debugServers = new ArrayList();
		String[] servers = getServers();
		for (int i = 0; i < servers.length; i++) {
			// Only a set debug port puts a process in debug mode; a host or URL extension alone
			// does not.
			if (getServerDebugPort(servers[i]) != null) {
				debugServers.add(new JStartupControlProcess(servers[i]));
			}
		}
		return (JStartupControlProcess[]) debugServers.toArray(new JStartupControlProcess[debugServers.size()]);
	}

	/** @return the debug port of the server process, or null if it is not in debug mode */
	public String getServerDebugPort(String server) {
		// The name is trimmed, so " a" and "a" both read "a.debugPort".
		return getPreferences().get(server.trim() + "." + PREF_DEBUG_PORT, null);
	}

	/** @return the host to attach the debugger of the server process to */
	public String getServerDebugHost(String server) {
		// Falls back to the HTTP host, which is null itself when no server is set.
		return getPreferences().get(server.trim() + "." + PREF_DEBUG_HOST, getHttpHost());
	}

	/** @return the URL part that routes a request to the server process, or null for none */
	public String getDebugUrlExt(String server) {
		return getPreferences().get(server.trim() + "." + PREF_DEBUG_URL_EXT, null);
	}
}
