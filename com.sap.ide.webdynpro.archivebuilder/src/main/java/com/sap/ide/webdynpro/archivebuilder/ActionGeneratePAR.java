/*
 * Regenerates a project's dictionary and Web Dynpro sources and, unless told not to, builds its
 * archive, all inside one workspace operation. run performs a fixed series of UI steps through
 * syncExec, each finishing before the next starts. It asks about autobuild, checks the project for
 * errors and asks whether to go on, and opens a progress dialog. It then saves the project's dirty
 * editors, runs both generators, builds the archive and closes the dialog. Every step reports
 * failure or a user refusal through the shared mError flag, which later steps check and isError
 * returns. mDialog is created by the open step and supplies the progress monitor to the save,
 * generation and build steps, so those must run after it.
 */
package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.plugin.DictionaryRootManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.project.ProjectService;
import com.tssap.dii.component.IDCProject;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ActionGeneratePAR {

  private static final TextPool mTextPool         = TextPool.getInstance();

  private IProject                     mProject         = null;
  private boolean                      mError           = false;
  /**
   * Set when the user agreed to turn autobuild on for this run; at the end of the run the
   * autobuild preference is switched back off and the flag cleared.
   */
  private boolean                      mAutobuildFlagChanged  = false;
  private ProgressMonitorDialog mDialog       = null;

  /**
   * The constructor of the class.
   * 
   * @param project   Project to generate the archive for.
   */
  public ActionGeneratePAR(IProject project) {
    this.mProject  = project;
  }

  /**
   * The implementation of the action.
   */
  public void run() {
    // Full run: generation followed by the archive build.
    run(false); 
  }

  /**
   * The implementation of the action.
   * 
   * @param omitArchiveCreation if true, only generation is done and no archive is built
   */
  public void run(final boolean omitArchiveCreation) {
    
    final boolean lOmitArchiveCreation = omitArchiveCreation;
    
    IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
      public void run(IProgressMonitor monitor) throws CoreException {
        // Cleared at the start so an error left by an earlier run of the same instance does not
        // stop this one.
        mError = false;
                
        // ask user to continue if autobuild is deactivated
        Display.getDefault().syncExec(new AskUserToContinueInsteadOfAutobuildOffRunnable());

        if (mError) return;

        mError = false; // reset it to possible model errors

        // check if project has errors
        boolean projectIsOk = ProjectService.checkForProjectErrors(mProject);

        if (!projectIsOk) {
          // ask user to continue despite the project errors
          Display.getDefault().syncExec(new AskUserToContinueInsteadOfErrorsRunnable());

          if (mError)
            return;
        }

        // execution of generation
        try {
          Display.getDefault().syncExec(new OpenDialogRunnable());
          Display.getDefault().syncExec(new SaveRunnable());
          // The checkpoints let the workspace report resource changes, and build them while
          // autobuild is on, between the steps of this single operation.
          ResourcesPlugin.getWorkspace().checkpoint(true);

          // If saving failed, neither generation nor the build runs.
          boolean lSaved = !mError;
          if (lSaved) {
            Display.getDefault().syncExec(new GenerationRunnable());
          }
          ResourcesPlugin.getWorkspace().checkpoint(true);

          // Generation errors stop the build unless the user agreed above to build despite errors.
          if (!lOmitArchiveCreation && lSaved && (!mError || !projectIsOk)) {
            Display.getDefault().syncExec(new BuildRunnable());
            ResourcesPlugin.getWorkspace().checkpoint(true);
          }
        } finally {
          // The dialog is closed even if a step throws; the save or generation step may already
          // have closed it after an error.
          Display.getDefault().syncExec(new CloseDialogRunnable());
        }

        // Turns autobuild back off after the user enabled it for this run. Reaching this point
        // does not depend on whether generation or the build succeeded.
        if (mAutobuildFlagChanged) {
          Preferences pref = ResourcesPlugin.getPlugin().getPluginPreferences();
          pref.setValue(ResourcesPlugin.PREF_AUTO_BUILDING, false);
          mAutobuildFlagChanged = false;
        }
      }
    };

    try {
      // Running everything as one workspace operation batches resource change notifications until
      // the end; no progress monitor is passed here.
      ResourcesPlugin.getWorkspace().run(workspaceRunnable, null);
    } catch (CoreException ex) {
      // A CoreException is logged but not rethrown, and mError is not set for it.
      ArchiveBuilderPlugin.internalError(
              this.getClass(),
              "run()", ex.getMessage(), ex,
              false);
    }
  }

  /**
   * Returns a new list of the given objects whose originatesInArchive is false, in their original
   * order; an empty array gives an empty list.
   */
  private ArrayList removeNonLocalObjects(MainDevelopmentObject[] pObjects){  
    ArrayList localObjects = new ArrayList();
    for(int i=0; i<pObjects.length; i++) {
      if(!((DevelopmentObject) pObjects[i]).originatesInArchive()) {
        localObjects.add(pObjects[i]);
      }
    }
    return localObjects;
  }

  /**
   * Returns whether an error occurred.
   */
  public boolean isError() {
    return mError;
  }
  
  private class OpenDialogRunnable implements Runnable {
    public void run() {
      Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
      // The dialog is kept in mDialog so later steps can report progress to its monitor and
      // CloseDialogRunnable can close it.
      mDialog = new ProgressMonitorDialog(parent);
      mDialog.open();
    }
  }

  private class SaveRunnable implements Runnable {
    public void run() {

      try {
        // Walks every window, page and editor reference. getEditor(false) does not restore editors
        // that have not been created yet, so only open, dirty file editors whose file belongs to
        // this project are saved.
        IWorkbenchWindow windows[] = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (int windowIdx = 0; windowIdx < windows.length; windowIdx++) {
          IWorkbenchPage pages[] = windows[windowIdx].getPages();
          for (int pageIdx = 0; pageIdx < pages.length; pageIdx++) {
            IEditorReference editors[] = pages[pageIdx].getEditorReferences();
            for (int refIdx = 0; refIdx < editors.length; refIdx++) {
              IEditorPart editor = editors[refIdx].getEditor(false);
              if ((editor != null) && editor.isDirty()) {
                IEditorInput editorInput = editor.getEditorInput();
                if (editorInput instanceof IFileEditorInput) {
                  IFile inputFile = ((IFileEditorInput) editorInput).getFile();
                  if (inputFile != null) {
                    if (mProject.equals(inputFile.getProject())) {
                      editor.doSave(mDialog.getProgressMonitor());
                    }
                  }
                }
              }
            }
          }
        }
      } catch (Exception e) {
        // The first exception stops all saving; the error flag then prevents generation and the
        // build.
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", e.getMessage(), e, false);
        mError = true;
        mDialog.close();
      }

    }
  }
  
  private class GenerationRunnable implements Runnable  {
    
    public void run() {
      // The folder structure is created before any generation writes into the project.
      PARService.createFolderStructure(mProject);
    
      Metamodel metamodel = MetamodelManager.getMetamodel(mProject.getName());
      if (metamodel == null) {
        ArchiveBuilderPlugin.internalError(
            this.getClass(), 
            "run()", "Could not get metamodel for project", new Exception(),
            false);      
        mError = true;
        return;
      }
    
      DtDictionaryRoot ddicRoot                  = DictionaryRootManager.getDictionaryRoot(metamodel);  
      DtLogicalDictionary[]    logicalDictionaries       = null;
      DtSimpleType[]    simpleTypes   = null; 
      DtGeneralStructure[]    structures   = null; 
      DtDbTable[]    tables    = null;
      try {
        // All four dictionary lists are loaded together; a load failure in any of them stops
        // generation before anything is generated.
        logicalDictionaries = ddicRoot.getLogicalDictionaries();
        simpleTypes = ddicRoot.getSimpleTypes();
        structures = ddicRoot.getStructures();
        tables = ddicRoot.getTables();
      } catch (LoadException le) {
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", le.getMessage(), le, false);      
          mError = true;
          return;
      }
      WebDynproRoot webDynproRoot = WebDynproRootManager.getWebDynproRoot(metamodel);
      Application[]    applications    = null;
      Component[]    components    = null;
      Model[]    models    = null;
      ComponentInterfaceDefinition[]    componentInterfaceDefninitions    = null;
      try {
        applications       = webDynproRoot.getApplications();
        models = webDynproRoot.getModels();
        components = webDynproRoot.getComponents();
        componentInterfaceDefninitions = webDynproRoot.getComponentInterfaceDefinitions();
      } catch (LoadException le) {
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", le.getMessage(), le, false);      
          mError = true;
          return;
      }
      
      // A project linked to a development component uses that component's vendor and name.
      // Otherwise, for a project named "Foo" the vendor is "local" and the name is "Foo".
      IDCProject dcProject    = ServicesEclipse.getComponentProject(mProject.getName());
      String                  dcVendor      = null;
      String                  dcName        = null; 
      if (dcProject != null) {
        dcVendor = dcProject.getDCVendor();
        dcName   = dcProject.getDCName();          
      } else {
        // Local project without dc association. So we generate certainly a local archive.
        dcVendor = "local";
        dcName = mProject.getName();
      }
      
      ProjectProperties projectProperties = null;
      try {
        // Only the first entry is used. A load failure is logged, but generation goes on with null
        // properties and mError stays unchanged.
        ProjectProperties[] allProjectProperties = webDynproRoot.getAllProjectProperties();
        if (allProjectProperties != null && allProjectProperties.length > 0)
        projectProperties = allProjectProperties[0];
      } catch (LoadException le) {
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", le.getMessage(), le, false);
      }

      try {
        // show the generation task in the progress dialog
        mDialog.getProgressMonitor().setTaskName(mTextPool.getText(2));

        // execute dictionary generation
        com.sap.dictionary.tools.generation.eclipse.GenerationEclipse gen;
        // Dictionary generation runs first and non-incrementally into the project's location; the
        // Web Dynpro generator afterwards also receives the simple types and structures.
        gen = new com.sap.dictionary.tools.generation.eclipse.GenerationEclipse(mDialog.getProgressMonitor());
        gen.setTargetPath(mProject.getLocation().toFile().getAbsolutePath());
        gen.setIncremental(false);
        gen.refreshConfiguration();
        gen.generatePersistentArchive(
            PARService.getArchiveName(mProject),
            dcVendor,
            dcName,
            logicalDictionaries, 
            simpleTypes, 
            structures, 
            tables, 
            true,
            true,
            true);
        // The generators report errors through a static indicator rather than an exception; a
        // dictionary error sets mError but does not stop Web Dynpro generation.
        if (com.sap.dictionary.tools.generation.Generation.isErrorIndicator()) {
          mError = true;
        }
        gen.cleanup();

        // execute generation
       com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse genWD;
        genWD = new com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse(mDialog.getProgressMonitor());
        genWD.setTargetPath(mProject.getLocation().toFile().getAbsolutePath());

        genWD.setIncremental(false);
        genWD.refreshConfiguration();
        genWD.generatePersistentArchive(
            PARService.getArchiveName(mProject),
            dcVendor,
            dcName,
            projectProperties,
            applications, 
            models, 
            components, 
            componentInterfaceDefninitions,
            simpleTypes, 
            structures, 
            true,
            true,
            true);
        // After both generators have run, mError is true if either indicator was set.
        if (com.sap.ide.webdynpro.generation.Generation.isErrorIndicator()) {
          mError = true;
        }

        genWD.cleanup();

      } catch (Exception ex) {
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", ex.getMessage(), ex, false);      
        mError = true;
        // After an unexpected exception the dialog is closed here; CloseDialogRunnable closes it
        // again later in the finally block.
        mDialog.close();
      }
    } // end of method run()
  }

  private class BuildRunnable implements Runnable {
    public void run() {
      try {
        // The builder reports failure through a false return value, and an exception is treated as
        // failure too.
        PARBuilder parBuilder = new PARBuilder(mProject,mDialog.getProgressMonitor());
        if(!parBuilder.run()) {
          mError = true;
        }
      } catch (Exception e) {
        ArchiveBuilderPlugin.internalError(this.getClass(), "run()", e.getMessage(), e,
            false);
        mError = true;
      }
    }
  }

  private class CloseDialogRunnable implements Runnable {
    public void run() {
      mDialog.close();      
    }
  }

  private class AskUserToContinueInsteadOfAutobuildOffRunnable implements Runnable {
    public void run() {
      // if autobuild is switched off only dialog. If user activated autoBuilding the project gets compiled automatically.
      if (!ResourcesPlugin.getWorkspace().isAutoBuilding()) {
        String messageTitle = mTextPool.getText(28);
        String messageText = mTextPool.getText(29);

        // The first button is the text-pool label that accepts the change; the second is Cancel,
        // which is also the default button (index 1).
        String buttonLabels[] = new String[2];
        buttonLabels[0] = mTextPool.getText(40);
        buttonLabels[1] = IDialogConstants.CANCEL_LABEL;

        MessageDialog dialog = ServicesUI.createMessageDialog(messageTitle, messageText, buttonLabels,
            MessageDialog.QUESTION, null, 1);

        int buttonId = dialog.open();

        // Any result other than the first button, including closing the dialog, counts as a
        // refusal and stops the run.
        if (buttonId != 0) {
          mError = true; // set error unless the user hit yes
        } else {
          // user has chosen to activate autobuild. Activate the flag and save
          // the state
          // of the workspace
          Preferences pref = ResourcesPlugin.getPlugin().getPluginPreferences();
          // Autobuild is enabled and the change is marked so that run turns it off again at the
          // end.
          pref.setValue(ResourcesPlugin.PREF_AUTO_BUILDING, true);
          mAutobuildFlagChanged = true;
          ResourcesPlugin.getWorkspace().checkpoint(true);
        }
      }
    } // end of method run()
  } // end of class

  private class AskUserToContinueInsteadOfErrorsRunnable implements Runnable {
    public void run() {
      try {
        // The task list is opened so the user can see the problems before answering; if opening it
        // fails, the question is still asked.
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(IPageLayout.ID_TASK_LIST);
      } catch (Exception e) {
        ArchiveBuilderPlugin.internalError(
            this.getClass(),
            "run()", e.getMessage(), e,
            true);
      }
      // The message text is taken from the text pool with the project name filled in.
      String messageText = ((TextPoolBase) mTextPool).getText(33, mProject.getName());

      boolean okButtonPressed = ServicesUI.askUserToConfirm(mTextPool.getText(34),
          messageText, 1);
      // Declining sets mError, so run returns before opening the progress dialog.
      if (!okButtonPressed) {
        mError = true;
      }
    } // end of method run()
  } // end of class

} // end of class
