package com.sap.ide.metamodel.core.plugin;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import webui.ide.testing.Xvfb;

/**
 * The workspace monitor pop-up asked for by an operation that a wizard runs on its background
 * thread (as the web-service model import does at its end).
 */
public class WorkspaceMonitorPopupTest {

	@Test
	public void runsFromAWizardsBackgroundThread() throws Exception {
		// The pop-up needs a display even in a headless build.
		Xvfb.start();
		Display display = Display.getDefault();
		try {
			// With fork set to true, the operation runs on a thread other than the display's,
			// which is the situation of a wizard's background thread.
			ModalContext.run(monitor -> MetamodelManager.forceWorkspaceMonitorPopup(), true, new NullProgressMonitor(), display);
		} finally {
			// Disposed so that later tests can create their own default display.
			display.dispose();
		}
	}
}
