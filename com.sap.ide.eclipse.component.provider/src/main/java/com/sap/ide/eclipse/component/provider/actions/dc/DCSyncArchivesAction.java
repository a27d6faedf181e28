/*
 * Switches the selected DCs to archive sync. DCs that are currently synced as source are first
 * removed from the client, and their projects are deleted or refreshed. Every selected DC is then
 * synced as an archive, and the DC projects of the affected configurations are updated. run
 * replaces the base flow: it groups available DCs by configuration, asks the user to confirm
 * deleting their projects, and runs every step in one WorkspaceModifyOperation inside a progress
 * dialog. Exceptions from unsync results and from the operation go into one list, and the first is
 * shown with the total count.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.DeleteProjectHelper;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DefaultDCOperationHandler;
import com.sap.tc.devconf.IDCOperationResult;
import com.sap.tc.devconf.IDCUnsyncResult;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dtr.client.lib.protocol.util.LogUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DCSyncArchivesAction extends AbstractDcMultiAction {

	private TracerI	theTracer		= TracingManager.getTracer(DCSyncArchivesAction.class);

	public DCSyncArchivesAction() {
	}


	/**
	 * @see com.tssap.util.action.IAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_SYNC_ARCHIVES;
	}


	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(Element[])
	 */
	public boolean isAvailable(Element[] elements) {

		// first cascade
		if (!super.isAvailable(elements)) {
			return false;
		}

		// check if server is online
		if(!UserValidator.isDefaultServerOnline()) {
			// run calls this method once per element, so server status is checked for each
			// selected element.
			return false;
		}

		// test if all are active, non-local DCs of configurations with a build server
		for (int i = 0; i < elements.length; i++) {
			Element element = elements[i];
			if (!ComponentUtil.isActive(element)) {
				return false;
			}

			IDevelopmentComponentNode dc = ComponentUtil.getDCNode(element);
			if (dc == null) {
				return false;
			}

			// Is it source or binary?
			if (dc.isLocalOnlySource() || dc.isInstalledLocally()) {
				// DCs that exist only as local source, or are installed locally, are excluded.
				return false;
			}

			IDevelopmentConfiguration dc2 = dc.getConfiguration();
			// The DC must belong to a configuration with a build server; a null configuration also
			// makes the action unavailable.
			if (dc2 != null && dc2.isWithBuildServer()) {
				if (theTracer.debug()) {
					theTracer.debug("Tested enabled Sync as Archives for DC: " + dc.getName());
				}
			} else {
				return false;
			}
		}

		return true;
	}

	

	/**
	 * @see com.sap.ide.eclipse.component.provider.actions.dc.AbstractDcMultiAction#getDCAction(com.tssap.selena.model.elements.Element, com.sap.tc.devconf.IDevelopmentComponentNode)
	 */
	public IAction getDCAction(Element element, IDevelopmentComponentNode dcNode) {
		// Returns null; this class's run replaces the base loop that would call it.
		return null;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.eclipse.component.provider.actions.dc.AbstractDcMultiAction#run(com.tssap.selena.model.elements.Element[])
	 */
	public void run(Element[] elements) {
		List exceptions = new ArrayList();

		if (elements == null) {
			return;
		}

		final Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();

		// A fresh set on every run, filled together with devConfMap so saveEditors and
		// updateDCProjects see the same configurations.
		this.devConfSet = new HashSet();

		final Map devConfMap = new HashMap();
		// devconf -> list<dcnode>
		List tempProjectList = new ArrayList();

		for (int i = 0; i < elements.length; i++) {
			Element element = elements[i];
			if (isAvailable(new Element[] { element })) {

				IDevelopmentComponentNode dc = ComponentUtil.getDCNode(element);
				if (dc!=null) {

					IDevelopmentConfiguration devConf = dc.getConfiguration();

					// Get-or-create keeps one list per configuration; for example, DCs a and b of
					// configuration X end up as X -> [a, b], with X once in devConfSet.
					Collection dcList = (Collection) devConfMap.get(devConf);
					if (dcList==null) {
						dcList = new ArrayList();
					}
					devConfSet.add(devConf);
					dcList.add(dc);
					devConfMap.put(devConf, dcList);

					// Projects of all selected DCs go to the delete confirmation, although
					// unsyncDCs later narrows the helper's list to the projects it actually
					// unsynced.
					IProject project = DCProjectUtil.getProject(dc);
					if (project != null) {
						tempProjectList.add(project);
					}
				}
			}
		} // end for

		// save sensitive dirty editors
		if (shouldUpdateProject() && !saveEditors()) {
			// get out of here!!!
			return;
		}

		final DeleteProjectHelper helper = new DeleteProjectHelper(shell);
		helper.setProjectList(tempProjectList);
		// The user confirms before any change is made; cancelling leaves the workspace untouched.
		helper.confirmDelete();
		if (helper.isCanceled()) {
			return;
		}

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) throws CoreException {

				// 140 ticks in all: 30 for removing DCs, 100 shared by the configurations for
				// archive sync and 10 for the project update.
				monitor.beginTask("Syncing Archives", 140);

				// A cancel during unsync skips both the archive sync and the project update.
				if (!unsyncDCs(devConfMap, helper, shell, exceptions, new SubProgressMonitor(monitor, 30))) {
					return;
				}

				// sync all
				for (Iterator iter = devConfMap.entrySet().iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();
					// Each configuration gets an equal share of 100 ticks by integer division; for
					// example, 3 configurations get 33 each.
					Collection dcList = (Collection) entry.getValue();
					// sync all dcs for one devconf
					ComponentUtil.syncDCsAsArchive(new SubProgressMonitor(monitor, 100 / devConfMap.size()), dcList, true, false);
				}

				// This update also clears devConfSet.
				updateDCProjects(new SubProgressMonitor(monitor, 10));

				monitor.done();
			}

		};
		try {
			ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
			// Runs in the UI thread without a cancel button.
			monitorDialog.run(false, false, op);
		} catch (InvocationTargetException e) {
			// The cause wrapped in the InvocationTargetException is what gets collected and shown.
			exceptions.add(e.getTargetException());
			Util.logExceptionMessage(theTracer, 2, "Remove from Client problems", e);
		} catch (InterruptedException e) {
			Util.logExceptionMessage(theTracer, 3, "Operation was canceled by user", e);
		}

		if (!exceptions.isEmpty()) {
			// Only the first exception is shown; for example, three errors give "Sync Archives
			// completed with 3 error(s)." followed by a pointer to the Error Log.
			Util.showException(
					(Throwable) exceptions.get(0),
					"Error",
					"Sync Archives completed with " + exceptions.size() + " error(s)."
							+ ((exceptions.size() > 1) ? "\nFor more Information see Error Log" : ""), null);
		}
	}




	/* (non-Javadoc)
	 * @see com.sap.ide.eclipse.component.provider.actions.dc.AbstractDcMultiAction#shouldUpdateProject()
	 */
	public boolean shouldUpdateProject() {
		// Turns on editor saving and project updating for the configurations gathered in run.
		return true;
	}

	/**
	 * Removes the source-synced DCs from the client and deletes or refreshes their projects.
	 * Returns false if the monitor was canceled.
	 */
	protected boolean unsyncDCs(Map map, DeleteProjectHelper helper, Shell shell, List exceptions, IProgressMonitor monitor) {
		final Map devConfMap = map;
		

		// 120 ticks in all: 100 split over the configurations and 20 over refreshing projects.
		monitor.beginTask("Removing DC(s) from Client", 120);

		List projectList = new ArrayList();

		// unsync all
		for (Iterator iter = devConfMap.keySet().iterator(); iter.hasNext();) {

			IDevelopmentConfiguration devConf = (IDevelopmentConfiguration) iter.next();

			Collection dcList = (Collection) devConfMap.get(devConf);
			List /*<IDevelopmentComponentNode>*/toUnsyncList = new ArrayList();
			for (Iterator iterator = dcList.iterator(); iterator.hasNext();) {
				IDevelopmentComponentNode dc = (IDevelopmentComponentNode) iterator.next();
				// Only source-synced DCs are unsynced; the others go straight to archive sync.
				if(dc.isSynchedAsSource()) {
					toUnsyncList.add(dc);
				}
			}

			long start = System.currentTimeMillis();
			IDCOperationResult[] dcresults = null;
			IDCUnsyncResult res = null;
			try {
				// unsync is called for every configuration, even with an empty array, and its
				// elapsed time is logged in finally even if it throws.
				res = devConf.unsync((IDevelopmentComponentNode[]) toUnsyncList.toArray(new IDevelopmentComponentNode[toUnsyncList.size()]),
						new DefaultDCOperationHandler());
				dcresults = res.getResultsForDCs();
			} finally {
				long elapsed = System.currentTimeMillis() - start;

				LogUtil.logElapsedTime(elapsed, "IDevelopmentConfiguration.unsync(..) called on " + devConf);
			}

			if (dcresults != null) {
				for (int i = 0; i < dcresults.length; i++) {
					IDCOperationResult result = dcresults[i];
					// Only projects of DCs unsynced with status OK are queued for deletion or
					// refresh.
					if (IDCOperationResult.Status.OK.equals(result.getStatus())) {
						IProject project = DCProjectUtil.getProject(result.getDCNode());
						if (project != null) {
							projectList.add(project);
						}
					} else {
						Exception ex = result.getException();
						if (ex != null) {
							exceptions.add(ex);
						}
						// Any non-OK result that carries an exception is collected for the user,
						// but only status EXCEPTION is also logged.
						if (IDCOperationResult.Status.EXCEPTION.equals(result.getStatus())) {
							Util.logExceptionMessage(theTracer, 2, "Remove from Client for the DC failed.", ex);
						}
					}
				}
			}
			
			// A failure to remove the mount point is only logged; it is not added to the
			// exceptions shown to the user.
			Exception e = res.getRemoveMountpointException();
			if(e != null) {
				Util.logExceptionMessage(theTracer, 2, "Remove from Client failed.", e);
			}
			
			// With 4 configurations each adds 25 ticks, and the cancel check after each one stops
			// before the next configuration.
			monitor.worked(100 / devConfMap.keySet().size());
			if (monitor.isCanceled()) {
				return false;
			}

		}

		if (!projectList.isEmpty()) {
			// Ticks per project refresh, at least 1: 4 projects get 5 each, while 30 projects
			// would get 0, which is raised to 1.
			int ticks = 20 / projectList.size();
			if (ticks == 0) {
				ticks = 1;
			}

			helper.setProjectList(projectList);
			try {
				// If the helper does not complete, the projects that still exist and are open are
				// refreshed recursively instead.
				if (!helper.execute(monitor)) {
					for (Iterator iter = projectList.iterator(); iter.hasNext();) {
						IProject element = (IProject) iter.next();
						if (element != null && element.exists() && element.isOpen()) {
							element.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, ticks));
						}
					}
				}

			} catch (CoreException e) {
				// Core failures are reported through the helper using the shell.
				DeleteProjectHelper.handleException(e, shell);
			}
		}

		monitor.done();

		// True means every configuration was handled without a cancel.
		return true;
	}

}
