/*
 * Puts one local-only development component under repository control inside an activity, and keeps
 * the name server reservation in line with the outcome. run gets the component's proxy, finds the
 * matching workspace and picks an activity, either the default one or one chosen in a dialog. It
 * then reserves the component name, adds the component to the activity, records the reservation on
 * the component definition file, and finally shares the local project. When a step after the
 * reservation does not succeed, the reservation is reverted; errors are logged and shown in
 * dialogs rather than thrown.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.NamereservationUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.tc.complib.Compartment;
import com.sap.tc.devconf.CheckoutException;
import com.sap.tc.devconf.CreateException;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.RepositoryAccessException;
import com.sap.tc.devconf.SyncException;
import com.tssap.dtr.client.eclipse.ui.SelectActivityDialog;
import com.tssap.dtr.client.eclipse.ui.util.WorkspacesWithDefaultActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsWorkspace;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DcAddToSourceControlImpl extends Action {
  private Element element;
  private TracerI theTracer = TracingManager.getTracer(getClass());

  public DcAddToSourceControlImpl(Element element, IDevelopmentComponentNode dcNode) {
    this.element = element;
  }

  /**
   * Stops without a message when the element is not a component node, when no workspace is found,
   * or when no activity is chosen. A cancelled dialog and an empty selection both leave the
   * activity null.
   */
  public void run() {
    Object object = ObjectUtil.getComponentObject(element);
    Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
    if (!(object instanceof IDevelopmentComponentNode))
      return;
    IDCProxy dcInfo = null;
    IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) object;
    try {
      dcInfo = dcNode.getDCProxy();
    } catch (DevConfigException e2) {
      Util.showException(e2, shell);
      return;
    }
    // 1. get workspace / active
    // 2. select activity
    IVfsWorkspace workspace = getWorkspace(dcNode);
    if(workspace == null)
      return;

    try {
      IVfsActivity activity = null;
      // Workspaces set up with a default activity skip the dialog. Otherwise only the first
      // selected activity is used.
      if (WorkspacesWithDefaultActivity.usingDefaultActivity(workspace)) {
        activity = workspace.getDefaultActivity();
      } else {
        SelectActivityDialog selectActivity = new SelectActivityDialog(shell, workspace, false, null, null, 0);
        if (selectActivity.open() == Window.OK) {
          IVfsActivity[] results = selectActivity.getActivitySelection();
          if (results.length > 0) {
            activity = results[0];
          }
        }
      }
      if (activity == null)
        return;
      // first check if a name is already reserved for the DC - show error message
      AllocationState nameState = null;
      String resName = NamereservationUtil.getDCReservationName(dcNode);
      NameAllocator allocator = NameServerUtil.getNameAllocator(element);
      if (allocator != null) {
        try {
          // A name that is already reserved ends the action with an error before anything is
          // changed.
          if (NamereservationUtil.isDCReserved(resName, allocator)) {
            MessageDialog.openError(shell, ComponentProviderMessages.getString("nameReservation.error"),
              ComponentProviderMessages.format("AllreadyReserved.error", new String[]{resName}));
            return;
          }
        } catch (CommunicationFailureException e) {
          Util.logExceptionMessage(theTracer, 2, "Communication to Name server failed", e);
          Util.showException(e, shell);
          return;
        }
        try {
          if (allocator != null && resName != null)
            nameState = NamereservationUtil.reserveDC(resName, allocator);
        } catch (Throwable e) {
          Util.logExceptionMessage(theTracer, 2, "Name reservation failed", e);
          Util.showException(e, shell);
          return;
        }
      }

      // success becomes true only when addToSourceControl returns normally. The sync, create and
      // checkout failures are reported and leave it false. Any other exception goes to the outer
      // catch, where it is only logged and the reservation is not reverted.
      boolean success = false;
      try {
        // first step -> add DC to activity
        dcInfo.addToSourceControl(activity);
        success = true;
      } catch (SyncException e) {
        Util.logExceptionMessage(theTracer, 2, "Add to Source Control failed", e);
        Util.showException(e, shell);
      } catch (CreateException e) {
        Util.logExceptionMessage(theTracer, 2, "Add to Source Control failed", e);
        Util.showException(e, shell);
      } catch (CheckoutException e) {
        Util.logExceptionMessage(theTracer, 2, "Add to Source Control failed", e);
        Util.showException(e, shell);
      }
      boolean nameinDtrReserved = false;
      // The reservation is written through the component definition file within the same activity.
      // A missing definition file counts as a failed add, so the name is released below.
      if (success && allocator != null && nameState != null) {
        try {
          IVfsFile dcdefFile = dcInfo.getComponentDefinitionVfsFile();
          if (dcdefFile != null) {
            nameinDtrReserved = NamereservationUtil.reserveDCinDTR(dcdefFile, resName, nameState, allocator,
              activity);
          } else {
            success = false;
          }
        } catch (VfsException e) {
          Util.logExceptionMessage(theTracer, 2, "Setting of DTR Properties failed", e);
          Util.showException(e, shell);
        } catch (Throwable e) {
          Util.logExceptionMessage(theTracer, 2, "Setting of DTR Properties failed", e);
          Util.showException(e, shell);
        }
      }
      // Both the add and the repository reservation must succeed before the project is shared. A
      // failure to share is only logged, and the warning is still shown.
      if (success && nameinDtrReserved) {
        // set the local project under source control
        try {
          DCProjectUtil.setDTRTeamProviderForProject(dcNode);
        } catch (Throwable e1) {
          Util.logExceptionMessage(theTracer, 3, "Sharing of Project with DTR failed", e1);
        }
        // show warning that not all files are added yet
        MessageDialog.openWarning(shell, "Warning", ComponentProviderMessages.getString("addToDTR.NotAllFilesAreAdded.warning"));
      } else {
        // revert the name reservation
        try {
          // Reached when the add, the definition file lookup or the repository reservation did not
          // succeed, so the name reserved above is released again.
          if (allocator != null && resName != null)
            NamereservationUtil.revertDCReservation(resName, allocator);

        } catch (Throwable e) {
          Util.logExceptionMessage(theTracer, 3, "Name Reservation Reverting failed", e);
          Util.showException(e, shell);
        }
      }
    } catch (Throwable ex) {
      Util.logExceptionMessage(theTracer, 2, "DC Add to Source Control failed", ex);
    }

  }

  /**
   * Returns the compartment's workspace in the node's configuration, choosing the active or
   * inactive one from the node's own state. It returns null when the node, configuration or
   * compartment is missing or the lookup throws, and run then stops.
   */
  private IVfsWorkspace getWorkspace(IDevelopmentComponentNode dcNode) {
    if(dcNode == null)
      return null;
      
    boolean active = ! dcNode.IsInactive();
    IDevelopmentConfiguration configuration = dcNode.getConfiguration();
    Compartment compartment = dcNode.getCompartment();

    if (configuration != null && compartment != null) {
      try {
        return configuration.getWorkspaceOfCompartment(compartment.getName(),active);
      } catch (RepositoryAccessException e) {
        Util.logExceptionMessage(theTracer, 2, "Getting Workspace failed", e);
      } catch (DevConfigException e) {
        Util.logExceptionMessage(theTracer, 2, "Getting Workspace failed", e);
      }
    }
    return null;
  }
}
