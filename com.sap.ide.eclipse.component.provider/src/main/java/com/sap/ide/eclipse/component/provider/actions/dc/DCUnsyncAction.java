/*
 * Removes the selected DCs from the client inside one WorkspaceModifyOperation under a progress
 * dialog. run groups the DC nodes by development configuration, saves dirty editors and lets
 * DeleteProjectHelper confirm deletion of every selected DC's project. For each configuration the
 * operation unsyncs its DCs. It then deletes only the projects of DCs unsynced successfully and
 * updates the DC projects. Exceptions from the per-DC results and from the operation go into one
 * list that is reported in a single dialog.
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DCUnsyncAction extends AbstractDcMultiAction {
  TracerI theTracer = TracingManager.getTracer(getClass());

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_UNSYNC;
  }

  public boolean isAvailable(Element elements[]) {
    if (!UserValidator.isDefaultServerOnline())
      return false;
    for (int i = 0; i < elements.length; i++) {
      Element el = elements[i];
      if (!ComponentUtil.isDCElement(el))
        return false;
      IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(el);
      // && binds tighter than ||, so a null node is rejected before either sync flag is read. A DC
      // then qualifies if it is synced as archives or as source.
      if (dcNode == null || !dcNode.isSynchedAsArchives() && !dcNode.isSynchedAsSource())
        return false;
    }
    return true;
  }

  public IAction getDCAction(Element el, IDevelopmentComponentNode dcNode) {
    return null;
  }

  /**
   * Always true, so run always saves dirty editors first and stops if saveEditors returns false.
   */
  public boolean shouldUpdateProject() {
    return true;
  }

  public void run(final Element[] elements) {
    final List exceptions = new ArrayList();
    if (elements == null)
      return;

    final Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
    devConfSet = new HashSet();
    final Map devConfMap = new HashMap();
    List tempProjectList = new ArrayList();

    // collect DevelopmentConfigurations
    for (int i = 0; i < elements.length; i++) {
      Element el = elements[i];
      // Elements that fail the check on their own are skipped without notice.
      if (isAvailable(new Element[] { el })) {
        IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(el);
        if (dcNode != null) {
          IDevelopmentConfiguration devConf = dcNode.getConfiguration();
          Collection dcList = (Collection) devConfMap.get(devConf);
          if (dcList == null)
            dcList = new ArrayList();
          devConfSet.add(devConf);
          dcList.add(dcNode);
          devConfMap.put(devConf, dcList);
          IProject dcProject = DCProjectUtil.getProject(dcNode);
          if (dcProject != null)
            tempProjectList.add(dcProject);
        }
      }
    }

    if (shouldUpdateProject())
      if (!saveEditors())
        return;
    // close editors
    final DeleteProjectHelper helper = new DeleteProjectHelper(shell);
    // This list holds the projects of every accepted DC and serves only the confirmation; deletion
    // later uses a separate list.
    helper.setProjectList(tempProjectList);
    helper.confirmDelete();
    if (helper.isCanceled()) {
      return;
    }

    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

      protected void execute(IProgressMonitor monitor) throws CoreException {
        monitor.beginTask("Removing from Client", 100);
        monitor.setTaskName("Removing DC(s) from Client");
        List projectList = new ArrayList();
        // One unsync call per configuration. Later configurations are still processed when an
        // earlier one reports failed DCs.
        for (Iterator setIt = devConfMap.keySet().iterator(); setIt.hasNext();) {
          IDevelopmentConfiguration devConf = (IDevelopmentConfiguration) setIt.next();
          Collection dcList = (Collection) devConfMap.get(devConf);

          // unsync DCs
          long start = System.currentTimeMillis();

          IDCOperationResult dcresults[] = null;
          IDCUnsyncResult res = null;
          // The elapsed time is logged in finally, so it is recorded even when unsync throws.
          try {
            res = devConf.unsync((IDevelopmentComponentNode[]) dcList
                .toArray(new IDevelopmentComponentNode[dcList.size()]), new DefaultDCOperationHandler());

            dcresults = res.getResultsForDCs();
          } finally {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            LogUtil.logElapsedTime(elapsed, "IDevelopmentConfiguration.unsync(..) called on " + devConf);
          }

          if (dcresults != null) {
            for (int i = 0; i < dcresults.length; i++) {
              IDCOperationResult result = dcresults[i];
              // Only DCs with status OK add projects to delete. For any other status the DC's
              // exception, if present, is collected for the final dialog, and it is also traced
              // when the status is EXCEPTION.
              if (IDCOperationResult.Status.OK.equals(result.getStatus())) {
                IProject project = DCProjectUtil.getProject(result.getDCNode());
                if (project != null)
                  projectList.add(project);
              } else {
                Exception ex = result.getException();
                if (ex != null) {
                  exceptions.add(ex);
                }
                if (IDCOperationResult.Status.EXCEPTION.equals(result.getStatus())) {
                  Util.logExceptionMessage(theTracer, 2, "Remove from Client for the DC failed.", ex);
                }
              }
            }
          }
          if (res != null) { // must never be null but who knows
            // A mount point removal failure is only traced. It is not added to the exceptions
            // list, so it produces no error dialog.
            Exception e = res.getRemoveMountpointException();
            if (e != null) {
              Util.logExceptionMessage(theTracer, 2, "Remove from Client failed.", e);
            }
          }
          // Each configuration reports 100 / size ticks by integer division, so three
          // configurations report 33 each, 99 of 100.
          monitor.worked(100 / devConfMap.keySet().size());
          // On cancel, project deletion and updateDCProjects are skipped, even for DCs already
          // unsynced.
          if (monitor.isCanceled()) {
            return;
          }
        }
        if (!projectList.isEmpty()) {
          helper.setProjectList(projectList);
          try {
            // If deletion reports failure, each project that still exists and is open is refreshed
            // to full depth, so the workspace matches the file system.
            boolean sucessful = helper.execute(monitor);
            if (sucessful == false) {
              for (Iterator it = projectList.iterator(); it.hasNext();) {
                IProject project = (IProject) it.next();
                if (project != null && project.exists() && project.isOpen()) {
                  project.refreshLocal(org.eclipse.core.resources.IResource.DEPTH_INFINITE, monitor);
                }
              }
            }

          } catch (CoreException e) {
            // A CoreException from deletion goes to the helper with the shell and does not stop
            // updateDCProjects.
            helper.handleException(e, shell);
          }
        }

        updateDCProjects(monitor);

      }
    };
    try {
      IRunnableContext context = new ProgressMonitorDialog(shell);
      // Runs in the UI thread without a cancel button and blocks until the operation ends.
      context.run(false, false, op);
    } catch (InvocationTargetException ex) {
      // The wrapped cause is stored, so the dialog shows the underlying error.
      exceptions.add(ex.getTargetException());
      Util.logExceptionMessage(theTracer, 2, "Remove from Client problems", ex);
    } catch (InterruptedException ex) {
      Util.logExceptionMessage(theTracer, 3, "Operation was canceled by user", ex);
    }

    if (!exceptions.isEmpty()) {
      // The first collected error is shown; the hint about the error log appears only for two or
      // more errors.
      Util.showException(
          (Throwable) exceptions.get(0),
          "Error",
          "Remove DC(s) from client completed with " + exceptions.size() + " error(s)."
              + (exceptions.size() > 1 ? "\nFor more Information see Error Log" : ""), null);
    }
  }
}
