package com.sap.ide.webdynpro.projectbrowser.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.eclipse.j2ee.engine.EnginePlugin;
import com.sap.ide.webdynpro.projectbrowser.Workspace;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Debug launch, connect tab: it offers the server processes that the engine settings put in debug
 * mode (those with a debug port); with no server set there are none, and the tab is not valid
 * until one is set.
 */
public class DebugConnectTabTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void offersTheDebugEnabledServers() throws Exception {
		Workspace.run(folder.getRoot(), DebugConnectTabTest.class, "debugServers");
	}

	/**
	 * Builds the tab's controls on the shell; the server list is read at this point.
	 */
	private static WDDebugConnectTab tab(Shell shell) {
		WDDebugConnectTab tab = new WDDebugConnectTab();
		tab.createControl(shell);
		return tab;
	}

	/** Runs inside the framework. */
	public static void debugServers() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		WDDebugConnectTab none = tab(shell);
		// With no server set, the tab is invalid and says why.
		assertFalse(none.isValid(null));
		assertEquals("There is no server process in debug mode.", none.getErrorMessage());

		IEclipsePreferences engine = InstanceScope.INSTANCE.getNode(EnginePlugin.PLUGIN_ID);
		// Two servers are listed, but only server1 has a debug port, so only server1 may be
		// offered.
		engine.put(EnginePlugin.PREF_SERVERS, "server0, server1");
		engine.put("server1." + EnginePlugin.PREF_DEBUG_PORT, "50021");
		WDDebugConnectTab one = tab(shell);
		assertArrayEquals(new String[] { "server1" }, one.mServersCombo.getItems());
		assertTrue(one.isValid(null));
		// the tab that opened with none offers the server once the list is rebuilt
		none.propertyChange(null);
		assertTrue(none.mServersCombo.getEnabled());
		// Disposing the shell also disposes both tabs' controls.
		shell.dispose();
	}
}
