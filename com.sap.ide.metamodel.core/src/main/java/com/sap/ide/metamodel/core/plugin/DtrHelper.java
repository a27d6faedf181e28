package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.login.UserValidator;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.DAVTeamProvider;
import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsContext;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsGenericFolder;
import com.tssap.dtr.client.lib.vfs.IVfsRemoteLocator;
import com.tssap.dtr.client.lib.vfs.IVfsWorkspace;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class DtrHelper {

  private static void deleteFile(IFile file) {
    if (file.isReadOnly())
      return;
    try {
      // Forced delete with no local history; runs only for writable files, so read-only ones are
      // left in place and nothing is logged for them.
      file.delete(true, false, null);
    } catch (CoreException e) {
      String message =
        "Deleting File " + file.getFullPath().toString() + " failed";
      MetamodelCoreEclipsePlugin.internalError(
        DtrHelper.class,
        "deletedFile",
        message,
        e,
        false);
    }
  }

  // Deletes all files in list
  private static void deleteFiles(List files) {
    // Iterate over all files to be deleted
    for (Iterator i = files.iterator(); i.hasNext();) {
      IFile file = (IFile) i.next();
      try {
        // Delete file on filesystem
        file.delete(true, false, null);
      } catch (CoreException e) {
        String message =
          "Deleting File " + file.getFullPath().toString() + " failed";
        MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "deleteFiles",
          message,
          e,
          false);
      }
    }
  }

  /**
   * Entry point: deletes files directly for unshared projects, otherwise requires a DTR logon
   * before acting on the repository state of each file.
   */
  public static void deleteFiles(
    IProject project,
    List filesToDelete,
    IProgressMonitor progressMonitor) {
    // Search for the DAVTeamProvider for this project
    DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(project);
    // No teamprovider found.This project is not shared, without connection to the DTR
    // This project is not under versionmanagement
    if (teamProvider == null) {
      // Simply delete files
      deleteFiles(filesToDelete);
      // Unshared project: files are deleted locally, with no read-only check, and failures are
      // only logged.
      return;
    }
    // This is a versionized project.This can only be handled 
    // if the user is logged on.The user can log off,afterwards
    if (!isUserLoggedOn(project)) {
      // Ask user to logon
      if (!logon(project)) {
        // Without a successful logon nothing is deleted, not even local-only files; the user sees
        // the whole list instead.
        showNotDeletedFiles(filesToDelete);
        return;
      }
    }
    // We can now simply handle open activities or user has logged on successfully
    deleteFilesInDTRProject(teamProvider, filesToDelete, progressMonitor);
  }

  private static void showNotDeletedFiles(List filesToDelete) {
    String message = "The follwing files could not be deleted:\n\n";
    for (Iterator iter = filesToDelete.iterator(); iter.hasNext();) {
      IFile file = (IFile) iter.next();
      // Builds one line per file; getLocation gives the local file system path.
      message += ((IResource) file).getLocation() + "\n";
    }

    MultilineTextDialog multilineTextDialog =
      new MultilineTextDialog("Errors occured on deletion", message);
    multilineTextDialog.open();
  }

  public static void deleteFilesInDTRProject(
    DAVTeamProvider teamProvider,
    List files,
    IProgressMonitor progressMonitor) {
    //   For each file:
    //      if file is read only, skip it
    //      if file is local only and not checked out, simply delete file
    //      if file is co/f for create ->uncheckout, then simply delete file
    //      if file is co/f for delete -> simply delete file
    //      if file is co/f for edit -> collect file,but do not do anything.Collection 
    //        is neccessary for checkout for delete

    // VFS for edit files to checkout for delete
    List cheFiles = new ArrayList();

    //   For each file:
    for (Iterator i = files.iterator(); i.hasNext();) {
      IFile file = (IFile) i.next();

      if (file.isReadOnly()) {
        String message = "File " + file.getFullPath().toString() + " is readonly";
        MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
          "deleteFileInDTRProject", message, null, false);
        continue;
      }
      
      boolean isNew;
      try {
        // If the VFS lookup fails the file is treated like a new file and deleted locally with no
        // repository action.
        isNew = DtrHelper.isLocalOnlyAndNotCheckedOut(teamProvider, file);
      } catch (MMDtrException e) {
        deleteFile(file);
        continue;
      }
                  
      if (isNew) {
        deleteFile(file);
        continue;        
      }
      
      // Retrieve the VFS object for this file
      IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem = getVfsActivityRecordedFolderItem(
        teamProvider,
        file);
      // Files whose VFS item can't be resolved are skipped; the lookup has already logged the
      // error.
      if (vfsActivityRecordedFolderItem == null)
        continue;

      // Retrieve the state of the checkin/out on DTR
      VfsFolderItemActivityState state =
        vfsActivityRecordedFolderItem.getActivityState();

      // Handle according to state  
      if (state == VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE) {
        // Uncheckout file
        try {
          progressMonitor.subTask("uncheckout " + file.getFullPath().toString());
          // Uncheckout of a create discards the pending creation; the local file is deleted even
          // if uncheckout failed.
          vfsActivityRecordedFolderItem.uncheckout();
        } catch (VfsException e) {
          MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
            "deleteFileInDTRProject", "uncheckout failed", e, false);
        }
        // Simly delete  file
        deleteFile(file);
      } else
        if (state == VfsFolderItemActivityState.CHECKED_OUT_FOR_EDIT) {
        // Store file in collection to checkout for delete
        cheFiles.add(vfsActivityRecordedFolderItem);
      } else
        if (state == VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE) {
        // Simly delete  file
        deleteFile(file);
      } else {
        // Any other state, including NOT_CHECKED_OUT, still deletes the local file and only logs
        // an error afterwards.
        deleteFile(file);

        String message =
          "File "
            + file.getFullPath().toString()
            + " has illegal Repository state: not CHECKED_OUT_FOR_CREATE and not CHECKED_OUT_FOR_EDIT";
        MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
          "deleteFileInDTRProject", message, null, false);
      }
    }
    // Is there anything to delete?
    if (cheFiles.size() == 0) {
      // Nothing was checked out for edit, so no repository operation is needed.
      return;
    }
    // Prepare for delete
    // Stuff that has been already checked out for delete
    IVfsActivityRecordedFolderItem[] folderItems =
      (IVfsActivityRecordedFolderItem[]) cheFiles.toArray(
        new IVfsActivityRecordedFolderItem[cheFiles.size()]);
    // Delete
    progressMonitor.subTask("deleting files...");
    // Only items checked out for edit reach this point; they are uncheckouted and then checked out
    // for delete, grouped by their activity.
    deleteFiles(folderItems);
  }

  // Deletes all files whose VFS objects are in folderItems.Stuff that is already
  // checked out for edit, is unchecked out first.
  private static void deleteFiles(IVfsActivityRecordedFolderItem[] folderItems) {
    // Is there anything to delete?
    if (folderItems.length == 0)
      return;

    // Get the VfsWorkspace (not very beautiful, since we assume, that there is
    // only one workspace in the current VfsContext)
    IVfsWorkspace vfsWorkspace = folderItems[0].getWorkspace();

    // Assignment between IVfsActivity and Folderitem
    Map activityToFolderItems = new HashMap();
    // Prepare for delete
    // Iterate over all VFS objects for files
    for (int i = 0; i < folderItems.length; i++) {
      IVfsActivityRecordedFolderItem folderItem = folderItems[i];
      // Store folderItem assigned to the first open activity, if any
      IVfsActivity[] activities = folderItem.getOpenActivities();
      // Items with no open activity are put in no group and are silently neither uncheckouted nor
      // deleted.
      if (activities.length > 0) {
        // Only the first open activity is used; an item recorded in several activities is handled
        // under that one alone.
        IVfsActivity vfsActivity = activities[0];
        Set folderItemSet;
        if (activityToFolderItems.containsKey(vfsActivity)) {
          folderItemSet = (Set) activityToFolderItems.get(vfsActivity);
        } else {
          folderItemSet = new HashSet();
          activityToFolderItems.put(vfsActivity, folderItemSet);
        }
        folderItemSet.add(folderItem);
      }
    }
    // Iterate over all existing activities
    for (Iterator i = activityToFolderItems.keySet().iterator(); i.hasNext();) {
      IVfsActivity vfsActivity = (IVfsActivity) i.next();
      Set folderItemSet = (Set) activityToFolderItems.get(vfsActivity);
      // Get all folderitems assigned to this activity
      IVfsActivityRecordedFolderItem[] folderItemsToUncheckout =
        (IVfsActivityRecordedFolderItem[]) folderItemSet.toArray(
          new IVfsActivityRecordedFolderItem[folderItemSet.size()]);
      // Uncheckout all folderitems
      IVfsActivityRecordedFolderItem[] failedItemsUncheckout =
        new IVfsActivityRecordedFolderItem[0];
      try {
        // If uncheckout throws, failedItemsUncheckout stays empty, so every item in the set still
        // goes on to checkoutAndDelete.
        failedItemsUncheckout =
          vfsWorkspace.uncheckout(folderItemsToUncheckout, vfsActivity, false);
      } catch (VfsException e) {
        MetamodelCoreEclipsePlugin.internalError(DtrHelper.class, "deleteFiles",
          "uncheckout failed", e, false);
      }
      // Remove all items whose uncheckout failed from folderItemSet
      for (int j = 0; j < failedItemsUncheckout.length; j++) {
        // Items whose uncheckout failed are dropped here so they are not checked out for delete
        // while still checked out for edit.
        folderItemSet.remove(failedItemsUncheckout[j]);
      }
      // Get all folderitems assigned to this activity
      IVfsActivityRecordedFolderItem[] folderItemsToDelete =
        (IVfsActivityRecordedFolderItem[]) folderItemSet.toArray(
          new IVfsActivityRecordedFolderItem[folderItemSet.size()]);
      // Checkout all folderItems for delete
      IVfsActivityRecordedFolderItem[] failedItemsDelete =
        new IVfsActivityRecordedFolderItem[0];
      try {
        failedItemsDelete =
          vfsWorkspace.checkoutAndDelete(folderItemsToDelete, vfsActivity);
      } catch (VfsException e) {
        MetamodelCoreEclipsePlugin.internalError(DtrHelper.class, "deleteFiles",
          "checkoutAndDelete failed", e, false);
      }
      // Show items that could not be deleted
      showFailedItems(failedItemsUncheckout, failedItemsDelete);
    }
  }

  // Concatenates failed items and shows in a dialog. No message is shown,
  // if no item failed
  private static void showFailedItems(
    IVfsActivityRecordedFolderItem[] failedItemsUncheckout,
    IVfsActivityRecordedFolderItem[] failedItemsDelete) {
    // Is there anything to do?
    if (failedItemsUncheckout.length == 0 && failedItemsDelete.length == 0)
      return;
    String message = "";
    // Add failed uncheckouts
    if (failedItemsUncheckout.length > 0) {
      message += "Uncheckout failed for the following files:\n";
      for (int i = 0; i < failedItemsUncheckout.length; i++) {
        IVfsActivityRecordedFolderItem folderItem = failedItemsUncheckout[i];
        message += "    " + ((IVfsFolderItem) folderItem).getLocalPath() + "\n";
      }
    }
    // Add failed checkout for deletes
    if (failedItemsDelete.length > 0) {
      message +=
        "Checkout for delete failed for the following files:\n";
      for (int i = 0; i < failedItemsDelete.length; i++) {
        IVfsActivityRecordedFolderItem folderItem = failedItemsDelete[i];
        message += "    " + ((IVfsFolderItem) folderItem).getLocalPath() + "\n";
      }
    }
    // SHow message
    MultilineTextDialog multilineTextDialog =
      new MultilineTextDialog("Errors occured on deletion", message);
    multilineTextDialog.open();
  }

  // Returns if a this file is only created locally and the checkout state is not
  // yet RECORDED on disk.This is the case when a new file is locally but was not yet checked out
  public static boolean isLocalOnlyAndNotCheckedOut(
    DAVTeamProvider teamProvider,
    IFile file)
    throws MMDtrException {
    // Get the VfsFolderItem for this file
    IVfsFolderItem vfsFolderItem = teamProvider.getFolderItem(file);
    if (vfsFolderItem == null) {
      String message =
        "getFolderItem failed for " + file.getFullPath().toString();
      MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
        "isLocalOnly", message, null, false);
      // Both lookup failures throw, so callers can tell a missing VFS item apart from a plain
      // false.
      throw new MMDtrException();
    }
    // Retrieve the location state for this VfsFolderItem
    VfsFolderItemLocationState state = vfsFolderItem.getLocationState();
    // Anything already known to the repository is not new, whatever its activity state.
    if (state != VfsFolderItemLocationState.LOCAL_ONLY)
      return false;
    // Get the VfsActivityRecordedFolderItem for this file
    IVfsActivityRecordedFolderItem activityRecordedFolderItem =
      vfsFolderItem.asActivityRecordedFolderItem();
    if (activityRecordedFolderItem == null) {
      String message =
        "asActivityRecordedFolderItem failed for "
          + file.getFullPath().toString();
      MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
        "isLocalOnly", message, null, false);
      throw new MMDtrException();
    }
    // Get the ActivityState for this VfsActivityRecordedFolderItem
    if (activityRecordedFolderItem.getActivityState() == VfsFolderItemActivityState.NOT_CHECKED_OUT)
      return true;
    return false;
  }

  // Returns the VfsActivityRecordedFolderItem for this file
  public static IVfsActivityRecordedFolderItem getVfsActivityRecordedFolderItem(
    DAVTeamProvider teamProvider,
    IFile file) {
    // Get the VfsFolderItem for this file
    IVfsFolderItem vfsFolderItem = teamProvider.getFolderItem(file);
    if (vfsFolderItem == null) {
      String message =
        "getFolderItem failed for " + file.getFullPath().toString();
      MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
        "getVfsActivityRecordedFolderItem", message, null, false);
      return null;
    }
    // Get the VfsActivityRecordedFolderItem for this file
    IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem =
      vfsFolderItem.asActivityRecordedFolderItem();
    if (vfsActivityRecordedFolderItem == null) {
      String message =
        "asActivityRecordedFolderItem failed for "
          + file.getFullPath().toString();
      MetamodelCoreEclipsePlugin.internalError(DtrHelper.class,
        "getVfsActivityRecordedFolderItem", message, null, false);
      return null;
    }
    // Returns null, after logging, when either lookup fails; callers treat null as "skip" or
    // "fail".
    return vfsActivityRecordedFolderItem;
  }

  public static boolean isProjectUnderSourceControl(IProject project) {
    DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(project);
    return teamProvider != null;
  }

  public static boolean isUserLoggedOn() {
    return UserValidator.isDefaultServerOnline();
  }

  public static boolean isUserLoggedOn(IProject project) {
    // Check Project
    if (project == null)
      return false;
    // Get DAVTeamProvider
    DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(project);
    if (teamProvider == null)
      return false;
    // Get VFSManager
    IVersionedFileSystemManager vfsManager = teamProvider.getVFSManager();
    if (vfsManager == null)
      return false;
    // Get VfsContext
    IVfsContext vfsContext = vfsManager.getCurrentContext();
    if (vfsContext == null)
      return false;
    // Get RemoteLocator
    String absoluteProjectPath =
      ((IResource) teamProvider.getProject()).getLocation().toOSString();
    IVfsRemoteLocator vfsRemoteLocator =
      vfsContext.getRemoteLocator(absoluteProjectPath);
    if (vfsRemoteLocator == null)
      return false;
    // Ping 
    boolean isUserLoggedOn =
      vfsContext.ping(
        vfsRemoteLocator,
        2,
        2000,
        20000);
    return isUserLoggedOn;        
  }

  /** 
   * Handles logon if user is not yet logged on the the DTR
   * of the tassSystem this projects points to.
   * @param project - Project
   * @return <code>True</code> if user has logged on successfully,
   *   <code>False</code> if user has canceled or error occured
   */
  public static boolean logon(IProject project) {
    if (project == null)
      return false;

    // Ask user, if he wants to log on now
    if (!ServicesUI.askUserToLogonToDtr())
      return false;

    // Retrieve shell to show dialogs on
    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

    // Request the login of the user
    UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, shell);

    // Check, if login was successful; if not, return
    if (!isUserLoggedOn(project))
      return false;

    return true;
  }

  /**
   * Unlike isLocalOnlyAndNotCheckedOut, this ignores the activity state and only checks
   * LOCATION_STATE LOCAL_ONLY.
   */
  public static boolean isLocalOnly(DAVTeamProvider teamProvider, IFile file) throws MMDtrException {		        
	
	  IVfsFolderItem vfsFolderItem = teamProvider.getFolderItem(file);
      if (vfsFolderItem == null) {
          String errorMessage
            = "getFolderItem failed for " + file.getFullPath().toString();
          MetamodelCoreEclipsePlugin.internalError
            (DtrHelper.class, "isLocalOnly", errorMessage, null, false);
          throw new MMDtrException();
        }
      // Retrieve the location state for this VfsFolderItem
      VfsFolderItemLocationState state = vfsFolderItem.getLocationState();
      if (state == VfsFolderItemLocationState.LOCAL_ONLY)
        return true;
    
      return false;      
  }

  /**
   * Synchronize local images with dtr.
   * 
   * @param teamProvider
   * @param files - Files to get refreshed 
   * @return Returns <code>True</code> if all files were refreshed
   * successfully, <code>False</code> otherwise
   */
  public static boolean refreshFiles(DAVTeamProvider teamProvider, IFile[] files) {

    // Remote paths of folders already refreshed
    HashSet alreadyRefreshedFolders = new HashSet();

    // Stops at the first failure, so files after it are not refreshed and false is returned.
    for (int i = 0; i < files.length; i++) {

      IFile file = files[i];

      // Retrieve the VFS object for this file
      IVfsActivityRecordedFolderItem vfsActivityRecordedFolderItem =
        DtrHelper.getVfsActivityRecordedFolderItem(teamProvider, file);
      if (vfsActivityRecordedFolderItem == null)
        return false;

      IVfsFile vfsFile =
        ((IVfsFolderItem) vfsActivityRecordedFolderItem).asFile();
      if (vfsFile == null) {
        String message =
          "asFile failed for " + file.getFullPath().toString();
        MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "refreshFiles",
          message,
          null,
          false);
        return false;
      }

      // Refresh each parent folder once
      IVfsFolder vfsFolder = null;
      IVfsGenericFolder vfsGenericFolder = null;
      try {
        vfsGenericFolder = ((IVfsFolderItem) vfsFile).getParent();
      } catch (VfsException e) {
        String message =
          "getParent failed for "
            + ((IVfsFolderItem) vfsFile).getAbsoluteRemotePath();
        MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "refreshFiles",
          message,
          e,
          false);
        return false;
      }
      if (vfsGenericFolder == null) {
        String message =
          "parent == null " + ((IVfsFolderItem) vfsFile).getAbsoluteRemotePath();
        MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "refreshFiles",
          message,
          null,
          false);
        return false;
      }
      vfsFolder = ((IVfsFolderItem) vfsGenericFolder).asFolder();
      if (vfsFolder == null) {
        String message =
          "asFolder failed for "
            + ((IVfsFolderItem) vfsGenericFolder).getLocalPath().toString();
        MetamodelCoreEclipsePlugin.internalError(
          DtrHelper.class,
          "refreshFiles",
          message,
          null,
          false);
        return false;
      }
      // Refresh each folder once
      String path = ((IVfsFolderItem) vfsFolder).getAbsoluteRemotePath();
      // Folders are keyed by absolute remote path, so files sharing a parent folder cause only one
      // refresh.
      if (!alreadyRefreshedFolders.contains(path)) {
        try {
          
          ((IVfsGenericFolder) vfsFolder).refreshFolderItems();
        } catch (VfsException e) {
          String message =
            "refreshFolderItems failed for "
              + ((IVfsFolderItem) vfsFolder).getAbsoluteRemotePath();
          MetamodelCoreEclipsePlugin.internalError(
            DtrHelper.class,
            "refreshFiles",
            message,
            e,
            false);
          return false;
        }
        // Recorded only after a successful refresh; a failure returns before this.
        alreadyRefreshedFolders.add(path);
      }
    }
    return true;
  }  
}
