package com.sap.ide.generationfwk.eclipse.progressmonitor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Hands out the progress monitor of the active workbench window's status line.
 */
public class StatusLineProgressMonitor {

	/**
	 * @return the status line's monitor of the active part, or a monitor that shows nothing when
	 * no part is active
	 */
	public static IProgressMonitor getStatusLineProgressMonitor(boolean cancelEnabled) {
		// Outside a running workbench, as in headless runs, this falls through to the monitor that
		// shows nothing.
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning()
				? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		IWorkbenchPart part = window == null || window.getActivePage() == null ? null : window.getActivePage().getActivePart();
		IStatusLineManager statusLine = null;
		// Only view and editor sites have action bars with a status line; any other site also gets
		// the monitor that shows nothing.
		if (part != null && part.getSite() instanceof IViewSite) {
			statusLine = ((IViewSite) part.getSite()).getActionBars().getStatusLineManager();
		} else if (part != null && part.getSite() instanceof IEditorSite) {
			statusLine = ((IEditorSite) part.getSite()).getActionBars().getStatusLineManager();
		}
		if (statusLine != null) {
			// This setting stays on the shared status line and is seen by later users of the same
			// monitor.
			statusLine.setCancelEnabled(cancelEnabled);
			return statusLine.getProgressMonitor();
		}
		return new NullProgressMonitor();
	}
}
