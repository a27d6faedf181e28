/*
 * Offers archive sync through the archive cache for DCs built on a build server. It runs the sync
 * as one workspace operation. run re-checks each selected element alone and groups the accepted DC
 * nodes by development configuration. It saves dirty editors when shouldUpdateProject is true and
 * lets DeleteProjectHelper confirm removal of the DCs' projects. The operation then unsyncs the
 * DCs, syncs each group as archives and updates the DC projects, and any errors collected are
 * shown in one dialog at the end.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.DeleteProjectHelper;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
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
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DCSyncCacheArchivesAction extends DCSyncArchivesAction {

  /**
   * The Class object is looked up by name once and kept in the static field, so later instances
   * reuse it instead of calling classForName again.
   */
  private TracerI theTracer = (TracingManager.getTracer(((dcSyncCacheArchivesActionClass == null) ? (dcSyncCacheArchivesActionClass = (classForName("com.sap.ide.eclipse.component.provider.actions.dc.DCSyncCacheArchivesAction"))) : dcSyncCacheArchivesActionClass)));

  static Class dcSyncCacheArchivesActionClass;

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_SYNC_CACHE_ARCHIVES;
  }

  /**
   * Returns false as soon as one element fails a check, so one unsuitable DC disables the action
   * for the whole selection. An empty selection passes whenever the inherited check passes.
   */
  public boolean isAvailable(Element[] selected) {
    //the same preconditions as in DCSyncArchivesAction
    if (super.isAvailable(selected) == false) {
      return false;
    }
    //additionally every DC should have the option "With build Server" enabled and an archive cache configured
    for (int i = 0; i < selected.length; i++) {
      Element element = selected[i];
      if (!ComponentUtil.isActive(element)) {
        return false;
      }
      IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
      if (dcNode == null) {
        return false;
      }
      if (dcNode.isLocalOnlySource() || dcNode.isInstalledLocally()) {
        return false;
      }
      IDevelopmentConfiguration devConf = dcNode.getConfiguration();
      if (devConf == null || !devConf.isWithBuildServer()) {
        return false;
      }
      String archiveCashValue = DevConfUtil.getArchiveCashValue(devConf);
      // Both null and the empty string count as no archive cache configured.
      if (archiveCashValue == null || "".equals(archiveCashValue)) {
        return false;
      }

      if (theTracer.debug())
        theTracer.debug("Tested enabled Sync as Archives Cashes for DC: " + dcNode.getName());

    }
    return true;
  }

  public void run(final Element[] elements) {
    final List exceptions = new ArrayList();
    if (elements == null) {
      return;
    }

    final Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
    devConfSet = new HashSet();
    final Map devConfMap = new HashMap();
    List tempProjectList = new ArrayList();

    // collect DevelopmentConfigurations
    for (int i = 0; i < elements.length; i++) {
      Element el = elements[i];
      // Each element is checked alone, so unsuitable ones are skipped silently while the rest are
      // still processed.
      if (isAvailable(new Element[] { el })) {
        IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(el);
        if (dcNode != null) {
          IDevelopmentConfiguration devConf = dcNode.getConfiguration();
          Collection dcList = (Collection) devConfMap.get(devConf);
          if (dcList == null) {
            dcList = new ArrayList();
          }
          devConfSet.add(devConf);
          dcList.add(dcNode);
          devConfMap.put(devConf, dcList);
          IProject dcProject = DCProjectUtil.getProject(dcNode);
          if (dcProject != null) {
            tempProjectList.add(dcProject);
          }
        }
      }
    }

    //if switched on, save all dirty editors
    if (shouldUpdateProject()) {
      if (saveEditors() == false) {
        return;
      }
    }
    //close editors
    final DeleteProjectHelper helper = new DeleteProjectHelper(shell);

    helper.setProjectList(tempProjectList);
    // Cancelling the confirmation ends the action before any unsync or sync work starts.
    helper.confirmDelete();
    if (helper.isCanceled()) {
      return;
    }

    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

      protected void execute(IProgressMonitor monitor) throws CoreException {
        // Total work is 140 ticks: 30 for unsyncing, 100 shared among the configurations and 10
        // for the project update.
        monitor.beginTask("Syncing Archives", 100 + 30 + 10);
        // When unsyncDCs returns false, the archive sync and the project update are skipped. It
        // receives the same exceptions list that is reported after the dialog closes.
        if (!unsyncDCs(devConfMap, helper, shell, exceptions, new SubProgressMonitor(monitor, 30))) {
          return;
        }

        Iterator setIt = devConfMap.entrySet().iterator();
        while (setIt.hasNext()) {
          Map.Entry entry = (Map.Entry) setIt.next();
          Collection dcList = (Collection) entry.getValue();
          // Each configuration gets 100 / size ticks by integer division, so three configurations
          // get 33 each, 99 in total. With no configurations the loop body never runs, so the
          // division by zero is never reached.
          ComponentUtil.syncDCsAsArchive(new SubProgressMonitor(monitor, 100 / devConfMap.size()), dcList, true, true);
        }
        updateDCProjects(new SubProgressMonitor(monitor, 10));
        monitor.done();

      }
    };
    // Synchronize DCs as Archives
    try {
      IRunnableContext context = new ProgressMonitorDialog(shell);
      // fork false runs the operation in the UI thread and cancelable false gives the dialog no
      // cancel button. The call blocks until the operation ends.
      context.run(false, false, op);
    } catch (InvocationTargetException ex) {
      // The wrapped cause is stored, so the dialog shows the underlying error.
      exceptions.add(ex.getTargetException());
      Util.logExceptionMessage(theTracer, 2, "Remove from Client problems", ex);
    } catch (InterruptedException ex) {
      Util.logExceptionMessage(theTracer, 3, "Operation was canceled by user", ex);
    }
    if (!exceptions.isEmpty()) {
      // Only the first error is shown in detail, and the hint about the error log is added only
      // for two or more errors.
      Util.showException(
          (Throwable) exceptions.get(0),
          "Error",
          "Sync Archives completed with " + exceptions.size() + " error(s)."
              + (exceptions.size() > 1 ? "\nFor more Information see Error Log" : ""), null);
    }

  }

  /**
   * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so a field initialiser
   * can call this method.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
