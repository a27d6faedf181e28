/*
 * Static helpers that make the files behind metamodel repository objects writable through DTR
 * checkouts, or add new files to DTR, in an Eclipse workspace. The checkWriteability overloads
 * first turn main development objects into MMRepositoryObjects, either through a given provider or
 * through the MetamodelManager's providers. They then keep only objects with existing read-only
 * files and send them down the checkout path if the project is under source control, or to a
 * notice if it is not. The checkout path logs on, refreshes the files, builds a per-file status
 * text and shows CheckoutDialog, and only checks out if the user confirms, using one activity
 * obtained once per run. addToSourceControl keeps the same refresh, check and confirm order, then
 * creates and checks out new files or turns delete checkouts back into edit checkouts.
 */
package com.sap.ide.metamodel.core.repository;

import com.sap.ide.metamodel.core.plugin.DtrHelper;
import com.sap.ide.metamodel.core.plugin.MMDtrException;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.plugin.StoredFile;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.DAVTeamProvider;
import com.tssap.dtr.client.eclipse.ui.SelectActivityDialog;
import com.tssap.dtr.client.eclipse.ui.util.WorkspacesWithDefaultActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsWorkspace;
import com.tssap.dtr.client.lib.vfs.VfsActionOnFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Has no fields, so every call works only on its arguments and on workspace and DTR state.
 */
public class RepositoryServices {

  /**
   * Collects the MMRepositoryObjects of the given MDOs via the given provider and checks
   * their writeability.
   * 
   * @param mdos
   *          the MDOs to check
   * @param repositoryObjectProvider
   *          provider used to find the MMRepositoryObject of each MDO
   * @return see {@link #checkWriteability(MMRepositoryObject[])}
   */
  public static boolean checkWriteability(MainDevelopmentObject[] mdos,
      IMMRepositoryObjectProvider repositoryObjectProvider) {
    MMRepositoryObjectList repositoryObjectList = new MMRepositoryObjectList();
    for (int i = 0; i < mdos.length; i++) {
      MainDevelopmentObject mdo = mdos[i];
      MMRepositoryObject repositoryObject = repositoryObjectProvider.getRepositoryObject(mdo, false);
      // An MDO without a repository object is only logged and left out, so it can never make the
      // result false.
      if (repositoryObject != null) {
        repositoryObjectList.addRepositoryObject(repositoryObject);
      } else {
        MetamodelCoreEclipsePlugin.internalError(
            RepositoryServices.class,
            "checkWriteability",
            "could not find RepositoryObject for " + mdo.getQualifiedName(),
            null,
            false);
      }
    }
    // If no repository object was found at all, the array is empty and the call below returns true
    // without showing a dialog.
    return checkWriteability(repositoryObjectList.getRepositoryObjects());
  }

  /**
   * helper method to find out, if the given <code>repositoryObjects</code> contain any
   * readonly files. If so, the method offers the user a dialog to allow a checkout of the
   * readonly files.
   * 
   * this method operates on MMRepositoryObjects directly (The caller has to convert the MDOs
   * into MMRepositoryObjects first...)
   * 
   * @param repositoryObjects
   * @return <code>true</code> - The files have been checked out successfully, or they
   *         have already had been writeable.
   * 
   * <p>
   * <code>false</code> - The files have not been writeable. The user canceled the checkout or
   * problems occured on checkout.
   */
  public static boolean checkWriteability(MMRepositoryObject[] repositoryObjects) {
    // Only objects with at least one existing read-only file are kept, so the dialogs below never
    // list objects that are fully writable.
    MMRepositoryObject[] readonlyRepositoryObjects = getReadonlyRepositoryObjects(repositoryObjects);
    // Nothing read-only means nothing to check out, so the operation may go ahead without asking
    // the user.
    if (readonlyRepositoryObjects.length == 0) {
      return true;
    }

    // The project is taken from the first object of the full input, which is non-empty here
    // because the read-only subset is non-empty; all objects are expected to belong to that one
    // project.
    String projectName = repositoryObjects[0].getMetamodel().getName();
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

    // Only a project under source control can have its files made writable by checkout; otherwise
    // the user is told why and the operation is refused.
    if (DtrHelper.isProjectUnderSourceControl(project)) {
      String title = "Operation not possible";
      String message = "The operation requires the writeability of the following Objects:";
      boolean checkoutSucceeded = showReadonlyRepositoryObjectsAndCheckout(
          project,
          readonlyRepositoryObjects,
          title,
          message);

      return checkoutSucceeded;

    } else {
      showReadonlyRepositoryObjectsInNonDTRProject(readonlyRepositoryObjects);
      // Returns false without retrying, because the non-DTR notice offers no way to make the files
      // writable.
      return false;
    }

  }

  /**
   * checkout of the given <code>repositoryObjects</code>.
   * this method operates on MMRepositoryObjects directly (The caller has to convert the MDOs
   * into MMRepositoryObjects first...)
   * 
   * @param repositoryObjects
   *          objects to checkout
   */
  public static void checkout(MMRepositoryObject[] repositoryObjects) {
    // Unlike checkWriteability this returns nothing, and for a project not under source control it
    // does nothing at all, without a notice.
    MMRepositoryObject[] readonlyRepositoryObjects = getReadonlyRepositoryObjects(repositoryObjects);
    if (readonlyRepositoryObjects.length == 0) {
      return; // all files are writable, nothing to do
    }

    String projectName = repositoryObjects[0].getMetamodel().getName();
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

    if (DtrHelper.isProjectUnderSourceControl(project)) {
      String title = "Checkout";
      // A null message makes the dialog text start directly with the list of objects.
      String message = null; // no message is supplied for this checkout operation
      showReadonlyRepositoryObjectsAndCheckout(
          project,
          readonlyRepositoryObjects,
          title,
          message);
    }

  }

  /**
   * helper method for checkWriteability and checkout methods
   * 
   * @param project
   *          IProject the main development objects are located in
   * @param repositoryObjects
   *          objects to checkout
   * @param title
   *          of the dialog displayed to the user
   * @param message
   *          shown at the top of the dialog displayed to the user, may be <code>null</code>
   * @return <code>true</code> if the user chose to checkout and the checkout succeeded
   */
  static boolean showReadonlyRepositoryObjectsAndCheckout(IProject project,
      MMRepositoryObject[] repositoryObjects,
      String title,
      String message) {

    // Without a DTR team provider nothing can be checked out, so the error is logged and false
    // returned before any dialog appears.
    DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(project);
    if (teamProvider == null) {
      MetamodelCoreEclipsePlugin.internalError(
          RepositoryServices.class,
          "showReadonlyRepositoryObjectsAndCheckout",
          "teamProvider==null",
          null,
          false);
      return false;
    }

    // logon if necessary
    if (!DtrHelper.isUserLoggedOn(project)) {
      // A failed or cancelled logon ends the method with false and no dialog.
      if (!DtrHelper.logon(project)) {
        return false;
      }
    }

    // refresh all files so that their readonly state is up to date
    if (!refreshFiles(teamProvider, repositoryObjects)) {
      return false;
    }

    // A caller message gets a trailing newline; each object line below starts with another
    // newline, so "X" yields "X\n\nType Name", a blank line between heading and list.
    String lMessage = "";
    if ((message != null) && (message.length() > 0)) {
      lMessage = message + "\n";
    }

    // checkoutPossible turns false on any blocking problem, while filesCheckedOutByOthersExist
    // only marks a warning; both flags go to the dialog.
    boolean checkoutPossible = true;
    boolean filesCheckedOutByOthersExist = false;
    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      // Each object gets a heading line "type name", followed by one indented line per existing
      // file.
      lMessage += ("\n" + repositoryObject.getType() + " " + repositoryObject.getName());
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        // Files that do not exist are neither listed nor checked.
        if (file.exists()) {
          if (file.isReadOnly()) {
            IVfsFolderItem vfsFolderItem = teamProvider.getFolderItem(file);
            // A file that DTR cannot resolve aborts the whole method with false, without showing
            // the dialog.
            if (vfsFolderItem == null) {
              String errorMessage = "getFolderItem failed for " + file.getFullPath().toString();
              MetamodelCoreEclipsePlugin.internalError(
                  DtrHelper.class,
                  "showReadonlyRepositoryObjectsAndCheckout",
                  errorMessage,
                  null,
                  false);
              return false;
            }

            // Each problem adds a line and uses continue, so the remaining checks for that file
            // are skipped but the other files are still collected.
            if (!isWorkspaceModifiable(vfsFolderItem)) {
              lMessage += "\n======>problem: DTR workspace is not modifiable "
                  + file.getFullPath().toString();
              checkoutPossible = false;
              continue;
            }

            VfsFolderItemLocationState state = vfsFolderItem.getLocationState();
            // LOCAL_ONLY means the file is read-only locally but unknown to DTR, so a checkout
            // cannot make it writable.
            if (state == VfsFolderItemLocationState.LOCAL_ONLY) {
              lMessage += "\n======>problem: readonly but not in DTR "
                  + file.getFullPath().toString();
              checkoutPossible = false;
              continue;
            }
            // Any location state other than SYNCED_TO_LATEST blocks the checkout, since only the
            // latest version may be checked out here.
            if (state != VfsFolderItemLocationState.SYNCED_TO_LATEST) {
              lMessage += "\n======>    problem: not synced to latest "
                  + file.getFullPath().toString();
              checkoutPossible = false;
              continue;
            }

            String[] otherCheckouters = getOtherCheckouters(teamProvider, file);
            // Checkouts by other users only produce a warning and do not clear checkoutPossible;
            // null and an empty array both mean nobody else.
            if ((otherCheckouters != null) && (otherCheckouters.length > 0)) {
              filesCheckedOutByOthersExist = true;
              String users = "";
              // Joins the user names with commas, so ["a", "b"] becomes "a,b".
              for (int k = 0; k < otherCheckouters.length; k++) {
                if (users.length() == 0) {
                  users = otherCheckouters[k];
                } else {
                  users += ("," + otherCheckouters[k]);
                }
              }
              lMessage += "\n======>WARNING: already checked out by " + users + ":"
                  + file.getFullPath().toString();
              continue;
            }

            // Reached only by a read-only file that passed every check, so this is the one that
            // would actually be checked out.
            lMessage += "\n        readonly: " + file.getFullPath().toString();

          } else {
            // Writable existing files are still listed, without the "readonly:" marker, to show
            // the whole object.
            lMessage += "\n        " + file.getFullPath().toString();
          }
        }
      }
    }

    if (!checkoutPossible) {
      // The summary is put in front so the user reads the result before the per-file details.
      lMessage = "Checkout is not possible. See below for details.\n\n" + lMessage;
    }

    CheckoutDialog checkoutDialog = new CheckoutDialog(
        title,
        lMessage,
        checkoutPossible,
        filesCheckedOutByOthersExist);
    checkoutDialog.open();
    // The private checkout runs only when the dialog reports that the user chose it; it again
    // picks only existing read-only files.
    if (checkoutDialog.getDoCheckout()) {
      // Gets only the objects with read-only files, so its result reflects just the checkouts the
      // user was shown.
      return checkout(teamProvider, repositoryObjects);
    } else {
      return false;
    }
  }

  /**
   * if some files referenced from the MDOs are readonly but the project is not in DTR,
   * there won't be any possibilty to checkout.
   * In this case process the same dialog as in showReadonlyRepositoryObjectsAndCheckout, but
   * force a "checkout not possible"-detail message.
   * 
   * @param repositoryObjects
   */
  static void showReadonlyRepositoryObjectsInNonDTRProject(MMRepositoryObject[] repositoryObjects) {
    String message = "The operation requires the writeability of the following Objects:\n";
    // Here checkout is always impossible, so the dialog is built as informational only.
    boolean checkoutPossible = false;
    message += "The project is not in DTR, but there are readonly files!\n";
    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      message += ("\n" + repositoryObject.getType() + " " + repositoryObject.getName());
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        // Unlike the DTR path, only the read-only files are listed, since writable ones do not
        // matter for the notice.
        if ((file.exists()) && (file.isReadOnly())) {
          message += "\n        readonly: " + file.getFullPath().toString();
        }
      }
    }
    String title = "Operation not possible";
    CheckoutDialog checkoutDialog = new CheckoutDialog(title, message, checkoutPossible, false);
    // The dialog result is not read; the caller returns false regardless.
    checkoutDialog.open();
  }

  /**
   * Returns null when the file has no activity-recorded folder item, when it cannot be seen as a
   * DTR file, or when nobody else has it checked out; otherwise returns the other users' names.
   */
  private static String[] getOtherCheckouters(DAVTeamProvider teamProvider, IFile file) {
    IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem = DtrHelper.getVfsActivityRecordedFolderItem(
        teamProvider,
        file);
    if (vfsActivityRecordedFolderItem == null) {
      return null;
    }
    // The recorded folder item is used as an IVfsFolderItem to reach asFile, which gives the
    // checkout information.
    IVfsFile vfsFile = ((IVfsFolderItem) vfsActivityRecordedFolderItem).asFile();
    if (vfsFile == null) {
      String errorMessage = "asFile failed for " + file.getFullPath().toString();
      MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "isCheckedOutByOtherUser",
          errorMessage,
          null,
          false);
      return null;
    }
    boolean checkedout = vfsFile.isCheckedOutByOthers();
    if (checkedout) {
      return vfsFile.getOtherCheckouters();
    }
    return null;
  }

  /**
   * helper method checking out files
   * 
   * @param teamProvider
   *          teamprovider to work on
   * @param repositoryObjects
   *          MMRepositoryObjects the files of which are checked out
   */
  private static boolean checkout(DAVTeamProvider teamProvider,
      MMRepositoryObject[] repositoryObjects) {
    // The activity is looked up lazily at the first file that needs a checkout and then reused for
    // every later file, so the user is asked at most once per run.
    IVfsActivity vfsActivity = null;
    boolean result = true;
    String message = "";

    // The progress dialog hangs off the active workbench window shell; its total work is the
    // number of objects, with one unit per object whatever its file count.
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getShell());
    dialog.open();
    IProgressMonitor progressMonitor = dialog.getProgressMonitor();
    progressMonitor.beginTask("Checkout files", repositoryObjects.length);

    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        // Files that became writable or vanished since the dialog are skipped, so only still
        // read-only files are checked out.
        if ((file.exists()) && (file.isReadOnly())) {
          IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem = DtrHelper.getVfsActivityRecordedFolderItem(
              teamProvider,
              file);
          // Files with no activity-recorded folder item are silently skipped and do not make the
          // result false.
          if (vfsActivityRecordedFolderItem != null) {
            if (vfsActivity == null) {
              vfsActivity = getActivity(vfsActivityRecordedFolderItem);
              // No activity means a cancelled selection or a failed default lookup; no file of
              // this run has been checked out yet, so returning false leaves nothing half done.
              if (vfsActivity == null) {
                dialog.close();
                return false;
              }
            }
            progressMonitor.subTask("checkout " + file.getFullPath().toString());
            try {
              // A single failed checkout is recorded and the loop goes on, so the other files are
              // still attempted.
              vfsActivityRecordedFolderItem.checkOutForEdit(vfsActivity);
            } catch (VfsException e) {
              message += "Checkout failed: " + e.getMessage() + " "
                  + file.getFullPath().toString() + "\n";
              result = false;
            }
          }
        }
      }
      progressMonitor.worked(1);
    }

    // The progress dialog is closed before any error dialog opens, so the two never show at the
    // same time.
    dialog.close();

    if (!result) {
      // All collected failures are shown together in one dialog, one line per file.
      MultilineTextDialog multilineTextDialog = new MultilineTextDialog(
          "Errors occured on checkout",
          message);
      multilineTextDialog.open();
    }
    return result;
  }

  /**
   * @param repositoryObjects
   *          the MMRepositoryObjects to evaluate
   * @return MMRepositoryObjects, that contain readonly files.
   */
  public static MMRepositoryObject[] getReadonlyRepositoryObjects(MMRepositoryObject[] repositoryObjects) {
    // An object is added at its first existing read-only file and the inner loop then breaks, so
    // each input object appears at most once and input order is kept.
    ArrayList readonlyRepositoryObjects = new ArrayList();
    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        if ((file.exists()) && file.isReadOnly()) {
          readonlyRepositoryObjects.add(repositoryObject);
          break;
        }
      }
    }
    return (MMRepositoryObject[]) readonlyRepositoryObjects.toArray(new MMRepositoryObject[readonlyRepositoryObjects.size()]);
  }

  private static IVfsActivity getActivity(IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem) {
    IVfsWorkspace workspace = vfsActivityRecordedFolderItem.getWorkspace();
    // Workspaces set up to use a default activity get it without a prompt; only other workspaces
    // open the selection dialog.
    if (WorkspacesWithDefaultActivity.usingDefaultActivity(workspace)) {
      try {
        return workspace.getDefaultActivity();
      } catch (VfsException e) {
        // A failed default lookup is logged and returns null, which the callers treat like a
        // cancel.
        MetamodelCoreEclipsePlugin.internalError(
            RepositoryServices.class,
            "getActivity",
            "getDefaultActivity failed",
            e,
            false);
        return null;
      }
    } else {
      Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
      SelectActivityDialog selectActivityDialog = new SelectActivityDialog(shell, workspace);
      int selectActivityDialogResult = selectActivityDialog.open();
      // Any dialog result other than 0, the value of Window.OK, counts as cancel and gives null.
      if (selectActivityDialogResult != 0) {
        return null;
      }
      IVfsActivity vfsActivity = null;
      IVfsActivity[] activities = selectActivityDialog.getActivitySelection();
      // Only the first selected activity is used; an empty or null selection returns null.
      if ((activities != null) && (activities.length > 0)) {
        vfsActivity = activities[0];
      }
      return vfsActivity;
    }
  }

  /**
   * True only if the current state allows CREATE_AND_CHECKOUT; an empty action array gives false.
   */
  static private boolean allowsAddToSourceControl(VfsActionOnFolderItem[] vfsActionsOnFolderItem) {
    for (int i = 0; i < vfsActionsOnFolderItem.length; i++) {
      VfsActionOnFolderItem action = vfsActionsOnFolderItem[i];
      if (action == VfsActionOnFolderItem.CREATE_AND_CHECKOUT) {
        return true;
      }
    }
    return false;
  }

  static private boolean isWorkspaceModifiable(IVfsFolderItem vfsFolderItem) {
    boolean modifiable = false;
    try {
      // A null anywhere along this chain is caught, logged and reported as not modifiable, so the
      // file counts as blocked rather than ending the calling loop.
      modifiable = vfsFolderItem.asActivityRecordedFolderItem().getWorkspace().isModifiable();
    } catch (NullPointerException e) {
      MetamodelCoreEclipsePlugin.internalError(
          RepositoryServices.class,
          "isWorkspaceModifiable",
          "Exception occured",
          e,
          false);
    }
    return modifiable;
  }

  /*
   * refreshes all existing files of the given repository objects.
   */
  private static boolean refreshFiles(DAVTeamProvider teamProvider,
      MMRepositoryObject[] repositoryObjects) {
    // Only existing files are passed on, since missing files have nothing to refresh.
    List fileList = new ArrayList();
    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        if (file.exists()) {
          fileList.add(file);
        }
      }
    }
    IFile[] files = (IFile[]) fileList.toArray(new IFile[fileList.size()]);
    // The callers continue only on true, so a failed refresh stops them before any dialog appears.
    return DtrHelper.refreshFiles(teamProvider, files);

  }

  private static MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo) {
    // The metamodel manager is found by the MDO's metamodel name, and its providers are then asked
    // for the repository object.
    MetamodelManager metamodelManager = MetamodelManager.getMetamodelManager(mdo.getMetamodel().getName());
    IMMRepositoryObjectProvider[] immRepositoryObjectProviders = metamodelManager.getRepositoryObjectProvider();
    return MetamodelManager.getRepositoryObject(
        mdo,
        immRepositoryObjectProviders);
  }

  /**
   * Works like the provider overload, but each MDO's repository object comes from its metamodel
   * manager's providers instead of a given provider.
   */
  public static boolean checkWriteability(MainDevelopmentObject[] mdos) {
    MMRepositoryObjectList repositoryObjectList = new MMRepositoryObjectList();
    for (int i = 0; i < mdos.length; i++) {
      MainDevelopmentObject mdo = mdos[i];
      MMRepositoryObject repositoryObject = getRepositoryObject(mdo);
      if (null != repositoryObject) {
        repositoryObjectList.addRepositoryObject(repositoryObject);
      } else {
        MetamodelCoreEclipsePlugin.internalError(
            RepositoryServices.class,
            "checkWriteability(MainDevelopmentObject[] mdos)",
            "could not find RepositoryObject for " + mdo.getQualifiedName(),
            null,
            false);
      }
    }
    return RepositoryServices.checkWriteability(repositoryObjectList.getRepositoryObjects());
  }

  /**
   * Uses the same existing-and-read-only test as getReadonlyRepositoryObjects but stops at the
   * first hit and shows nothing; an empty input gives false.
   */
  static public boolean containsReadonlyFiles(MMRepositoryObject[] repositoryObjects) {
    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        if (file.exists()) {
          boolean readOnly = file.isReadOnly();
          if (readOnly) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /*
   * Shows the new files of the given repository objects and adds them to DTR if the user
   * confirms.
   */
  public static void addToSourceControl(IProject project,
      MMRepositoryObjectList repositoryObjectList) {
    // message collects the dialog text, checkoutPossible turns false on any blocking problem, and
    // fileList collects the files to add if the user confirms.
    String message = "";
    boolean checkoutPossible = true;
    List fileList = new ArrayList();
    DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(project);
    if (teamProvider == null) {
      MetamodelCoreEclipsePlugin.internalError(
          RepositoryServices.class,
          "addToSourceControl",
          "teamProvider==null",
          null,
          false);
      return;
    }

    // refresh all files so that their state is up to date
    if (!refreshFiles(teamProvider, repositoryObjectList.getRepositoryObjects())) {
      // A failed refresh ends the method silently, with no dialog shown.
      return;
    }

    MMRepositoryObject[] repositoryObjects = repositoryObjectList.getRepositoryObjects();

    for (int i = 0; i < repositoryObjects.length; i++) {
      MMRepositoryObject repositoryObject = repositoryObjects[i];
      message += ("\n" + repositoryObject.getType() + " " + repositoryObject.getName());
      IFile[] files = repositoryObject.getFiles();
      for (int j = 0; j < files.length; j++) {
        IFile file = files[j];
        // Missing files are neither listed nor added.
        if (file.exists()) {
          IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem = DtrHelper.getVfsActivityRecordedFolderItem(
              teamProvider,
              file);
          if (vfsActivityRecordedFolderItem == null) {
            message += "\n        error: getting VfsActivityRecordedFolderItem failed for "
                + file.getFullPath().toString();
            checkoutPossible = false;
            continue;
          }

          if (!isWorkspaceModifiable(vfsActivityRecordedFolderItem)) {
            message += "\n        problem: DTR workspace is not modifiable "
                + file.getFullPath().toString();
            checkoutPossible = false;
            continue;
          }

          // A local file whose name clashes with an existing DTR file cannot be added, so it
          // blocks the add.
          if (vfsActivityRecordedFolderItem.hasLocalRemoteNameClash()) {
            message += "\n        problem: same file already exists in DTR "
                + file.getFullPath().toString();
            checkoutPossible = false;
            continue;
          }

          VfsFolderItemActivityState activityState = vfsActivityRecordedFolderItem.getActivityState();
          // A file checked out for delete is collected even though it is not new;
          // addFilesToSourceControl later turns that delete checkout into an edit checkout.
          if (activityState == VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE) {
            fileList.add(file);
            message += "\n        info: file is checked out for delete "
                + file.getFullPath().toString();
            continue;
          }

          boolean isNew = false;
          try {
            isNew = DtrHelper.isLocalOnlyAndNotCheckedOut(teamProvider, file);
          } catch (MMDtrException e) {
            checkoutPossible = false;
            continue;
          }
          if (!isNew) {
            // Files already in DTR, or already checked out, are skipped without being listed.
            continue; // only files that are local only and not checked out are added
          }

          VfsActionOnFolderItem[] vfsActionsOnFolderItem = ((IVfsFolderItem) vfsActivityRecordedFolderItem).getActionsForCurrentState();
          // Even a new file is collected only if DTR offers create-and-checkout in its current
          // state; otherwise it is reported as a problem.
          if (allowsAddToSourceControl(vfsActionsOnFolderItem)) {
            fileList.add(file);
            message += "\n        " + file.getFullPath().toString();
          } else {
            message += "\n        problem: adding file not possible "
                + file.getFullPath().toString();
            checkoutPossible = false;
          }

        }
      }
    }
    String title = "Add new Files to Repository";
    AddToSourceControlDialog addToSourceControlDialog = new AddToSourceControlDialog(
        title,
        message,
        checkoutPossible);
    addToSourceControlDialog.open();
    // Files are added only if the dialog reports that the user confirmed.
    if (addToSourceControlDialog.getDoCheckout()) {
      addFilesToSourceControl(teamProvider, fileList);
    }

  }

  private static boolean switchStateFromDeleteToEdit(IFile file,
      IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem,
      IVfsActivity vfsActivity) {
    // The content is buffered first because the local file is deleted before the DTR state changes
    // and written back from the buffer at the end.
    StringBuffer buffer = new StringBuffer();
    StoredFile.readFile(file, buffer);
    String path = file.getLocation().toString();
    try {
      File nativeFile = new File(path);
      // An exception here returns false before uncheckout, so the DTR state of the file is still
      // unchanged.
      nativeFile.delete();

    } catch (Exception e) {
      String message = "deleting file failed: " + path;
      MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "switchStateFromDeleteToEdit",
          message,
          e,
          false);
      return false;
    }

    boolean succeeded = true;
    try {
      // An uncheckout failure is logged and reported in the result; the checkout for edit below is
      // still attempted, and the buffered content is still written back.
      vfsActivityRecordedFolderItem.uncheckout();
    } catch (VfsException e) {
      String message = "uncheckout failed: "
          + ((IVfsFolderItem) vfsActivityRecordedFolderItem).getLocalPath();
      MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "switchStateFromDeleteToEdit",
          message,
          e,
          false);
      succeeded = false;
    }
    try {
      // Runs even if uncheckout failed; each failure is logged on its own and clears succeeded.
      vfsActivityRecordedFolderItem.checkOutForEdit(vfsActivity);
    } catch (VfsException e) {
      String message = "checkOutForEdit failed: "
          + ((IVfsFolderItem) vfsActivityRecordedFolderItem).getLocalPath();
      MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "switchStateFromDeleteToEdit",
          message,
          e,
          false);
      succeeded = false;
    }

    // The buffered content is written back after both DTR steps, whatever their outcome.
    StoredFile.writeFile(file, buffer);
    return succeeded;
  }

  private static void addFilesToSourceControl(DAVTeamProvider teamProvider, List files) {
    boolean result = true;
    // As in checkout, the activity is fetched at the first file with a recorded folder item and
    // then reused for all later files.
    IVfsActivity vfsActivity = null;
    String message = "";
    for (Iterator iter = files.iterator(); iter.hasNext();) {
      IFile file = (IFile) iter.next();
      IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem = DtrHelper.getVfsActivityRecordedFolderItem(
          teamProvider,
          file);
      if (vfsActivityRecordedFolderItem != null) {
        if (vfsActivity == null) {
          vfsActivity = getActivity(vfsActivityRecordedFolderItem);
          if (vfsActivity == null) {
            // A cancelled or failed activity lookup returns before any file of this run is
            // changed, and no error dialog is shown.
            return;
          }
        }
        // A read-only file is refused outright and recorded as an error.
        if (file.isReadOnly()) {
          message += "Add failed: file is readonly: " + file.getFullPath().toString() + "\n";
          result = false;
        } else if (vfsActivityRecordedFolderItem.getActivityState() == VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE) {
          // A file checked out for delete is not created again; its delete checkout is switched to
          // an edit checkout.
          if (!switchStateFromDeleteToEdit(file, vfsActivityRecordedFolderItem, vfsActivity)) {
            message += "Add failed: switching from delete to edit failed "
                + file.getFullPath().toString() + "\n";
            result = false;
          }
        } else {
          try {
            // Any other file is created in DTR and checked out under the shared activity; a
            // failure is recorded and the loop goes on.
            vfsActivityRecordedFolderItem.createAndCheckout(vfsActivity);
          } catch (VfsException e) {
            message += "Add failed: " + e.getMessage() + " " + file.getFullPath().toString()
                + "\n";
            result = false;
          }
        }
      }
    }
    if (!result) {
      // All add failures are shown together in one dialog after the loop.
      MultilineTextDialog multilineTextDialog = new MultilineTextDialog(
          "Errors occured on add",
          message);
      multilineTextDialog.open();
    }
  }

  /**
   * Get the MMRepositoryObjects of the project that are affected from deletion of the given MDO.
   * This method is used for checking, if the MMRepositoryObjects are writable before MDO deletion.
   * 
   * @param repositoryObjectProvider
   *          the RepositoryObjectProvider
   * @param mainDevelopmentObject
   *          the MDO that shall be deleted
   * @param result
   *          receives the affected MMRepositoryObjects
   */
  public static void getRepositoryObjectsAffectedByMDODeletion(IMMRepositoryObjectProvider repositoryObjectProvider,
      MainDevelopmentObject mainDevelopmentObject,
      MMRepositoryObjectList result) {
    // checkForDelete returns the access problems of deleting this MDO; only the MDOs named by
    // those problems give objects added here, and result is appended to, not cleared.
    MDOAccessProblem[] accessProblems = ((DevelopmentObject) mainDevelopmentObject).checkForDelete();
    for (int i = 0; i < accessProblems.length; i++) {
      MDOAccessProblem accessProblem = accessProblems[i];
      MainDevelopmentObject accessProblemMdo = accessProblem.getMDO();
      // Unlike checkWriteability, this passes true as the provider's second argument.
      MMRepositoryObject repositoryObject = repositoryObjectProvider.getRepositoryObject(
          accessProblemMdo,
          true);
      if (repositoryObject != null) {
        // Objects are added to the caller's list, so the caller can collect the objects of several
        // deletions before checking writeability once.
        result.addRepositoryObject(repositoryObject);
      } else {
        MetamodelCoreEclipsePlugin.internalError(
            RepositoryServices.class,
            "getRepositoryObjectsAffectedByMDODeletion",
            "could not find RepositoryObject for " + accessProblemMdo.getQualifiedName(),
            null,
            false);
      }
    }
  }

}
