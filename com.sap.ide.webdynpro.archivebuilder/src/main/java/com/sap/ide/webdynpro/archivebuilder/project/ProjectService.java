package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.ReloadMetadataAction;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.webdynpro.archivebuilder.ActionGeneratePAR;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.DAVTeamProvider;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

/**
 * Provides services for repairing and checking a project.
 */
public class ProjectService implements IRunnableWithProgress
{
  /**
   * Text ids passed to getText are keys into this pool; the same ids are reused across methods, so
   * renumbering the pool changes every dialog shown here.
   */
  private static final TextPool mTextPool = TextPool.getInstance();
  private static final com.sap.ide.metamodel.core.services.TextPool mMMCTextPool = com.sap.ide.metamodel.core.services.TextPool.getInstance();
  private IProject mProject = null;
  /**
   * Shared static flag written by AskUserToConfirmReloadRunnable and read back by repairProject;
   * it is reset to true before each prompt so a previous "no" does not cancel a later repair.
   */
  private static boolean mGoOn = true;


  /**
   * Private ctor
   */
  private ProjectService( IProject project )
  {
    mProject = project;
  }


  /**
   * Repairs the project <code>project</code> by recreating all folders that belong to the project.
   * First it is checked if the metamodel contains unsaved data. In that case the user will be asked
   * to confirm the reload of the metamodel.
   * Checkouts of read-only project metadata files will be done. After recreating the folders the
   * <code>ReloadMetadataAction</code> will be called.
   */
  public static void repairProject( IProject project )
  {
    StringBuffer description = new StringBuffer();
    description.append(mTextPool.getText(36));
    description.append("\n");
    description.append(mTextPool.getText(37));
    description.append("\n");
    description.append(mTextPool.getText(38));

    // The extra description line is shown only for projects with component nature, matching the
    // later checkouts that are skipped for such projects.
    if (ServicesEclipse.projectHasComponentNature(project.getName()) == true)
    {
      description.append("\n");
      description.append(mTextPool.getText(39));
    }

    // Ask user if the project should be repaired.
    if (UIHelper.askUserToRepair(project.getName(), mTextPool.getText(35), description.toString()) == false)
    {
      return;
    }

    // Get the metamodel to check for modifications.
    Metamodel metamodel = MetamodelManager.getMetamodel(project.getName());
    // The reload prompt is shown only when the metamodel holds unsaved changes; an unmodified
    // metamodel goes straight to the repair.
    if (metamodel.isModified() == true)
    {
      // Ask the user to confirm the reload of the metamodel.
      mGoOn = true;
      // Display.getCurrent() is null off the UI thread, so this branch assumes repairProject is
      // called from the UI thread.
      Display display = Display.getCurrent();
      display.syncExec(new AskUserToConfirmReloadRunnable(project));
      // mGoOn is read right after syncExec returns, so it already holds the user's answer here.
      if (mGoOn == false)
      {
        return;
      }
    }

    ProjectService ps = new ProjectService(project);

    // Run in UI thread
    Display display = Display.getDefault();
    // The repair itself runs synchronously; RepairRunnable reloads the metamodel only after the
    // folder recreation has finished.
    display.syncExec(new RepairRunnable(ps, project));
  }


  /**
   * @see org.eclipse.jface.operation.IRunnableWithProgress#run(IProgressMonitor)
   */
  public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
  {
    // Create folder structure.
    Application[] applications = null;

    WebDynproRoot wdroot = MetamodelServices.getWebDynproRoot(mProject.getName());
    try
    {
      // Each getter failure is logged and replaced by an empty array, so one unreadable category
      // never stops folders from being recreated for the other two.
      applications = wdroot.getApplications();
    }
    catch (LoadException ex)
    {
      ArchiveBuilderPlugin.internalError(ProjectService.class, "repairProject(IProject)", ((MetamodelException)ex).getMessage(), ex, false);
      applications = new Application[0];
    }

    Component[] components = null;
    try
    {
      components = wdroot.getComponents();
    }
    catch (LoadException ex)
    {
      ArchiveBuilderPlugin.internalError(ProjectService.class, "repairProject(IProject)", ((MetamodelException)ex).getMessage(), ex, false);
      components = new Component[0];
    }

    ComponentInterfaceDefinition[] compInterfaces = null;
    try
    {
      compInterfaces = wdroot.getComponentInterfaceDefinitions();
    }
    catch (LoadException ex)
    {
      ArchiveBuilderPlugin.internalError(ProjectService.class, "repairProject(IProject)", ((MetamodelException)ex).getMessage(), ex, false);
      compInterfaces = new ComponentInterfaceDefinition[0];
    }

    // Use a progress monitor.
    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    // A second progress dialog is opened here only to supply a monitor for the classpath update;
    // it is always closed in the finally block.
    ProgressMonitorDialog dlg = new ProgressMonitorDialog(shell);
    dlg.open();
    try
    {
      dlg.getProgressMonitor().setTaskName(mTextPool.getText(2));
      // The project-level folders are created first, before the per-object folders that are
      // created inside them.
      PARService.createFolderStructure(mProject);

      for (int i = 0; i < applications.length; i++)
      {
        PARService.createApplicationFilesAndFolders(applications[i]);
      }
      for (int i = 0; i < components.length; i++)
      {
        PARService.createComponentFilesAndFolders(components[i]);
      }

      for (int i = 0; i < compInterfaces.length; i++)
      {
        PARService.createComponentInterfaceDefinitionFilesAndFolders(compInterfaces[i]);
      }

      // Checkout the ".project" file if necessary. Only for projects without component nature.
      boolean hasReadOnlyProjectFile = false;
      IFile projectFile = mProject.getFile(".project");
      // Checkout is attempted only for an existing, read-only .project in a project without
      // component nature; other files are left untouched.
      if (projectFile.exists() == true && projectFile.isReadOnly() == true &&
          ServicesEclipse.projectHasComponentNature(mProject.getName()) == false)
      {
        MMRepositoryObject mmro = new MMRepositoryObject(MetamodelServices.getMetamodel(mProject.getName()), "Project file", "", false);
        IFile file = projectFile;
        IPath relativePath = file.getProjectRelativePath();
        mmro.addAdditionalFile(relativePath);
        MMRepositoryObjectList list = new MMRepositoryObjectList();
        list.addRepositoryObject(mmro);
        RepositoryServices.checkout(list.getRepositoryObjects());
        // Read-only state is checked again after checkout; if it is still read-only the checkout
        // failed, the user is told, and the classpath rebuild below is skipped.
        if (projectFile.isReadOnly() == true)
        {
          hasReadOnlyProjectFile = true;
          ServicesUI.displayErrorMessage(mTextPool.getText(516), ((TextPoolBase)mTextPool).getText(517, ".project"));
        }
      }

      // Checkout the ".classpath" if necessary. Only for projects without component nature.
      boolean hasReadOnlyClasspathFile = false;
      // projectFile is reused for .classpath; the same checkout and recheck rules apply as for
      // .project.
      projectFile = mProject.getFile(".classpath");
      if (projectFile.exists() == true && projectFile.isReadOnly() == true &&
          ServicesEclipse.projectHasComponentNature(mProject.getName()) == false)
      {
        MMRepositoryObject mmro = new MMRepositoryObject(MetamodelServices.getMetamodel(mProject.getName()), "Classpath file", "", false);
        IFile file = projectFile;
        IPath relativePath = file.getProjectRelativePath();
        mmro.addAdditionalFile(relativePath);
        MMRepositoryObjectList list = new MMRepositoryObjectList();
        list.addRepositoryObject(mmro);
        RepositoryServices.checkout(list.getRepositoryObjects());
        if (projectFile.isReadOnly() == true)
        {
          hasReadOnlyClasspathFile = true;
          ServicesUI.displayErrorMessage(mTextPool.getText(516), ((TextPoolBase)mTextPool).getText(517, ".classpath"));
        }
      }

      // Force rebuild of classpath if project files could be modified.
      if (hasReadOnlyProjectFile == false && hasReadOnlyClasspathFile == false)
      {
        IJavaProject javaProject = ServicesEclipse.getJavaProject(mProject.getName());
        // A project without Java nature yields no IJavaProject and skips the classpath steps.
        if (javaProject != null)
        {
          // Set the default source and output paths.
          WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(javaProject, dlg.getProgressMonitor());
          // Recreate the classpath.
          WDRuntimeVariableClasspathInitializer.updateClasspathEntries(javaProject, dlg.getProgressMonitor(), true);
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure during recreation is logged but not rethrown, so the caller still goes on to
      // reload the metamodel.
      ArchiveBuilderPlugin.internalError(ProjectService.class, "repairProject(IProject)", ex.getMessage(), ex, false);
    }
    finally
    {
      dlg.close();
    }
  }

  /**
   * Checks if the specified project contains any errors. If the project does not contain any errors - <code>true</code> is returned.
   * WARNINGS are currently ignored.
   */
  public static boolean checkForProjectErrors(IProject project)
  {
    // Returns true for a null or inaccessible project, and when markers cannot be read, since no
    // error marker is then found.
    boolean hasOK = true;
    if ((project != null) && (project.isAccessible()))
    {
      IMarker[] markers = new IMarker[0];
      try
      {
        markers = project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
      }
      catch (CoreException ex)
      {
        ArchiveBuilderPlugin.internalError(ProjectService.class, "checkForProjectErrors(IProject)", ex.getMessage(), ex, false);
      }
      for (int i = 0; i < markers.length; i++)
      {
        try
        {
          Object obj = markers[i].getAttribute(IMarker.SEVERITY);
          // Markers whose severity is missing or not an Integer are treated as OK.
          if (obj instanceof Integer)
          {
            // Ignore Warnings, respectively take them for OK.
            int sev = ((Integer) obj).intValue();
            if (sev == IMarker.SEVERITY_ERROR)
            {
              hasOK = false;
              // The first error marker decides the result, so the loop stops there.
              break;
            }
          }
        }
        catch (CoreException ex)
        {
          ArchiveBuilderPlugin.internalError(ProjectService.class, "checkForProjectErrors(IProject)", ex.getMessage(), ex, false);
        }
      }
    }
    return hasOK;
  }

  /**
   * Calls the generator for generating the application archive/project content.
   * @return true, if error occurred
   */
  public static boolean performGenerationForArchive(IProject theProject)
  {
    // Check for Web Dynpro projects.
    if (com.sap.ide.metamodel.core.services.ServicesEclipse.projectHasWebDynproNature(theProject.getName()) == false)
    {
      return false;
    }

    ActionGeneratePAR op = new ActionGeneratePAR(theProject);
    // run(true) is called before isError() so the result reflects this generation run.
    op.run(true);

    return op.isError();
  }


  /**
   * Copies the content of a standalone project into another project.
   * @param source The project to be copied.
   * @param target The project to where the content should be copied.
   * @param monitor The progress monitor for cancellation/progress reporting.
   * @param activity The activity the copied resources are added to; may be <code>null</code>.
   * @return <code>Null</code> in case of success or an error message otherwise.
   */
  static String copyProjectContentIntoNewDC(IProject source, IProject target, IProgressMonitor monitor, IVfsActivity activity)
  {
    // Prepare store of all copied resources.
    RepositoryObject theObject = null;
    // Without an activity the copy still happens, but nothing is recorded for source control.
    if(activity != null)
    {
      try
      {
        theObject = new RepositoryObject("Resource", "Copied Resources", target);
        theObject.setActivity(activity);
      }
      catch(RepositoryServiceException ex)
      {
        ArchiveBuilderPlugin.internalError(ProjectService.class, "copyProject(IProject, IProject, IProgressMonitor)", "Could not create repository object", ex, false);
        return ex.getMessage();
      }
    }

    // Get the source and copy it into the target project.
    // - META-INF folder
    IFolder folder = source.getFolder("META-INF");
    // The folders are nested checks in a fixed order: META-INF, then Model Folder, then src; a
    // missing folder ends the copy with a message, and folders already copied stay in the target.
    if (folder != null && folder.isAccessible() == true)
    {
      try
      {
        IFolder tfolder = target.getFolder("META-INF");
        // The target META-INF is deleted first so the copy does not collide with an existing
        // folder; Model Folder is copied without this delete, so an existing target Model Folder
        // makes the copy fail.
        tfolder.delete(true, monitor);
        IPath targetPath = target.getFullPath().append(folder.getName());
        folder.copy(targetPath, true, monitor);
      }
      catch (CoreException ex)
      {
        ArchiveBuilderPlugin.internalError(ProjectService.class, "copyProject(IProject, IProject, IProgressMonitor)", "Error while copying META-INF folder", ex, false);
        return ex.getMessage();
      }

      if(theObject != null)
      {
        folder = target.getFolder("META-INF");
        // The result of addToSourceControl is ignored; its failures are only logged.
        addToSourceControl(folder, theObject, monitor);
      }

      // - Model Folder
      folder = source.getFolder("Model Folder");
      if (folder != null && folder.isAccessible() == true)
      {
        try
        {
          IPath targetPath = target.getFullPath().append(folder.getName());
          folder.copy(targetPath, true, monitor);
        }
        catch (CoreException ex)
        {
          ArchiveBuilderPlugin.internalError(ProjectService.class, "copyProject(IProject, IProject, IProgressMonitor)", "Error while copying Model Folder folder", ex, false);
          return ex.getMessage();
        }

        if(theObject != null)
        {
          folder = target.getFolder("Model Folder");
          addToSourceControl(folder, theObject, monitor);
        }

        // - src folder
        folder = source.getFolder("src");
        if (folder != null && folder.isAccessible() == true)
        {
          try
          {
            IFolder tfolder = target.getFolder("src");
            tfolder.delete(true, monitor);
            IPath targetPath = target.getFullPath().append(folder.getName());
            folder.copy(targetPath, true, monitor);
          }
          catch (CoreException ex)
          {
            ArchiveBuilderPlugin.internalError(ProjectService.class, "copyProject(IProject, IProject, IProgressMonitor)", "Error while copying src folder", ex, false);
            return ex.getMessage();
          }

          if(theObject != null)
          {
            folder = target.getFolder("src");
            addToSourceControl(folder, theObject, monitor);
          }
        }
        else
        {
          return "Could not find 'src' folder in standalone project";
        }
      }
      else
      {
        return "Could not find 'Model Folder' folder in standalone project";
      }
    }
    else
    {
      return "Could not find 'META-INF' folder in standalone project";
    }

    // Add all newly created resources to the DC specified by the given activity.
    if(theObject != null)
    {
      try
      {
        // All resources collected from the three folders are added in one call at the end, only
        // after every copy has succeeded.
        theObject.addToSourceControll(false, activity);
      }
      catch(RepositoryServiceException ex)
      {
        ArchiveBuilderPlugin.internalError(ProjectService.class, "copyProject(IProject, IProject, IProgressMonitor)", "Could not add files to source control", ex, false);
        return ex.getMessage();
      }
    }

    // No copy errors.
    return null;
  }

  /**
   * Adds the folder and all contained resources that are not already checked out for create
   * to the given repository object.
   * @return <code>null</code> in case of success or an error message otherwise.
   */
  private static String addToSourceControl(IFolder folder, final RepositoryObject theObject, IProgressMonitor monitor)
  {
    // Resources already checked out for create in the team provider are skipped, so the same
    // resource is not added twice.
    final DAVTeamProvider teamProvider = BluebirdPlugin.getDAVTeamProvider(folder.getProject());
    try
    {
      // Recursively visit the source folder items.
      folder.accept(new IResourceVisitor()
      {
        public boolean visit(IResource resource) throws CoreException
        {
          try
          {
            IVfsFolderItem item = teamProvider.getFolderItem(resource);
            IVfsActivityRecordedFolderItem check = item.asActivityRecordedFolderItem();
            if(check.getActivityState() != VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE)
            {
              theObject.addlResource(resource);
            }
          }
          catch(RepositoryServiceException ex)
          {
            // Forward the message.
            IStatus status = new Status(IStatus.ERROR, "com.sap.ide.webdynpro.archivebuilder", 0, "Could not add resource to repository object", ex);
            // RepositoryServiceException is wrapped in a CoreException because visit may only
            // throw CoreException; this stops the traversal and reaches the outer catch.
            throw new CoreException(status);
          }

          // Return true to continue visiting children (folders).
          // Files have no children, so false is returned for them.
          if(resource instanceof IFile)
          {
            // Returning false for files and true for folders keeps the traversal recursive through
            // every subfolder.
            return false;
          }
          else
          {
            return true;
          }
        }
      });
    }
    catch (CoreException ex)
    {
      ArchiveBuilderPlugin.internalError(ProjectService.class, "copyFolder(IFolder, IContainer, IProgressMonitor, IVfsActivity)", "Error while adding resources", ex, false);
      return ex.getMessage();
    }

    return null;
  }


  /**
   * Runnable to repair the project.
   */
  private static class RepairRunnable implements Runnable
  {
    private ProjectService mService = null;
    private IProject mProject = null;


    public RepairRunnable( ProjectService service, IProject project )
    {
      mService = service;
      mProject = project;
    }


    public void run()
    {
      // The repair is wrapped in a workspace operation so its resource changes are batched;
      // dlg.run(false, true, op) runs it in the UI thread and allows cancellation.
      IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(mService);
      Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
      ProgressMonitorDialog dlg = new ProgressMonitorDialog(shell);

      try
      {
        dlg.run(false, true, op);
      }
      catch (InvocationTargetException ex)
      {
        ArchiveBuilderPlugin.internalError(getClass(), "run()", ex.getMessage(), ex, false);
      }
      catch (InterruptedException ex)
      {
        ArchiveBuilderPlugin.internalError(getClass(), "run()", ex.getMessage(), ex, false);
      }
      finally
      {
        dlg.close();
      }

      // Reload the metamodel and rebuild the project.
      MetamodelManager.reloadMetamodel(mProject.getName());
      ReloadMetadataAction rma = new ReloadMetadataAction();
      rma.rebuildProject(mProject);
    }
  }


  /**
   * Runnable to ask the user to confirm the reload of the metamodel. The answer will be saved in the member attribute <code>mGoOn</code>.
   */
  private static class AskUserToConfirmReloadRunnable implements Runnable
  {
    private IProject mProject = null;


    public AskUserToConfirmReloadRunnable( IProject project )
    {
      mProject = project;
    }


    public void run()
    {
      String s = ((TextPoolBase)mTextPool).getText(27, mProject.getName());
      if (com.sap.ide.metamodel.core.services.ServicesUI.askUserToDecide(mTextPool.getText(26), s) == false)
      {
        // mGoOn is only ever set to false here; repairProject resets it to true before asking.
        mGoOn = false;
      }
    }
  }
}
