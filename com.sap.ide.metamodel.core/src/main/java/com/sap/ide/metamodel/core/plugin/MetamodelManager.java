/*
 * Keeps one MetamodelManager per workspace project in a static map, each owning a Metamodel opened
 * in secure mode, and serves as that Metamodel's locator and observer. getMetamodelManager creates
 * an instance on first request, attaches each extender's root to the changed-object cache and runs
 * DC-specific setup either at once or when the DC infrastructure reports it is initialised. Saving
 * runs editor preSave, commits dirty documents and then the Metamodel, then refreshes, adds and
 * deletes workspace files in one workspace runnable, notifies the statically registered generation
 * transaction managers and runs postSave. Rollback and DC-sync reloads follow a similar chain. As
 * MDOLocator it finds MDO files by scanning the Java project's source folders on disk, mapping
 * folder names below a source root to package names.
 */
package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.InfrastructureManager;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.generationfwk.eclipse.progressmonitor.StatusLineProgressMonitor;
import com.sap.ide.login.UserValidator;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.MetamodelObserver;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.actions.SaveActionManager;
import com.sap.ide.metamodel.core.editor.IDevelopmentObjectEditor;
import com.sap.ide.metamodel.core.editor.MetamodelEditorPart;
import com.sap.ide.metamodel.core.generation.GenerationObjectChangedCache;
import com.sap.ide.metamodel.core.generation.IGenerationTransactionManager;
import com.sap.ide.metamodel.core.project.MetamodelProjectUpdatedListener;
import com.sap.ide.metamodel.core.project.ProjectReloadNotificator;
import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.OperationResult;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.TransactionResult;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.LanguageObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;
import com.sap.ide.metamodel.general.refactoring.RefactoredObject;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCChangeListener;
import com.tssap.dii.component.IDCProject;
import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;
import com.tssap.dtr.client.lib.vfs.actions.IVfsActionListener;
import com.tssap.dtr.client.lib.vfs.actions.IVfsActionManager;
import com.tssap.dtr.client.lib.vfs.actions.VfsActionManager;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.view.View;
import com.tssap.selena.model.view.ViewAccess;
import com.tssap.selena.model.view.ViewManager;
import com.tssap.util.projectinfo.ProjectInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.IIgnoreInfo;
import org.eclipse.team.core.Team;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * central factory for accessing Metamodel instances<br> supports project
 * updated from DTR
 */
public class MetamodelManager implements MDOLocator, MetamodelObserver {

	/**
	 * Project name to MetamodelManager. Entries are added only in getMetamodelManager and removed
	 * only in releaseMetamodelManager, both synchronized on the class; the static scans over all
	 * managers read it as it stands.
	 */
	private static Map mInstanceMap = new HashMap();

	/**
	 * Newline used both inside the team ignore preference string, where each pattern line is
	 * followed by an enabled-flag line, and between the lines of the access-problem dialog.
	 */
	private final static String LINE_SEP = "\n";
	/**
	 * The strings "true" and "false", written as the enabled-flag line that follows a pattern in
	 * the ignore preference string.
	 */
	private final static String TRUE = Boolean.TRUE.toString();
	private final static String FALSE = Boolean.FALSE.toString();
	private final static String EMPTY_STRING = "";
	private final static String SPACE = " ";
	private final static String DOT = ".";
	private final static char DOT_CHAR = '.';

	/**
	 * Ticket returned when secure mode is enabled in the constructor; commit, rollback and clear
	 * are called with it, for documents as well as for the Metamodel.
	 */
	private MetamodelTicket mMetamodelTicket;
	
	/**
	 * Name of the workspace project; it is also the key in mInstanceMap and the name the Metamodel
	 * is created with.
	 */
	String mProjectName ;
	Metamodel mMetamodel;
	/**
	 * Observes each extender's root (attached in getMetamodelManager), is fed by markMDOsAsChanged
	 * and is cleared at the start of reloadMetamodel.
	 */
	private GenerationObjectChangedCache mGenerationObjectChangedCache;
	
	/**
	 * Shared by every project: each listener here gets the commit and rollback notifications of
	 * all projects, told apart by the project name passed with them.
	 */
	private static Set mGenerationTransactionManagers = new HashSet();

	/**
	 * Cleared at the end of a save that gets that far, and persisted after a rollback.
	 */
	private StoredFilesManager mStoredFilesManager;

	/**
	 * Set together with mDCChangeListener only in performDCInfrastructureDependantInitializations,
	 * so both stay null for a project without a DC; cleanUpListeners checks for that.
	 */
	private IDCProject mDCProject;
	private DCChangeListener mDCChangeListener;

	/**
	 * Checks if there is already a MetamodelManager instance for the given project
	 * 
	 * This is a simple check whether or not the project has been loaded
	 * (MetamodelManager.getMetamodelManager will do this as well)
	 * 
	 * @param projectName
	 * @return boolean
	 */
	static public synchronized boolean hasMetamodelManager(String projectName) {
		// Looks the name up without creating anything, unlike getMetamodelManager, so it can test
		// for a loaded project without loading it.
		MetamodelManager metamodelManager = (MetamodelManager) mInstanceMap.get(projectName);
		return metamodelManager != null;
	}

	/**
	 * lazily creates new instance of MetamodelManager with specified projectName
	 * must be called after project has been loaded from dtr
	 * 
	 */
	static public synchronized MetamodelManager getMetamodelManager(String projectName) {
		MetamodelManager metamodelManager = (MetamodelManager) mInstanceMap.get(projectName);
		// First request for this project: every setup step below runs once, while the class lock
		// is held.
		if(metamodelManager == null) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			// A missing project is logged and gives null without a map entry, so a later call
			// tries again; getMetamodel and the static save and rollback helpers pass this null on
			// or log it.
			if( ( project == null ) || (! ((IResource)project).exists() ) ){
				String message = "Fatal Error: project is not exisiting. " + "projectName = " + projectName;
				MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "getMetamodelManager", message, null, false);

				return null;
			}
			
			metamodelManager = new MetamodelManager(projectName);
			// The instance is in the map before extenders and DC setup run, so a call for the same
			// project on this thread during those steps gets this instance back instead of
			// building a second one.
			mInstanceMap.put(projectName, metamodelManager);
			// each contributed metamodel gives the new metamodel its root, whose changes reach the
			// generation builders through the changed-object cache
			ICoreModelExtender[] extenders = MetamodelCoreEclipsePlugin.getDefault().getExtenders();
			for (int i = 0; i < extenders.length; i++) {
				// Every extender's root reports changes of its objects to the changed-object cache
				// of this manager, so edits reach generation through that cache.
				extenders[i].getRoot(metamodelManager.mMetamodel).attachGlobalObserver(metamodelManager.mGenerationObjectChangedCache);
			}
			ProjectService.updateMetamodelJarsFromClasspath(project);
			
			// if project is associated to DC
			IDCExtendedProject componentProject = ServicesEclipse.getComponentProject(projectName);
			// For a project with a DC the language comes from the DC; if the DC infrastructure is
			// not initialised yet, that setup, including the language, waits for the listener's
			// initialisationFinished callback.
			if(componentProject != null){
				if(InfrastructureManager.isProjectInitialised(project)){
					metamodelManager.performDCInfrastructureDependantInitializations(componentProject, project);
				}else{
					MetamodelInitializationListener listener = new MetamodelInitializationListener(componentProject, project, metamodelManager);
					InfrastructureManager.addInitialisationListener(listener);
				}
			}else{
				// update language of metamodel from project info
				String language = ProjectInfo.getProperty(project, "com.sap.ide.metamodel.project.masterlanguage");
				metamodelManager.setMetamodelLanguage(language);
			}
		}
		return metamodelManager;
	}
	
	/**
	 * Runs either straight from getMetamodelManager or later from MetamodelInitializationListener.
	 * Order: project-update listener, DC language, each extender's DC initialisation (a throwing
	 * extender is logged and the others still run), and last the DC change listener, so sync
	 * events only arrive after the extenders are set up.
	 */
	void performDCInfrastructureDependantInitializations(IDCExtendedProject componentProject, IProject project) {
		registerProjectUpdatedListener(componentProject, project);
		setMetamodelLanguageForDCProject(componentProject);		
		ICoreModelExtender[] extenders = MetamodelCoreEclipsePlugin.getDefault().getExtenders();
		for(int i = 0; i < extenders.length; i++){
			ICoreModelExtender extender = extenders[i];
			try {
				extender.doDCProjectInitialization(componentProject, mMetamodel);
			} catch (Throwable t) {
				MetamodelCoreEclipsePlugin.internalError(getClass(), "performDCInfrastructureDependantInitializations", "Exception occured", t, true);
			}
		}
		// Kept so cleanUpListeners can remove the same listener object from the same DC project.
		mDCProject = (IDCProject)componentProject;
		mDCChangeListener = new MMCDCChangeListener(this);
		mDCProject.addDCChangeListener(mDCChangeListener);
	}

	/**
	 * Tears down in a fixed order: listeners first so no sync event starts a reload mid-shutdown,
	 * then each extender's preMetamodelShutdown while the Metamodel is still open, then shutDown,
	 * then the map entry. An unknown project name does nothing.
	 */
	static synchronized void releaseMetamodelManager(String projectName){
		// removes metamodel manager instance and its Metamodel
		MetamodelManager metamodelManager = (MetamodelManager) mInstanceMap.get(projectName);
		if(metamodelManager != null){
			metamodelManager.cleanUpListeners();
			ICoreModelExtender[] extenders = MetamodelCoreEclipsePlugin.getDefault().getExtenders();
			for(int i = 0; i < extenders.length; i++){
				ICoreModelExtender extender = extenders[i];
				try {
					extender.preMetamodelShutdown(metamodelManager.mMetamodel);
				} catch (Throwable t) {
					MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "releaseMetamodelManager", "Exception occured", t, true);
				}
			}
			try {
				metamodelManager.mMetamodel.shutDown();
			} catch (MetamodelException e) {
				String message = "shutdown of Metamodel failed. "
										 + "projectName = " + projectName;
				MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "releaseMetamodelManager", message, e, true);
			}
			mInstanceMap.remove(projectName);
			// A reload queued on the display thread checks this field in
			// doReloadMetamodelUIUpdates and skips its UI updates once it is null.
			metamodelManager.mMetamodel = null; //just to be sure
			MetamodelCoreEclipsePlugin.logMessage("Removed " + " Metamodel for project " + projectName);
		}
	}
	
	/**
	 * Removes the DC change listener and the project-update listener. When no development
	 * configuration can be found the listener cannot be unregistered from the consistency manager;
	 * that is logged, but its per-project instance is still deleted.
	 */
	public void cleanUpListeners(){
		if(mDCProject != null){
			mDCProject.removeDCChangeListener(mDCChangeListener);
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		
		if(project != null){
			if(MetamodelProjectUpdatedListener.projectHasListener(project)){
				MetamodelProjectUpdatedListener listener = MetamodelProjectUpdatedListener.getInstance(project);
				IDevelopmentConfiguration developmentConfiguration = listener.getDevelopmentConfiguration();
				if(developmentConfiguration != null){
					ProjectConsistencyManager.getInstance(developmentConfiguration).removeProjectUpdateListener(listener);
					MetamodelCoreEclipsePlugin.logMessage("Removed " + "ProjectUpdatedListener for project " + ((IResource)project).getName());
				}else{
					MetamodelCoreEclipsePlugin.internalError(getClass(), "cleanUpListeners()",
							"Could not remove " + "ProjectUpdatedListener for project " + ((IResource)project).getName() +
							" because Development Configuration could not be retrieved.", null, true);
				}
				MetamodelProjectUpdatedListener.deleteInstanceForProject(project);
			}
		}
	}

	/**
	 * Goes through getMetamodelManager, so asking for the Metamodel of a project that exists but
	 * is not loaded yet creates its manager.
	 */
	static public Metamodel getMetamodel(String projectName){
		MetamodelManager metamodelManager = getMetamodelManager(projectName);
		if(metamodelManager != null){
			return metamodelManager.getMetamodel();
		}else{
			return null;
		}
	}

	/**
	 * Checks if there are changed Metamodel instances
	 *
	 * @return - true if there is at least one modified Metamodel
	 */
	public static boolean modifiedMetamodelsExist() {
		
		// collect existing managers
		Collection values = mInstanceMap.values();
		// Stops at the first modified Metamodel; with no managers loaded the answer is false.
		Iterator iterator = values.iterator();

		// find first modified mm
		while( iterator.hasNext() ) {
			MetamodelManager metamodelManager = (MetamodelManager) iterator.next();
			Metamodel metamodel = metamodelManager.getMetamodel();
			if(metamodel.isModified()) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Returns an array containing all changed Metamodels
	 *
	 * @return
	 */
	static public Metamodel[] getModifiedMetamodels(){
		// Used by disableSaveAndRollbackButton to decide whether any project still has unsaved
		// changes; gives an empty array when none has.
		ArrayList result = new ArrayList();
		
		// collect existing managers
		Collection values = mInstanceMap.values();
		Iterator iterator = values.iterator();

        // find modified mms and add to result
        while( iterator.hasNext() ) {
            MetamodelManager metamodelManager = (MetamodelManager) iterator.next();
            Metamodel metamodel = metamodelManager.getMetamodel();
            if(metamodel.isModified()) {
                result.add(metamodel);
            }
        }
		
		// Passing a zero-length Metamodel array makes toArray return a Metamodel[] instead of
		// Object[], so the cast holds.
		Metamodel[] helperArray = new Metamodel[0];
		Metamodel[] metamodels = (Metamodel[])result.toArray(helperArray);

		return metamodels;
	}
	

	/**
	 * Returns an array containing all Metamodels
	 *
	 * @return
	 */
	static public Metamodel[] getAllMetamodels(){
		// One entry per loaded manager, modified or not, in the map's iteration order.
		ArrayList result = new ArrayList();
		
		// collect existing managers
		Collection values = mInstanceMap.values();
		Iterator iterator = values.iterator();

        // add all mms to result
        while( iterator.hasNext() ) {
            MetamodelManager metamodelManager = (MetamodelManager) iterator.next();
            Metamodel metamodel = metamodelManager.getMetamodel();
            result.add(metamodel);
        }
		
		Metamodel[] helperArray = new Metamodel[0];
		Metamodel[] metamodels = (Metamodel[])result.toArray(helperArray);

		return metamodels;
	}
	

	/**
	 * private constructor not to be called directly
	 *
	 * @param projectName
	 */
	private MetamodelManager(String projectName){
		// Setup order inside the new Metamodel: secure mode hands back the ticket used for commit,
		// rollback and clear; eventing and key caching are switched on; this manager is attached
		// as observer so dirtyFlagChanged drives the buttons and editor.
		mProjectName = projectName;
		try {
			mMetamodel = new Metamodel(mProjectName,this);
		} catch (MetamodelException e) {
			String message = "creating Metamodel failed. "
									 + "projectName = "  + projectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "MetamodelManager", message, e, false);
		}
		mMetamodelTicket = mMetamodel.enableSecureMode();
		mMetamodel.enableMetamodelEventing();
		mMetamodel.enableKeyCaching();

		mMetamodel.attachMetamodelObserver(this);
		// File deletion is switched off on the Metamodel; the save path deletes the files listed
		// in the commit result itself, through processDeletedFiles inside the workspace runnable.
		mMetamodel.disableFileDeletion();
		mGenerationObjectChangedCache = new GenerationObjectChangedCache(mProjectName);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		// The stored-files manager is bound to the project handle here; the handle is obtained
		// even if the project does not exist.
		mStoredFilesManager = new StoredFilesManager(project);
	}

	public StoredFilesManager getStoredFilesManager() {
		return mStoredFilesManager;
	}

	/**
	 * @param componentProject
	 */
	private void setMetamodelLanguageForDCProject(IDCExtendedProject componentProject) {
		// A null component project is logged and the language then falls back to "en" in
		// setMetamodelLanguage.
		String language = null;
		if(componentProject != null){
			language = ((IDCProject)componentProject).getLanguage();
			MetamodelCoreEclipsePlugin.logMessage("Setting language for " + mMetamodel.getName() + " to " + language);
		}else{
			MetamodelCoreEclipsePlugin.internalError(getClass(), "setMetamodelLanguageForDCProject", "componentProject == null", null, true);
		}
		setMetamodelLanguage(language);
	}

	/**
	 * @param language
	 */
	private void setMetamodelLanguage(String language) {
		// Null or empty language becomes "en"; a failure in setLanguage is only logged and the
		// Metamodel keeps whatever language it had.
		if(language == null || language.length() == 0){
			language = "en";
		}
		try {
			mMetamodel.setLanguage(language);
		} catch (MetamodelException e) {
			String message = "setLanguage failed";
			MetamodelCoreEclipsePlugin.internalError(getClass(), "setMetamodelLanguage", message, e, false);
		}
	}
	
	public GenerationObjectChangedCache getGenerationObjectChangedCache(){
		return mGenerationObjectChangedCache;
	}

	/**
	 * Set the user name to be used for saving the Metamodel
	 *
	 */
	private void setUser(){
		// Uses the user of the default server data when there is any, otherwise the
		// operating-system login from the user.name system property. Called right before commit so
		// the commit is made under this id.
		String user = null;
		UserValidator.Data data = UserValidator.getDefaultServerData();
		if(data != null){
			user = data.getUser();
		}else{
			user = System.getProperty("user.name");
		}
		mMetamodel.setUserId(user);
	}

	/**
	 * Save all Metamodel changes to the file system / dtr server.
	 * Refresh the project folder.
	 *
	 * @return
	 */
	public boolean saveAllMetaData() {
		// An unmodified Metamodel gives true at once: no editor callbacks, no commit, no refresh.
		if(! mMetamodel.isModified()){
			return true;
		}
		MetamodelCoreEclipsePlugin.logMessage("Saving Metadata for project " + mProjectName);

		// A one-element array lets the anonymous runnable hand its boolean back;
		// BusyIndicator.showWhile runs the runnable on the calling thread before returning, so
		// result[0] is set when read.
		final boolean[] result = {false};
		BusyIndicator.showWhile(Display.getDefault(), new Runnable() {
            public void run() {
            	result[0] = saveAllMetaDataInternal();
            }
        });

		return result[0];
	}

	private boolean saveAllMetaDataInternal() {
		// Becomes false on a SaveException or DeleteException from the commit and when the commit
		// result reports no success. A Throwable caught by the outer handler is only logged, and
		// the method then returns the value flag had at that point.
		boolean flag = true;
		
		try{
			// FINALIZING EDITORS
			// let the Metamodel Editors make their finishing changes
			IMetamodelSaveParticipant[] saveParticipants = MetamodelHelper.getAllActiveMetamodelEditors(mMetamodel);
			
			for (int i = 0; i < saveParticipants.length; i++) {
				try {
					saveParticipants[i].preSave();
				}catch(Throwable t){
					String message = "presave failed. projectName = " + mProjectName;
					MetamodelCoreEclipsePlugin.internalError(getClass(), "saveAllMetaData", message, t, false);
				}
			}

			// The user id must be set before commitChanges, which records it.
			setUser();
			
			// SAVING
			CommitResult commitResult = null;
			
			try {
				commitResult = commitChanges();

			}catch (SaveException e) {
				flag = false;
				String message = "saving Metamodel failed. " + "projectName = " + mProjectName;
				MetamodelCoreEclipsePlugin.internalError(getClass(), "saveAllMetaData", message, e, false);
			}catch (DeleteException e) {
				flag = false;
				String message = "saving Metamodel failed. " + "projectName = " + mProjectName;
				MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "saveAllMetaData", message, e, false);
			}

			final CommitResult lCommitResult = commitResult;
			
			// The deleted paths are recorded before the workspace runnable so that getMDOPath,
			// through isDeletionPending, treats those files as gone while they still lie on disk.
			storeFilesToDelete(lCommitResult);
			
			// REFRESHING
			// marks modified directories in project, so update
			IProgressMonitor progressMonitor = StatusLineProgressMonitor.getStatusLineProgressMonitor(true);

			try{		
				// Running refresh, add and delete in one workspace runnable batches the resource
				// changes they cause into a single workspace notification. Files are refreshed
				// first so the new ones are known to the workspace before they are added to source
				// control.
				IWorkspaceRunnable runnable = new IWorkspaceRunnable(){
					
					public void run(IProgressMonitor monitor) throws CoreException {
						
						// Each of the three steps reports 10 units; no total is set with
						// beginTask.
						final int worked = 10; // just to see somthing on progress monitor
						monitor.subTask("refreshing files");
						MetamodelManager.refresh(mProjectName, lCommitResult);
						monitor.worked(worked);
						
						monitor.subTask("adding new files to DTR");
						processNewFiles(lCommitResult, monitor);
						monitor.worked(worked);
						
						monitor.subTask("deleting files");
						processDeletedFiles(lCommitResult, monitor);
						monitor.worked(worked);
						
						monitor.subTask("updating...");
					}
				};
				
				try {
					// A cancel only resets the monitor's cancel flag, so a later use of it is not
					// seen as cancelled; the save then goes on to the notifications and postSave.
					ResourcesPlugin.getWorkspace().run(runnable, progressMonitor);
				} catch (OperationCanceledException e) {
					progressMonitor.setCanceled(false);
				} catch (CoreException e) {
					MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "saveAllMetaData", "CommitResultRefresher failed", e, false);
				}
			}finally{
				// Runs whether the runnable completed, was cancelled or failed, so the
				// pending-deletion set only lives during this save.
				mFilesToDelete.clear();
				progressMonitor.done();
			}
		
			// invoke listeners
			Iterator lIterator = mGenerationTransactionManagers.iterator();
			
			while (lIterator.hasNext()) {
				((IGenerationTransactionManager) lIterator.next()).commitNotification(mProjectName, lCommitResult);
			}

			// FINALIZING EDITORS
			// let the Metamodel Editors make their finishing changes
			for (int i = 0; i < saveParticipants.length; i++) {
				try {
					saveParticipants[i].postSave();
				}catch(Throwable t){
					String message = "postSave failed. projectName = " + mProjectName;
					MetamodelCoreEclipsePlugin.internalError(getClass(), "saveAllMetaData", message, t, false);
				}
			}
			// On failure the obstacles of the result are shown in a dialog after the editors have
			// had postSave.
			if (!((OperationResult) lCommitResult).hasSucceeded()) {
				flag = false;
				showMDOAccessProblems(lCommitResult);
			}
			
			// Reached only if nothing above threw past its own handler; a Throwable caught below
			// skips this.
			mStoredFilesManager.clearStoredFiles();
		}catch(Throwable t){
			String message = "saving Metamodel failed. " + "projectName = " + mProjectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "saveAllMetaData", message, t, false);
		}
		
		return flag;
	}

	/**
	 * Commits the changes of the Metamodel and of its dirty documents, which the Metamodel's
	 * commit leaves to each document; the documents go first, so that the Metamodel's change of
	 * its dirty flag finds all saved.
	 */
	CommitResult commitChanges() throws SaveException, DeleteException {
		MainDevelopmentObject[] dirtyMDOs = mMetamodel.getDirtyMDOs();
		List documentResults = new ArrayList();
		// Only dirty MDOs that are MetamodelDocuments are committed on their own; the other dirty
		// MDOs are left to the Metamodel's commit.
		for (int i = 0; i < dirtyMDOs.length; i++) {
			if (dirtyMDOs[i] instanceof MetamodelDocument) {
				documentResults.add(((MetamodelDocument) dirtyMDOs[i]).commitChanges(mMetamodelTicket));
			}
		}
		CommitResult commitResult = mMetamodel.commitChanges(mMetamodelTicket);
		for (Iterator it = documentResults.iterator(); it.hasNext();) {
			// The document results are merged into the Metamodel's result in document order, so
			// the created, deleted and modified lists used later by refresh and by the file
			// processing cover both.
			commitResult = commitResult.merge((CommitResult) it.next());
		}
		return commitResult;
	}

	/**
	 * Rolls back the changes of the Metamodel and of its dirty documents, which the Metamodel's
	 * rollback leaves to each document; the documents go first, before the Metamodel reloads its
	 * roots.
	 */
	RollbackResult rollbackChanges() throws LoadException {
		MainDevelopmentObject[] dirtyMDOs = mMetamodel.getDirtyMDOs();
		List documentResults = new ArrayList();
		for (int i = 0; i < dirtyMDOs.length; i++) {
			if (dirtyMDOs[i] instanceof MetamodelDocument) {
				documentResults.add(((MetamodelDocument) dirtyMDOs[i]).rollbackChanges(mMetamodelTicket));
			}
		}
		RollbackResult rollbackResult = mMetamodel.rollbackChanges(mMetamodelTicket);
		for (Iterator it = documentResults.iterator(); it.hasNext();) {
			// Merged like in commitChanges, so the obstacles of documents appear in the rollback
			// dialog too.
			rollbackResult = rollbackResult.merge((RollbackResult) it.next());
		}
		return rollbackResult;
	}

	/**
	 * Absolute paths deleted by the last commit, kept as IPath so lookups compare them with
	 * IPath.equals rather than as raw strings; filled by storeFilesToDelete and emptied in the
	 * save's finally block.
	 */
	private Set mFilesToDelete = new HashSet();
	private void storeFilesToDelete(CommitResult commitResult){
		// Cleared first, so the set holds only the deletions of the commit being saved.
		mFilesToDelete.clear();

		String[] files = commitResult.getAllDeletedFiles();

		for (int i = 0; i < files.length; i++) {
			IPath path = new Path(files[i]);
        	mFilesToDelete.add(path);
		}
    }
	private boolean isDeletionPending(String absolutePath){
		// The string is turned into an IPath the same way as in storeFilesToDelete, so equal path
		// strings find each other.
		IPath path = new Path(absolutePath);
		if(mFilesToDelete.contains( path )){
			return true;
		}
		return false;
	}

	// *************************************************************************************
	// ** doDDICHack
	// **   this method adapts the 'Ignored Resource'-filter in order to
	// **   make sure that
	// **   .dtdbtable, .dtdbtable_*.xlf, .dtdbtable.xlf and .dtdbindex files are ignored
	// *************************************************************************************
	private void doDDICHack() {
		// Makes sure the four patterns below are in the team ignore list and enabled: existing
		// entries that match are switched on in place, missing ones are appended. Runs at the
		// start of every processNewFiles call.
		final String EXT_TABLE = "*.dtdbtable";
		final String EXT_LANGUAGE = "*.dtdbtable_*.xlf";
		final String EXT_LANGUAGE2 = "*.dtdbtable.xlf";
		final String EXT_INDEX = "*.dtdbindex";

		boolean addTableExt = true, addLanguageExt = true, addLanguageExt2 = true, addIndexExt = true;
		boolean isChanged = false;
		int i;
		IIgnoreInfo[] ignoreInfo = Team.getAllIgnores();
		// Four extra slots, room for each pattern that may have to be appended.
		String[] patterns = new String[ignoreInfo.length + 4];
		boolean[] enabled = new boolean[ignoreInfo.length + 4];
		for (i = 0; i < ignoreInfo.length; i++) {
			patterns[i] = ignoreInfo[i].getPattern();
			enabled[i] = ignoreInfo[i].getEnabled();
			// Matching ignores case, so an existing "*.DTDBTABLE" entry counts as present and is
			// switched on rather than added again.
			if (patterns[i].equalsIgnoreCase(EXT_TABLE)) {
				addTableExt = false;
				if (!enabled[i]) {
					enabled[i] = true;
					isChanged = true;
				}
			}
			else if (patterns[i].equalsIgnoreCase(EXT_LANGUAGE)) {
				addLanguageExt = false;
				if (!enabled[i]) {
					enabled[i] = true;
					isChanged = true;
				}
			}
			else if (patterns[i].equalsIgnoreCase(EXT_LANGUAGE2)) {
				addLanguageExt2 = false;
				if (!enabled[i]) {
					enabled[i] = true;
					isChanged = true;
				}
			}
			else if (patterns[i].equalsIgnoreCase(EXT_INDEX)) {
				addIndexExt = false;
				if (!enabled[i]) {
					enabled[i] = true;
					isChanged = true;
				}
			}
		}

		// i starts at the last existing index and moves up once per appended pattern. Example: 3
		// existing entries with none of the four gives i = 2, then 6, so the arrays copied below
		// have length 7.
		i = ignoreInfo.length - 1;
		if (addTableExt) {
			i++;
			patterns[i] = EXT_TABLE;
			enabled[i] = true;
		}
		if (addLanguageExt) {
			i++;
			patterns[i] = EXT_LANGUAGE;
			enabled[i] = true;
		}
		if (addLanguageExt2) {
			i++;
			patterns[i] = EXT_LANGUAGE2;
			enabled[i] = true;
		}
		if (addIndexExt) {
			i++;
			patterns[i] = EXT_INDEX;
			enabled[i] = true;
		}

		// The ignore list is only written when an entry was switched on or a pattern appended; an
		// exception from setAllIgnores is ignored.
		if (isChanged || addTableExt || addLanguageExt || addLanguageExt2 || addIndexExt) {
			String[] hPatterns = new String[i + 1];
			boolean[] hEnabled = new boolean[i + 1];
			for (i = 0; i < hEnabled.length; i++) {
				hPatterns[i] = patterns[i];
				hEnabled[i] = enabled[i];
			}
			try {
				Team.setAllIgnores(hPatterns, hEnabled);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Marks created table and index MDOs and their created language files as derived, then edits
	 * the team plugin's "ignore_files" preference directly. That string is a sequence of line
	 * pairs, a pattern line then a "true" or "false" line.
	 */
	private void doDDICHack2(CommitResult commitResult) {
		MainDevelopmentObject[] createdMDOs = commitResult.getCreatedMDOs();
		LanguageObject[] createdLanguageObjects = commitResult.getCreatedLanguageObjects();
		for (int i = 0; i < createdMDOs.length; i++) {
			// isDBTableObject decides by meta class name; other MDOs keep their derived flag.
			if (isDBTableObject(createdMDOs[i])) {
				setDerived(createdMDOs[i].getAbsolutePath());
			}
		}
		for (int i = 0; i < createdLanguageObjects.length; i++) {
			LanguageObject languageObject = createdLanguageObjects[i];
			if (isDBTableObject(languageObject.getMDO())) {
				setDerived(languageObject.getAbsolutePath());
			}
		}

		// The variants with a leading blank let the search skip an occurrence that is preceded by
		// a space, so it is not taken as the pattern's own line.
		final String EXT_TABLE = "*.dtdbtable";
		final String EXT_TABLE_BLANK = " *.dtdbtable";
		final String EXT_TABLE_FALSE = EXT_TABLE + LINE_SEP + FALSE;
		final String EXT_LANGUAGE = "*.dtdbtable_*.xlf";
		final String EXT_LANGUAGE_BLANK = " *.dtdbtable_*.xlf";
		final String EXT_LANGUAGE_FALSE = EXT_LANGUAGE + LINE_SEP + FALSE;
		final String EXT_INDEX = "*.dtdbindex";
		final String EXT_INDEX_FALSE = EXT_INDEX + LINE_SEP + FALSE;
		final String IGNORE_FILES = "ignore_files";

		Plugin plugin = Platform.getPlugin("org.eclipse.team.core");
		Preferences pref = plugin.getPluginPreferences();
		// A null preference is treated as empty, so the first missing pattern is appended without
		// a leading newline.
		String sPref = plugin.getPluginPreferences().getString(IGNORE_FILES);
		if (sPref == null) {
			sPref = EMPTY_STRING;
		}

		String prefix, suffix;
		boolean addExtension = false;
		int index = -1, indexFalse = -1, indexBlank = -1;

		index = sPref.indexOf(EXT_TABLE);
		if (index == -1) {
			addExtension = true;
		}
		else {
			// When the blank-prefixed form sits at or before the first hit, the search starts
			// again two characters past the blank. Example: "a *.dtdbtable\ntrue\n" finds index 2
			// and indexBlank 1, the second search from 3 finds nothing, so the pattern is
			// appended.
			indexBlank = sPref.indexOf(EXT_TABLE_BLANK);
			if (indexBlank >= 0 && indexBlank <= index) {
				index = sPref.indexOf(EXT_TABLE, indexBlank + 2);
				if (index == -1) {
					addExtension = true;
				}
			}
			if (!addExtension) {
				indexFalse = sPref.indexOf(EXT_TABLE_FALSE, index);
			}
		}
		// Appends "pattern\ntrue\n", adding a newline first when the string is neither empty nor
		// ends in one, so the new pair starts on its own line.
		if (addExtension) {
			if (sPref.endsWith(LINE_SEP) || sPref.length() == 0) {
				sPref += EXT_TABLE + LINE_SEP + TRUE + LINE_SEP;
			}
			else {
				sPref += LINE_SEP + EXT_TABLE + LINE_SEP + TRUE + LINE_SEP;
			}
			pref.setValue(IGNORE_FILES, sPref);
		}
		else if (indexFalse >= 0) {
			// Rewrites a "false" line after the pattern to "true". The +7 skips the newline,
			// "false" and the next newline. Example: "*.dtdbindex\nfalse\nx\ntrue\n" gives prefix
			// "*.dtdbindex\ntrue" and suffix "x\ntrue\n", made "\nx\ntrue\n", so the result is
			// "*.dtdbindex\ntrue\nx\ntrue\n".
			prefix = sPref.substring(0, indexFalse + EXT_TABLE.length()) + LINE_SEP + TRUE;
			suffix = sPref.substring(indexFalse + EXT_TABLE.length() + 7);
			if (!suffix.startsWith(LINE_SEP)) {
				suffix = LINE_SEP + suffix;
			}
			if (!suffix.endsWith(LINE_SEP)) {
				suffix += LINE_SEP;
			}
			sPref = prefix + suffix;
			pref.setValue(IGNORE_FILES, sPref);
		}

		// Same steps for the language pattern, run on the string already changed above, so earlier
		// edits are kept.
		addExtension = false;
		indexFalse = -1;
		indexBlank = -1;
		index = sPref.indexOf(EXT_LANGUAGE);
		if (index == -1) {
			addExtension = true;
		}
		else {
			indexBlank = sPref.indexOf(EXT_LANGUAGE_BLANK);
			if (indexBlank >= 0 && indexBlank <= index) {
				index = sPref.indexOf(EXT_LANGUAGE, indexBlank + 2);
				if (index == -1) {
					addExtension = true;
				}
			}
			if (!addExtension) {
				indexFalse = sPref.indexOf(EXT_LANGUAGE_FALSE, index);
			}
		}
		if (addExtension) {
			if (sPref.endsWith(LINE_SEP) || sPref.length() == 0) {
				sPref += EXT_LANGUAGE + LINE_SEP + TRUE + LINE_SEP;
			}
			else {
				sPref += LINE_SEP + EXT_LANGUAGE + LINE_SEP + TRUE + LINE_SEP;
			}
			pref.setValue(IGNORE_FILES, sPref);
		}
		else if (indexFalse >= 0) {
			prefix = sPref.substring(0, indexFalse + EXT_LANGUAGE.length()) + LINE_SEP + TRUE;
			suffix = sPref.substring(indexFalse + EXT_LANGUAGE.length() + 7);
			if (!suffix.startsWith(LINE_SEP)) {
				suffix = LINE_SEP + suffix;
			}
			if (!suffix.endsWith(LINE_SEP)) {
				suffix += LINE_SEP;
			}
			sPref = prefix + suffix;
			pref.setValue(IGNORE_FILES, sPref);
		}

		// The index pattern is handled without the blank-prefix check; any occurrence counts as
		// present.
		addExtension = false;
		indexFalse = -1;
		index = sPref.indexOf(EXT_INDEX);
		if (index == -1) {
			addExtension = true;
		}
		else {
			indexFalse = sPref.indexOf(EXT_INDEX_FALSE, index);
		}
		if (addExtension) {
			if (sPref.endsWith(LINE_SEP) || sPref.length() == 0) {
				sPref += EXT_INDEX + LINE_SEP + TRUE + LINE_SEP;
			}
			else {
				sPref += LINE_SEP + EXT_INDEX + LINE_SEP + TRUE + LINE_SEP;
			}
			pref.setValue(IGNORE_FILES, sPref);
		}
		else if (indexFalse >= 0) {
			prefix = sPref.substring(0, indexFalse + EXT_INDEX.length()) + LINE_SEP + TRUE;
			suffix = sPref.substring(indexFalse + EXT_INDEX.length() + 7);
			if (!suffix.startsWith(LINE_SEP)) {
				suffix = LINE_SEP + suffix;
			}
			if (!suffix.endsWith(LINE_SEP)) {
				suffix += LINE_SEP;
			}
			sPref = prefix + suffix;
			pref.setValue(IGNORE_FILES, sPref);
		}

		// The edited value is only set in the preference store above; this persists it.
		plugin.savePluginPreferences();
	}
	/**
	 * This method takes 'commitResult' and registers all new MDOs and
	 * their language/localization objects, if any, as DTR resources
	 * under version control.
	 * 
	 * @param commitResult
	 * @param progressMonitor
	 */
	public void processNewFiles(CommitResult commitResult, IProgressMonitor progressMonitor) {
		
		// A null monitor is replaced, so the DtrHelper and repository calls below get a usable
		// monitor.
		if(progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		// do DDIC hack
		doDDICHack();
		
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		
		// A project outside source control gets no repository work at all.
		if(! DtrHelper.isProjectUnderSourceControl(project)){
			return;
		}
		
		// get new MDO files
		List createdMDOs = new ArrayList();
		// New files are the created MDOs plus refactored MDOs whose absolute path differs from the
		// original, since those now live in a file source control does not know yet.
		createdMDOs.addAll(Arrays.asList(commitResult.getCreatedMDOs()));
		RefactoredMDO[] refactoredMDOs = commitResult.getRefactoredMDOs();
		
		for (int i = 0; i < refactoredMDOs.length; i++) {
			RefactoredMDO refactoredMDO = refactoredMDOs[i];
			
			if(mdoPathChanged(refactoredMDO)){
				createdMDOs.add((MainDevelopmentObject) ((RefactoredObject)refactoredMDO).getObject());
			}
		}
		
		LanguageObject[] createdLanguageObjects = commitResult.getCreatedLanguageObjects();
		// Nothing new means return before the login check, so no login prompt or check is
		// triggered for a save without new files.
		if((createdMDOs.size() + createdLanguageObjects.length) <= 0){
			return;
		}
		
		// check if user logged in
		if(! DtrHelper.isUserLoggedOn(project)){
			return;
		}
		
		// get IMMRepositoryObjectProvider's per meta model element
		MMRepositoryObjectList repositoryObjects = new MMRepositoryObjectList();
		// Providers are taken once per call and asked in extender order for every object.
		IMMRepositoryObjectProvider[] providers = getRepositoryObjectProvider();
		
		for (int i = 0; i < createdMDOs.size(); i++) {
			MainDevelopmentObject object = (MainDevelopmentObject) createdMDOs.get(i);
			MMRepositoryObject repositoryObject = getRepositoryObject(object, providers);
			
			if (repositoryObject != null) {
				repositoryObjects.addRepositoryObject(repositoryObject);
			}
		}
		for (int i = 0; i < createdLanguageObjects.length; i++) {
			LanguageObject lLanguageObject = createdLanguageObjects[i];
			// A language file is looked up through its owning MDO, so the repository object comes
			// from the MDO, not from the language file.
			MMRepositoryObject repositoryObject = getRepositoryObject(lLanguageObject.getMDO(), providers);
		
			if (repositoryObject != null) {
				repositoryObjects.addRepositoryObject(repositoryObject);
			}
		}
		
		// send new files to dtr server
		if (repositoryObjects.getSize() > 0) {
			// Only called when at least one provider returned an object; objects without a
			// provider were already logged by getRepositoryObject.
			RepositoryServices.addToSourceControl(project, repositoryObjects);
		}
	}
	
	private static boolean mdoPathChanged(RefactoredMDO refactoredMDO){
		// Counts as moved when the original absolute path no longer equals the current one.
		MainDevelopmentObject lMDO = (MainDevelopmentObject) ((RefactoredObject)refactoredMDO).getObject();
		
		if(!refactoredMDO.getOriginalAbsolutePath().equals(lMDO.getAbsolutePath())) {
			// moved (to new package) and not only renamed
			return true;
		}
		
		return false;
	}

	private static boolean isDBTableObject(MainDevelopmentObject mdo) {
		// A null MDO or one without a meta class is not a table object.
		if (mdo == null || ((MetamodelObject)mdo).getMetaClass() == null) {
			return false;
		}
		String metaClass = ((MetamodelObject)mdo).getMetaClass().getName();
		// Compared against two fully qualified meta class names; only exact, case-sensitive
		// matches count.
		if (metaClass.equals("com.sap.ide.metamodel.dictionary.datatype.DtDbTable") || metaClass.equals("com.sap.ide.metamodel.dictionary.datatype.DtDbIndex")) {
			return true;
		}
		return false;
	}
	
	private void setDerived(String absolutePath) {
		// getFile maps the absolute path to a project-relative file handle; a CoreException from
		// setDerived, such as for a file the workspace does not know, is logged.
		IFile file = getFile(absolutePath);
		try {
			((IResource)file).setDerived(true);
		} catch (CoreException e) {
			String message = "setDerived failed for " + absolutePath;
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "setDerived", message, e, false);
		}
	}

	public void processDeletedFiles(CommitResult commitResult, IProgressMonitor progressMonitor) {
		// Unlike processNewFiles there is no source-control or login check here; every deleted
		// path of the commit goes to DtrHelper.deleteFiles.
		if(progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		List filesToDelete = new ArrayList();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		
		// MDOs
		String[] deletedFiles = commitResult.getAllDeletedFiles();
		// Each absolute path is turned into a project file handle with getFile; all handles go in
		// one deleteFiles call, and an empty list makes no call.
		for(int i = 0; i < deletedFiles.length; i++) {
			String absolutePath = deletedFiles[i];
			IFile file = getFile(absolutePath);
			filesToDelete.add(file);
		}
		
		// delete
		if (filesToDelete.size() > 0) {
			DtrHelper.deleteFiles(project, filesToDelete, progressMonitor);
		}
	}

	/**
	 * Returns the repository object of the first provider that knows the given MDO.
	 * Logs a warning and returns null if no provider knows it.
	 * 
	 * @param object
	 * @param providers
	 */
	public static MMRepositoryObject getRepositoryObject(MainDevelopmentObject object, IMMRepositoryObjectProvider[] providers) {
		// Providers are asked in array order and the first non-null answer wins, so with extenders
		// that both know an MDO the earlier one decides.
		for (int i = 0; i < providers.length; i++) {
			IMMRepositoryObjectProvider provider = providers[i];
			
			MMRepositoryObject mmRepositoryObject = provider.getRepositoryObject(object, true);
			
			if (mmRepositoryObject != null) {
				return mmRepositoryObject;
			}
		}
		// The class name stays empty in the warning when the MDO has no meta class; the qualified
		// name is logged either way.
		String className = "";
		if(((MetamodelObject)object).getMetaClass() != null) {
			className = ((MetamodelObject)object).getMetaClass().getName();
		}
		String message = "RepositoryObjectProvider missing for " + className + " " + object.getQualifiedName();
		MetamodelCoreEclipsePlugin.internalWarning(MetamodelManager.class, "getRepositoryObject", message, null);

		return null;
	}
	
	/**
	 * Builds one "reason path" line per obstacle, separated by newlines, appends a hint line after
	 * a blank line and shows it in a multi-line dialog; the title tells a commit from a rollback
	 * by the result's type.
	 */
	private void showMDOAccessProblems(TransactionResult transactionResult){

		String dialogText = EMPTY_STRING;
		MDOAccessProblem[] mdoAccessProblem = ((OperationResult)transactionResult).getObstacles();
		for (int i = 0; i < mdoAccessProblem.length; i++) {
			MDOAccessProblem accessProblem = mdoAccessProblem[i];
			accessProblem.getAbsolutePath();
			String reason;
			// Only the reason codes listed here have a text; every other code is shown as
			// "unknown".
			switch (accessProblem.getReason()) {
				case 1: {
					reason = "cannot load";
					break;
				}
				case 2: {
					reason = "cannot save";
					break;
				}
				case 3: {
					reason = "cannot delete";
					break;
				}
				case 5: {
					reason = "cannot reload";
					break;
				}
				case 6: {
					reason = "cannot save language";
					break;
				}
				case 7: {
					reason = "cannot delete language";
					break;
				}
				case 9: {
					reason = "cannot reload language";
					break;
				}
				default: {
					reason = "unknown";
				}
			}
				
			String message = reason + " " + accessProblem.getAbsolutePath();
			
			if(dialogText.length() > 0){
				dialogText += LINE_SEP + message;
			}else{
				dialogText = message;
			}
		}
		// Added even when there are no obstacles, so the dialog then shows only the hint after two
		// newlines.
		dialogText += (LINE_SEP + LINE_SEP + "Please check the files e.g. for writeability / existence.");

		String title;
		if(transactionResult instanceof CommitResult) {
			title = "Saving Metadata failed";
		}else{
			title = "Rollback failed";
		}
			
		MultilineTextDialog multilineTextDialog = new MultilineTextDialog(title, dialogText);
		multilineTextDialog.open();
	}

	/**
	 * reload and update data
	 *
	 * @return
	 */
	public boolean rollbackMetaData(){
		// Order: roll back, persist stored files, update views, refresh the model layer, let
		// editors react, notify generation managers, and last show failures.
		MetamodelCoreEclipsePlugin.logMessage("Rollback Metadata for project " + mProjectName);
		
		boolean succeeded = true;
		
		try{
			RollbackResult rollbackResult = null;
			
			try {
				// A LoadException sets the result to false and is logged; the steps below still
				// run.
				rollbackResult = rollbackChanges();
			} catch (LoadException e) {
				succeeded = false;
				String message = "Rollback of Metamodel failed. " + "projectName = " + mProjectName;
				MetamodelCoreEclipsePlugin.internalError(getClass(), "rollbackMetaData", message, e, false);
			}

			// After a rollback the stored files are persisted, where a save clears them.
			mStoredFilesManager.persistStoredFiles();

			UniqueName modelUniqueName = ModelAccess.createModelUniqueName(mProjectName);
			ViewManager viewManager = ViewAccess.getViewManager(modelUniqueName);
			// Views of the model named after the project are updated at once here, and
			// refreshTSModel queues one more update.
			viewManager.updateAllViews();
			
			// refresh hierarchy, extensions... here, so rolled back changes
			// are visible in ConE Navigator layer
			refreshTSModel();
			
			// let the metamodel editor parts dispose their views
			IMetamodelSaveParticipant[] saveParticipants = MetamodelHelper.getAllActiveMetamodelEditors(mMetamodel);

			for (int i = 0; i < saveParticipants.length; i++) {
				// postRollback runs after the model layer has been refreshed, so editors see the
				// rolled-back state.
				saveParticipants[i].postRollback();
			}
			
			Iterator lIterator = mGenerationTransactionManagers.iterator();

			// Every registered manager gets the rollback result for this project.
			while (lIterator.hasNext()) {
				((IGenerationTransactionManager) lIterator.next()).rollbackNotification(mProjectName, rollbackResult);
			}	

			if (!((OperationResult) rollbackResult).hasSucceeded()) {
				succeeded = false;
				showMDOAccessProblems(rollbackResult);
			}
		}catch(Throwable t){
			String message = "Rollback of Metamodel failed. " + "projectName = " + mProjectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "rollbackMetaData", message, t, false);
		}
		
		return succeeded;
	}

	public void refreshTSModel() {
        
		HierarchyDeltaProvider hierarchyDeltaProvider =
			HierarchyDeltaProvider.getHierarchyDeltaProvider(mProjectName);

		// Without a hierarchy delta provider for the project nothing is refreshed, neither model
		// nor views.
		if (hierarchyDeltaProvider == null) {
			return;
		}

		// A full hierarchy update, then the model's extension manager is told its contents
		// changed, and last the view update is queued.
		hierarchyDeltaProvider.totalUpdate();

		// and the following code to trigger model update and
		// refresh ConE Navigator:
		UniqueName modelUniqueName = ModelAccess.createModelUniqueName(mProjectName);
		Model model = ModelAccess.getModel(modelUniqueName);
		
		if (model != null) {
			model.getExtensionManager().modelContentsChanged();
		} else {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refreshTSModel", "could not find Model " + modelUniqueName.toString(), null, false);
		}
		
		// The views are updated later through runCommandLater instead of inline, after the
		// contents-changed notification above.
		ModelAccess.runCommandLater(new Runnable() {
			public void run() {
				ViewManager viewManager = ViewAccess.getViewManager(modelUniqueName);
				viewManager.updateAllViews();
			}
		});
	}

	/**
	 * save all metamodel meta data
	 *
	 * @return
	 */
	static public boolean saveAllMetaData(String projectName){
		// getMetamodelManager creates the manager if needed, so for a project not loaded yet this
		// loads it and, with nothing modified, returns true.
		MetamodelManager metamodelManager = getMetamodelManager(projectName);
		if(metamodelManager == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "saveAllMetaData", "could not find MetamodelManager for project " + projectName, null, false);
			
			return false;
		}
		return metamodelManager.saveAllMetaData();
	}

	/**
	 * save all metamodel meta data
	 *
	 * @return
	 */
	static public boolean saveAllMetaData(Metamodel metamodel){
		if(metamodel == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "saveAllMetaData", "metamodel == null", null, false);

			return false;
		}
		// The Metamodel's name serves as the project name here, matching the name the constructor
		// gives it.
		MetamodelManager metamodelManager = getMetamodelManager(metamodel.getName());
		if(metamodelManager == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "saveAllMetaData", "could not find MetamodelManager for project " + metamodel.getName(), null, false);

			return false;
		}
		return metamodelManager.saveAllMetaData();
	}

	/**
	 * roll back metamodel
	 *
	 * @param metamodel
	 * @return
	 */
	public static boolean rollbackMetaData(Metamodel metamodel) {
		if(metamodel == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "rollbackMetaData", "metamodel == null", null, false);

			return false;
		}
		// Same lookup by Metamodel name as saveAllMetaData(Metamodel); null metamodel or missing
		// manager gives false after logging.
		MetamodelManager metamodelManager = getMetamodelManager(metamodel.getName());
		if(metamodelManager == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "rollbackMetaData", "could not find MetamodelManager for project " + metamodel.getName(), null, false);

			return false;
		}
		return metamodelManager.rollbackMetaData();
	}

	/**
	 * Refresh the files and folders of the mdos and language objects
	 * in the given commit result in order to see the changes in
	 * ConE navigator view.
	 * 
	 * This is a public/static helper method which can be called without
	 * instantiating a MetamodelManager.
	 * 
	 * This is to be used from code doing saves outside of the normal saveAllMetadata()
	 * method.
	 * 
	 * @param projectName Name of associated project (used to refresh folders)
	 * @param commitResult result of the commit containing the changed objects
	 */
	public static void refresh(final String projectName, final CommitResult commitResult) {

		// Created and deleted files refresh their parent folder at depth one; modified files are
		// refreshed on their own. The string set keeps each folder once: two files created in the
		// same folder cause one folder refresh.
		ArrayList foldersToRefresh = new ArrayList();
		HashSet folders = new HashSet();
		
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
		MainDevelopmentObject[] mdos = commitResult.getCreatedMDOs();
		for (int i = 0; i < mdos.length; i++) {
			addFile(mdos[i].getAbsolutePath(), folders, foldersToRefresh);
		}
		mdos = commitResult.getDeletedMDOs();
		for (int i = 0; i < mdos.length; i++) {
			addFile(mdos[i].getAbsolutePath(), folders, foldersToRefresh);
		}
		mdos = commitResult.getModifiedMDOs();
		for (int i = 0; i < mdos.length; i++) {
			IPath path = new Path(mdos[i].getAbsolutePath());
			refreshFile(project, path);
		}
		
		LanguageObject[] languageObjects = commitResult.getCreatedLanguageObjects();
		for (int i = 0; i < languageObjects.length; i++) {
			addFile(languageObjects[i].getAbsolutePath(), folders, foldersToRefresh);
		}
		languageObjects = commitResult.getDeletedLanguageObjects();
		for (int i = 0; i < languageObjects.length; i++) {
			addFile(languageObjects[i].getAbsolutePath(), folders, foldersToRefresh);
		}
		languageObjects = commitResult.getModifiedLanguageObjects();
		for (int i = 0; i < languageObjects.length; i++) {
			IPath path = new Path(languageObjects[i].getAbsolutePath());
			refreshFile(project, path);
		}
		
		// Folders are refreshed in the order they were first seen, after all single-file
		// refreshes.
		for (int i = 0; i < foldersToRefresh.size(); i++) {
			refresh(project, (IPath)foldersToRefresh.get(i), false, null);
		}
	}

	private static void addFile(String absolutePath, HashSet folders, ArrayList foldersToRefresh) {
		IPath path = new Path(absolutePath);
		if(path == null){
			return;
		}
		// Drops the file name and any trailing separator, so "/ws/p/src/a/X.ext" gives the folder
		// "/ws/p/src/a".
		path = path.removeLastSegments(1).removeTrailingSeparator();
		
		if(! folders.contains(path.toString())) {
			folders.add(path.toString());
			foldersToRefresh.add(path);
		}
	}
	
	/**
	 * refresh folder in project
	 *
	 * @param project
	 * @param path
	 * @param refreshSubtree
	 * @param monitor
	 */
	public static void refresh(IProject project, IPath path, boolean refreshSubtree, IProgressMonitor monitor){

		// Null project or path does nothing; a null monitor is replaced.
		if(project == null || path == null) {
			return;
		}
		if(monitor == null) {
			monitor = new NullProgressMonitor();
		}
		path = path.removeTrailingSeparator();
		
		IPath lPath;
		IPath location = ((IResource)project).getLocation();
		
		// Turns the absolute path into a project-relative one by dropping the leading segments it
		// shares with the project location. Example: location "/ws/p" and path "/ws/p/src/a" share
		// 2 segments, leaving "src/a". With no segment shared the path is used unchanged.
		int nrOfMatchingSegments = path.matchingFirstSegments(location);
		
		if( nrOfMatchingSegments > 0 ){
			lPath = path.removeFirstSegments(nrOfMatchingSegments);
		}else{
			lPath = path;
		}
   		IFolder folder = ((IContainer)project).getFolder(lPath);
   		if(folder == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refresh", "folder was not found in project: " + path.toString(), null, false);

   			return;
   		}
		IResource resource = folder;
        int depth;
        
        // A subtree refresh goes to full depth; otherwise only the folder and its direct members
        // are refreshed.
        if(refreshSubtree){
        	depth = IResource.DEPTH_INFINITE;
        }else{
        	depth = IResource.DEPTH_ONE;
        }
   		try {
			long time1 = System.currentTimeMillis();

   			resource.refreshLocal(depth, monitor);

			long time2 = System.currentTimeMillis();

			// The time taken by refreshLocal is logged with the resource and the original path.
			MetamodelCoreEclipsePlugin.logMessage("refreshing<" + (time2-time1) + "ms>: " + resource.getFullPath().toString() + " for " + path.toString());

   		} catch (CoreException e) {
			String message = "refreshLocal failed for " + path.toString();
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refresh", message, e, false);
   		}
	}

	/**
	 * refresh file in project
	 *
	 * @param project
	 * @param path
	 */
	public static void refreshFile(IProject project, IPath path){

		// Same absolute-to-project-relative mapping as the folder refresh, but with depth zero
		// only the file itself is refreshed, without a progress monitor.
		if(project == null || path == null) {
			return;
		}
		
		IPath lPath;
		IPath location = ((IResource)project).getLocation();
		
		int nrOfMatchingSegments = path.matchingFirstSegments(location);
		
		if( nrOfMatchingSegments > 0 ){
			lPath = path.removeFirstSegments(nrOfMatchingSegments);
		}else{
			lPath = path;
		}
   		IFile file = ((IContainer)project).getFile(lPath);
   		if(file == null){
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refresh", "file was not found in project: " + path.toString(), null, false);

   			return;
   		}
		IResource resource = file;
        
   		try {
			long time1 = System.currentTimeMillis();

   			resource.refreshLocal(IResource.DEPTH_ZERO, null);

			long time2 = System.currentTimeMillis();

			MetamodelCoreEclipsePlugin.logMessage("refreshing<" + (time2-time1) + "ms>: " + file.getFullPath().toString());

   		} catch (CoreException e) {
			String message = "refreshLocal failed for " + path.toString();
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refresh", message, e, false);
   		}
	}

	public Metamodel getMetamodel() {
		return mMetamodel;
	}

	/**
	 * Root MDOs are found only by file extension, through the same source-folder scan as
	 * getFileLocations.
	 */
	public MDOLocation[] getRootMDOLocations(RootMDOEnum rootMDOType) {
        // get all files for corresponding file extension
		return getFileLocations(rootMDOType.getFileExtension());
	}

	public MDOLocation[] getFileLocations(String fileExtension) {
        // get all files for corresponding file extension
		ArrayList result = new ArrayList();

		// Get All directories associated with source Path classpath.
		ArrayList packageRootPaths = new ArrayList();

        // Every source folder of the Java project is searched, generation source paths included;
        // ones missing on disk are skipped without a warning.
        packageRootPaths.addAll(getProjectSourcePaths());
		// Do for every source package
		for (int i = 0; i < packageRootPaths.size(); i++) {
			// Get source path
			String fileName = (String) packageRootPaths.get(i);
			// 	If directory exists and is a directory
			File folder = new File(fileName);
			if (folder.exists() && folder.isDirectory()) {
    			// Iterate through directory and collect all files with the extension
    			getFileLocations(folder, EMPTY_STRING, DOT + fileExtension, result);
			}
		}
		
		// A zero-length array gives a typed MDOLocation[] from toArray.
		MDOLocation[] helperArray = new MDOLocation[0];
		return (MDOLocation[]) result.toArray(helperArray);
	}
	
	/**
	 * Recursive helper method for searching files
	 * 
	 * @param folder
	 * @param currentPackage
	 * @param extension
	 * @param result
	 * 
	 */
	void getFileLocations(File folder, String currentPackage, String extension, ArrayList result) {
		// listFiles gives null for a path that is no directory or cannot be read, which ends this
		// branch of the search.
		File[] children = folder.listFiles();
		if (children == null)
			return;
		
		for (int i = 0; i < children.length; i++) {
			// The extension is passed with its dot, so ".ext" matches "Foo.ext" but not "Fooext".
			if (children[i].isFile() && children[i].getName().endsWith(extension)) {
				// file found => add to result
				String fileName = children[i].getAbsolutePath();
				
				MDOLocation resource = new MDOLocation(fileName, currentPackage);
				result.add(resource);
			} else if (children[i].isDirectory()) {
				// go one level down
				String currentPkg;
				if (currentPackage != null && currentPackage.length() > 0) {
					// The package is built from folder names below the source root. Example:
					// "src/com/x/Foo.ext" gives package "com.x"; a file directly in "src" gets the
					// empty package.
					currentPkg = currentPackage + '.' + children[i].getName();
				}
				else {
					currentPkg = children[i].getName();
				}
				getFileLocations(children[i], currentPkg, extension, result);
			}
		}
	}
	
	/**
	 * Gives the first source path that is not a generation source path, in classpath order, or
	 * null when there is none.
	 */
	public String getSourcePath(){
		ArrayList sourcePaths = getProjectSourcePaths();

		if(sourcePaths.isEmpty()){
			return null;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);

		for (int i = 0; i < sourcePaths.size(); i++) {
			String sourcePathString = (String)sourcePaths.get(i);
			IPath sourcePath = new Path(sourcePathString);
			
			if(!ServicesEclipse.isGenerationSourcePath(project, sourcePath)){
				return sourcePathString;
			}
		}
		return null;
	}
	
	public String getSourcePath(SourcePathIdentifier identifier) {
		// Only identifiers created by this manager, through getSourcePathIdentifier, resolve;
		// those of another manager or another kind give null.
		if (!(identifier instanceof EclipseSourcePathIdentifier)) {
			return null;
		}
		EclipseSourcePathIdentifier eclipseSourcePathIdentifier = (EclipseSourcePathIdentifier) identifier;
		if (eclipseSourcePathIdentifier.getOwner()==this) {
			return eclipseSourcePathIdentifier.getSourcePath().toOSString();
		}
		return null;
	}
	
	public MDOPath getMDOPath(String packageName, String name, MDOEnum mdoType) {
		// Wraps the string path; a null path, from an invalid or missing file, gives null.
		String path = getMDOPath(packageName, name, mdoType.getFileExtension());
		return path == null ? null : new MDOPath(path, false);
	}

	public MDOPath[] getMDOPaths(String packageName, MDOEnum mdoType) {
		// Collects files directly in the package folder of every source path; sub-packages are not
		// searched.
		String[] paths = getPathsOfFilesInPackage(getProjectSourcePaths(), packageName, mdoType.getFileExtension());
		MDOPath[] result = new MDOPath[paths.length];
		for (int i = 0; i < paths.length; i++) {
			result[i] = new MDOPath(paths[i], false);
		}
		return result;
	}

	public MDOLocation[] getMDOLocations(MDOEnum mdoType) {
		return getFileLocations(mdoType.getFileExtension());
	}

	public String getTranslationFolder(MainDevelopmentObject mdo) {
		return null;
	}

	/**
	 * Finds the first source path that has the file "name.extension" in the package's folder. An
	 * invalid file name gives null at once, before any file system access.
	 */
	public String getMDOPath(String packageName, String mdoName, String fileExtension) {
		String fileName = mdoName + DOT + fileExtension;
		
		IStatus status = ResourcesPlugin.getWorkspace().validateName(fileName, IResource.FILE);
		if (status.getCode() != IStatus.OK) {
			return null;
		}
		
		// Example: package "com.a", name "X", extension "ext" gives "/com/a/X.ext" with the
		// platform separator, appended to each source path in turn.
		String relativeMDOPath = getRelativePath(packageName, mdoName, fileExtension);
		
        // get all files for corresponding file extension
        // Get All directories associated with source Path classpath.
        ArrayList packageRootPaths = new ArrayList();

		// try for every source path
		packageRootPaths.addAll(getProjectSourcePaths());
		for (int i = 0; i < packageRootPaths.size(); i++) {
			
			// Get source path
			String path = packageRootPaths.get(i) + relativeMDOPath;
			
			// A file deleted by the current commit still exists until the workspace runnable
			// removes it, so it is skipped here and the next source path is tried.
			if(isDeletionPending(path)) {
				// file was deleted but not saved yet
			}else{
				if(fileExists(path)) {
					return path;
				}
			}
		}
		return null;
	}

	public String[] getRootMDOPaths(String packageName, RootMDOEnum rootMDOType){
        // get all files for corresponding file extension
        // Get All directories associated with source Path classpath.
        ArrayList packageRootPaths = getProjectSourcePaths();
        
		// The same non-recursive listing as getMDOPaths, over all source paths.
		return getPathsOfFilesInPackage(packageRootPaths, packageName, rootMDOType.getFileExtension());
	}
	
	public String[] getPackages(RootMDOEnum rootMDOType) {
		// Packages are collected from a recursive scan of all source folders.
		return getAllPackagesContainingFilesOfType(mProjectName, rootMDOType.getFileExtension());
	}

	private static String getRelativePath(String packageName, String pureName, String fileExtension) {
		// First Get the package of this rule.
		String lPath = new String();
		// Example: ("com.a", "X", "ext") gives "/com/a/X.ext"; a null or empty package gives
		// "/X.ext".
		if (packageName != null && packageName.length() > 0) {
			lPath = File.separator + packageName.replace('.', File.separatorChar);
		}
        // Now construct the full path by appending package name and extension
        lPath = lPath + File.separator + pureName + '.' + fileExtension;
        
		return (lPath);
	}
	private static String getRelativePath(String packageName) {
		// First Get the package of this rule.
		String lPath = new String();
		// "com.a" gives "/com/a"; a null or empty package gives the empty string, so the source
		// root itself is used.
		if (packageName != null && packageName.length() > 0) {
			lPath = File.separator + packageName.replace('.', File.separatorChar);
		}
		return (lPath);
	}

	/**
	 * Only source entries of the resolved classpath count. Their workspace path starts with the
	 * project name, which is dropped and the rest appended to the project location. Example: entry
	 * "/p/src" with location "/ws/p" gives "/ws/p/src"; a trailing separator is removed.
	 */
	public ArrayList getProjectSourcePaths() {
		ArrayList list = new ArrayList();
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);

        IClasspathEntry[] classpaths = getJavaProjectClassPaths(project);

        for (int i = 0; i < classpaths.length; i++) {
        	if (classpaths[i].getEntryKind() == IClasspathEntry.CPE_SOURCE){
        		String path = ((IResource)project).getLocation().append(classpaths[i].getPath().removeFirstSegments(1)).toOSString();
        		if (path.endsWith("/") || path.endsWith("\\"))
        		{
        			if (path.length() >= 1)
        			{
        				path = path.substring(0 , path.length() - 1);
        			}
        			else
        			{
        				path = "";
        			}
        		}
        		list.add(path);
        	}
        }
		return list;
	}

    /**
     * @return the repository object providers of all core model extenders
     */
    public IMMRepositoryObjectProvider[] getRepositoryObjectProvider() {
	    // Providers come in extender order; an extender giving null adds nothing, and one that
	    // throws is logged and skipped.
	    ArrayList list = new ArrayList();
	    ICoreModelExtender[] extenders = MetamodelCoreEclipsePlugin.getDefault().getExtenders();
	    for(int i = 0; i < extenders.length; i++){
			ICoreModelExtender extender = extenders[i];
			try {
				IMMRepositoryObjectProvider respositoryObjectProvider = extender.getRepositoryObjectProvider();
				if (respositoryObjectProvider != null){
					list.add(respositoryObjectProvider);
				}
			} catch (Throwable t) {
				MetamodelCoreEclipsePlugin.internalError(getClass(), "getRepositoryObjectProvider", "Exception occured", t, true);
			}
		}
		
	    return (IMMRepositoryObjectProvider[])list.toArray(new IMMRepositoryObjectProvider[0]);
    }

    public static IClasspathEntry[] getJavaProjectClassPaths(IProject project) {
    	// A null project, one without the Java nature or with a classpath that cannot be resolved
    	// gives an empty array, so every source-path scan finds nothing.
    	if(project == null){
    		return new IClasspathEntry[0];
    	}
    	
    	IProjectNature nature = null;
    	IJavaProject javaProject = null;
    	try {
    		nature = project.getNature("org.eclipse.jdt.core.javanature");
    		if(nature != null)
    			javaProject = JavaCore.create(project);
		} catch (CoreException e) {
			String message = "project has no Java Nature. "
									 + "projectName =  " + ((IResource)project).getName();
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "getJavaProjectClassPaths", message, e, false);

			return new IClasspathEntry[0];
		}
		if(javaProject == null){
			String message = "project has no Java Nature. "
									 + "projectName =  " + ((IResource)project).getName();
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "getJavaProjectClassPaths", message, null, false);

			return new IClasspathEntry[0];
		}       

		IClasspathEntry[] classpaths = null;
        try {
			// With true, getResolvedClasspath leaves out entries it cannot resolve instead of
			// failing.
			classpaths = javaProject.getResolvedClasspath(true);
		} catch (JavaModelException e) {
			String message = "getResolvedClasspath failed. "
									 + "projectName =  " + ((IResource)project).getName();
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "getJavaProjectClassPaths", message, e, false);

			return new IClasspathEntry[0];
		}

		return classpaths;
    }

    boolean fileExists(String fileAbsolutePath){
		// True for a file or a folder alike, so it is also used to test package folders.
		File file = new File(fileAbsolutePath);
		return file.exists();
    }

    boolean folderContainsFileWithExtension(String folderPath, String extension){

		final String lExtension = DOT + extension;
    	
    	// Counts files in the folder whose names end with ".extension", not searching sub-folders.
    	File[] lFiles = new File(folderPath).listFiles(
			new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(lExtension);
				}
			}
		);
		return lFiles.length > 0;
    }
    
	public boolean isPackageEmpty(String packageName){
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);

        // Get All directories associated with source Path classpath.
        ArrayList sourcePaths = getProjectSourcePaths();
        // Only the first non-generation source path whose package folder exists decides; if no
        // such folder exists the package counts as empty.
        String relativePackagePath = getRelativePath(packageName);
        
        for (int i = 0; i < sourcePaths.size(); i++) {
			// Get source path
			String sourcePath = (String)sourcePaths.get(i);

			IPath path = new Path(sourcePath);

			if(! ServicesEclipse.isGenerationSourcePath(project, path)){
				String folderPath = sourcePath + relativePackagePath;
				
				if(fileExists(folderPath)){
					return isEmptyFolderHierarchy(new File(folderPath));
				}
			}
		}
        
		return true;
	}

    /**
     * A folder is empty when no file exists anywhere below it, so a tree of only empty sub-folders
     * counts as empty; an unreadable folder also counts as empty.
     */
    private boolean isEmptyFolderHierarchy(File folder){
    	if(folder != null){
    		File[] lFiles = folder.listFiles();
    		
    		if(lFiles == null){
    			return true;
    		}
    		for(int j = 0; j < lFiles.length; j++){
        		if(lFiles[j] != null){
        			if(lFiles[j].isFile() || ! isEmptyFolderHierarchy(lFiles[j])){
        				return false;
        			}
        		}
        	}
        	return true;
    	}
    	return true;
    }

    /**
	 * Finds all files with the given extension directly in packageName
	 *
	 * @param sourcePaths
	 * @param packageName
	 * @param extension
	 * @return
	 */
	public String[] getPathsOfFilesInPackage(ArrayList sourcePaths, String packageName, String extension) {
		
		ArrayList paths = new ArrayList();

		// Every source path is searched, generation source paths included; matches are taken
		// directly from the package folder without recursion.
		String relativePackagePath = getRelativePath(packageName);
		for (int i = 0; i < sourcePaths.size(); i++) {
			String folderPath = sourcePaths.get(i) + relativePackagePath;
			if(fileExists(folderPath)){
			
				final String lExtension = DOT + extension;
		    	
		    	File[] lFiles = new File(folderPath).listFiles(
					new FilenameFilter() {
						public boolean accept(File dir, String name) {
							return name.endsWith(lExtension);
						}
					}
		    	);
	
		    	for (int j = 0; j < lFiles.length; j++) {
					paths.add(lFiles[j].getAbsolutePath());
				}
			}
		}
		
		String[] helperArray = new String[0];
		String[] pathArray = (String[])paths.toArray(helperArray);
		
		return pathArray;
	}
	
	/**
	 * This function scans the ConE project associated with projectName for folders which contain files
	 * with MDO types as extensions
	 * Method is used for building the tree for the MDO type browser.
	 * 
	 * @param projectName
	 * @param fileExtension Extension of the MDO type without dot
	 * @return
	 * 
	 */
	public String[] getAllPackagesContainingFilesOfType(String projectName, String fileExtension) {
		// get all files for corresponding file extension
		HashSet result = new HashSet();

        // Missing source folders and non-folders are logged as warnings and skipped; the result is
        // a set, so each package appears once in no fixed order.
        ArrayList packageRootPaths = new ArrayList();

		// Get All directories associated with source Path classpath.
		packageRootPaths.addAll(getProjectSourcePaths());

		// Do for every source package
		for (int i = 0; i < packageRootPaths.size(); i++) {
			// Get source path
			String fileName = (String) packageRootPaths.get(i);
			// 	If directory exists and is a directory
			File folder = new File(fileName);
			if (!folder.exists()) {
				String message = "classPath is not existing. "
										 + "projectName = " + mProjectName
										 + " classPath = " + fileName;
				MetamodelCoreEclipsePlugin.internalWarning(getClass(), "getAllPackagesContainingFilesOfType", message, null);
			} else if (!folder.isDirectory()) {
				String message = "classPath is no directory. "
										 + "projectName = " + mProjectName
										 + " classPath = " + fileName;
				MetamodelCoreEclipsePlugin.internalWarning(getClass(), "getAllPackagesContainingFilesOfType", message, null);
			}
			else {
				// Iterate through directory and collect all packages containing such files
				getAllPackagesContainingFilesOfType(folder, EMPTY_STRING, DOT + fileExtension, result);
			}
		}
		String[] helperArray = new String[0];
		return (String[]) result.toArray(helperArray);
	}
	
	/**
	 * Recursive helper method for searching files
	 * 
	 * @param folder
	 * @param currentPackage
	 * @param fileExtension
	 * @param result
	 * 
	 */
	void getAllPackagesContainingFilesOfType(File folder, String currentPackage, String fileExtension, HashSet result) {
		// Adds the package of each folder that directly holds a matching file, then goes down into
		// sub-folders, building package names as in getFileLocations; files in the source root add
		// the empty package.
		File[] children = folder.listFiles();
		if (children == null)
			return;
		
		for (int i = 0; i < children.length; i++) {
			if (children[i].isFile() && children[i].getName().endsWith(fileExtension)) {
				result.add(currentPackage);
			} else if (children[i].isDirectory()) {
				// go one level down
				String currentPkg;
				if (currentPackage != null && currentPackage.length() > 0) {
					currentPkg = currentPackage + '.' + children[i].getName();
				}
				else {
					currentPkg = children[i].getName();
				}
				getAllPackagesContainingFilesOfType(children[i], currentPkg, fileExtension, result);
			}
		}
	}

	/**
	 * The first segment, the project name, is replaced by the project's location. Example:
	 * "/p/src/a" with location "/ws/p" gives "/ws/p/src/a".
	 */
	public IPath makePathAbsolute(IPath path) {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mMetamodel.getName());
        IPath workspacePath = ((IResource)project).getLocation();
		return workspacePath.append(path.removeFirstSegments(1));
	}

	/**
	 * An identifier is given only when the path equals one of the project's source paths, compared
	 * as IPath; otherwise null.
	 */
	public SourcePathIdentifier getSourcePathIdentifier(IPath sourcePath) {
		ArrayList sourcePaths = getProjectSourcePaths();
		
		boolean sourcePathIsValid = false;
		
		for (int i = 0; i < sourcePaths.size(); i++) {
			Path lSourcePath = new Path((String) sourcePaths.get(i));
			
			if (lSourcePath.equals(sourcePath)) {
				sourcePathIsValid = true;
				break;
			}
		}
		
		if(sourcePathIsValid) {
			return new EclipseSourcePathIdentifier(this, sourcePath);
		}
		
		return null;
	}

	public IPackageFragmentRoot findPackageFragmentRoot(SourcePathIdentifier identifier) {

		// An unknown identifier kind is logged; a null identifier gives null without a log.
		if (identifier instanceof EclipseSourcePathIdentifier) {
			EclipseSourcePathIdentifier eclipseIdentifier = (EclipseSourcePathIdentifier)identifier;

			IPath sourcePath = eclipseIdentifier.getSourcePath();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName); 
			IJavaProject javaProject = getJavaProject(project);
			if (javaProject != null) {
				IPath path = sourcePath;
				// Case 1: project relative - project must be in Sync with DTR Server !!
				if (path.toString().startsWith(((IResource)project).getLocation().toString())) {
					try {
						// Get all PackageFragementRoots and find the one with the best matching source path.
						IPackageFragmentRoot[] roots = javaProject.getAllPackageFragmentRoots();
						for (int i = 0; i < roots.length; i++) {
							IPackageFragmentRoot root = roots[i];
							if (path.toString().endsWith(((IJavaElement)root).getPath().toString())) {
								return root;
							}
						}
					} catch (JavaModelException e) {
					    MetamodelCoreEclipsePlugin.internalError(getClass(), "findPackageFragmentRoot(SourcePathIdentifier)", "no PackageFragmentRoots found", e, false);
					}
				}
				else {
					try {
						 // Other paths are passed to the Java project as they are, which expects a
						 // workspace path.
						 return javaProject.findPackageFragmentRoot(path);
					} 
					catch (JavaModelException e) {
					    MetamodelCoreEclipsePlugin.internalError(getClass(), "findPackageFragmentRoot(SourcePathIdentifier)", "no IPackageFragmentRoot found", e, false);
					}
				}
			}
		} 
		else if(identifier != null) {
		    MetamodelCoreEclipsePlugin.internalError(getClass(), "findPackageFragmentRoot(SourcePathIdentifier)", "Unknown implementation of SourcePathIdentifier. Should be EclipseSourcePathIdentifier: " + identifier, null, false);
		}
		return null;
	}

    public IJavaProject getJavaProject(IProject project) {
    	IProjectNature nature = null;
    	IJavaProject javaProject = null;
    	try {
    		// Gives null for a project without the Java nature; a CoreException is logged and also
    		// gives null.
    		nature = project.getNature("org.eclipse.jdt.core.javanature");
    		if(nature != null)
    			javaProject = JavaCore.create(project);
		} catch (CoreException e) {
			MetamodelCoreEclipsePlugin.internalError(getClass(), "getJavaProject", "no valid name for an IJavaProject", e, false);
		}
        return javaProject;
    }

	public String getMDOPathForCreation(String packageName, String name, MDOEnum mdoType) {
		
		return null;
	}

	/**
	 * Called by the Metamodel, to which this manager is attached in the constructor. Becoming
	 * dirty enables both buttons and opens the Metamodel editor when none is found open for it.
	 */
	public void dirtyFlagChanged(boolean isDirty) {
		if(isDirty) {
			SaveActionManager.enableSaveAllButton();
			SaveActionManager.enableRollbackButton();
			
			// open metamodel editor if none open for this metamodel
			// Warning: Editor may be already existing but closed (E.g. if moved to other layer)
			// so we can not rely on this to reopen it...
			MetamodelEditorPart editor = MetamodelEditorPart.getOpenMetamodelEditor(mMetamodel);
			
			if (editor == null) {
				MetamodelEditorPart.openMetamodelEditor(mMetamodel);
			}
		}
		else {
			//update buttons
			disableSaveAndRollbackButton();
		}
	}
	

	/**
	 * Checks if there are changed Metamodel instances
	 * Disables rollback and save buttons if this is not the case
	 */
	private void disableSaveAndRollbackButton() {
		
		Metamodel[] metamodels = getModifiedMetamodels();
		if(metamodels.length == 0) {
			// no changes left in any other Metamodel
			SaveActionManager.disableSaveAllButton();
			SaveActionManager.disableRollbackButton();
		}
	}
	
	/**
	 * Gives a file handle through the same location-prefix stripping as refreshFile; the file need
	 * not exist.
	 */
	public IFile getFile(String absolutePath) {
		IPath path = new Path(absolutePath);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		
		IPath lPath;
		IPath location = ((IResource)project).getLocation();
		
		int nrOfMatchingSegments = path.matchingFirstSegments(location);
		
		if( nrOfMatchingSegments > 0 ){
			lPath = path.removeFirstSegments(nrOfMatchingSegments);
		}else{
			lPath = path;
		}
   		return ((IContainer)project).getFile(lPath);
	}
	
	/**
	 * Register IGenerationTransactionManager which is informed on Save / Rollback events.
	 * 
	 * @param manager listener 
	 */
	public static void registerGenerationTransactionManager(IGenerationTransactionManager manager){
		// Kept in a set, so adding the same manager twice keeps one entry and it is notified once.
		mGenerationTransactionManagers.add(manager);
	}
		
	/**
	 * unregister IGenerationTransactionManager
	 * 
	 * @param manager listener to be removed
	 */
	public static void unRegisterGenerationTransactionManager(IGenerationTransactionManager manager){
		// Removing a manager that was never registered does nothing.
		if (mGenerationTransactionManagers.contains(manager)){
			mGenerationTransactionManagers.remove(manager);
		}
	}
	
	private static void registerProjectUpdatedListener(IDCExtendedProject componentProject, IProject project){
		// The listener is the per-project instance from getInstance, the same one cleanUpListeners
		// removes later; without a development configuration nothing is registered and the problem
		// is logged with a stack trace.
		IDevelopmentConfiguration developmentConfiguration = componentProject.getConfiguration();
		MetamodelProjectUpdatedListener listener = MetamodelProjectUpdatedListener.getInstance(project);

		 if(developmentConfiguration != null){
			 ProjectConsistencyManager.getInstance(developmentConfiguration).addProjectUpdateListener(listener);
			 MetamodelCoreEclipsePlugin.logMessage("Added " + "ProjectUpdatedListener for project " + ((IResource)project).getName());
		 }else{
			 MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "getMetamodelManager(String)",
					 "Could not set " + "project updated listener for project " + ((IResource)project).getName(),
					 new Exception("Could not set " + "project updated listener for project " + ((IResource)project).getName()), true);
		 }
	}
	
	public static void closeMetamodelEditors(Metamodel metamodel){
		// Each editor is closed without saving; if there is no active window the lookup throws, is
		// logged, and that editor stays open.
		IMetamodelSaveParticipant[] saveParticipants = MetamodelHelper.getAllActiveMetamodelEditors(metamodel);
		for (int i = 0; i < saveParticipants.length; i++) {
			IEditorPart editorPart = (IEditorPart)saveParticipants[i];
			IWorkbenchPage workbenchPage = null;
			
			try{
				workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			} catch(NullPointerException e) {
				MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "closeMetamodelEditors", "Exception occured", e, true);
			}
			if(workbenchPage != null) {
				workbenchPage.closeEditor(editorPart,false);
			}
		}
	}

	public static void closeDevelopmentObjectEditors(Metamodel metamodel){
		// Editors reported as invalid are closed first, whichever Metamodel they belong to, then
		// the active editors of this Metamodel.
		IDevelopmentObjectEditor[] saveParticipants = MetamodelHelper.getAllInvalidActiveDevelopmentObjectEditors();
		
		for(int i = 0; i < saveParticipants.length; i++){
			closeDevelopmentObjectEditor(saveParticipants[i]);
		}
		
		saveParticipants = MetamodelHelper.getAllActiveDevelopmentObjectEditors(metamodel);

		for (int i = 0; i < saveParticipants.length; i++) {
			closeDevelopmentObjectEditor(saveParticipants[i]);
		}
	}

	private static void closeDevelopmentObjectEditor(IDevelopmentObjectEditor saveParticipant) {
		// Closed without saving; with no active window or page the editor is left open after
		// logging.
		IEditorPart editorPart = (IEditorPart)saveParticipant;
		IWorkbenchPage workbenchPage = null;
		
		try{
			workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		} catch(NullPointerException e) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "closeDevelopmentObjectEditors", "Exception occured", e, true);
		}
		if(workbenchPage != null) {
			workbenchPage.closeEditor(editorPart,false);
		}
	}

	public static void closeDevelopmentObjectEditor(DevelopmentObject developmentObject){
		// Without an active window there is nothing to close.
		if(PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null){
			return;
		}
		
		IWorkbenchPage[] workbenchPages = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages();
		for(int i = 0; i < workbenchPages.length; i++) {
			IEditorReference[] editorReferences = workbenchPages[i].getEditorReferences();
			for(int j = 0; j < editorReferences.length; j++){
				// getEditor(false) does not restore editors that were never opened, so those are
				// skipped; only editors whose object equals the given one are closed.
				IEditorPart iEditorPart = editorReferences[j].getEditor(false);
				if((iEditorPart != null) && iEditorPart instanceof IDevelopmentObjectEditor){
					IDevelopmentObjectEditor developmentObjectEditor = (IDevelopmentObjectEditor)iEditorPart;
					if(developmentObjectEditor.getDevelopmentObject() != null) {
						if(developmentObjectEditor.getDevelopmentObject().equals(developmentObject)){
							closeDevelopmentObjectEditor(developmentObjectEditor);
						}
					}
				}
			}
		}
	}
	
	public static synchronized void reloadMetamodel(String projectName){
		// Unlike getMetamodelManager this does not create a manager; a project that is not loaded
		// is left alone.
		MetamodelManager metamodelManager = (MetamodelManager) mInstanceMap.get(projectName);
		if(metamodelManager == null){
			return;
		}
		metamodelManager.reloadMetamodel();
	}

	private void doReloadMetamodelUIUpdates() {
		// After releaseMetamodelManager the field is null, so a queued UI update for a released
		// project does nothing.
		if(mMetamodel == null){
			return;
		}
		
		closeDevelopmentObjectEditors(mMetamodel);
		
		MetamodelEditorPart editor = MetamodelEditorPart.getOpenMetamodelEditor(mMetamodel);
		if(editor != null) {
			// The flag is set before closeEditor so the editor sees it while it closes without
			// saving.
			editor.setPreventRollback(true);
			
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editor, false);
		}
		
		// Only disables the buttons when no other Metamodel is still modified.
		disableSaveAndRollbackButton();
		
		refreshTSModel2();
	}
	
	/**
	 * The Metamodel is cleared at once on the calling thread; the UI work and the extenders'
	 * postReload are queued with asyncExec and run on the display thread after this returns.
	 */
	public synchronized void reloadMetamodel(){
		// The changed-object cache is cleared first so no entry refers to objects of the cleared
		// Metamodel.
		getGenerationObjectChangedCache().clear();
		
		try {
			mMetamodel.clear(mMetamodelTicket);
		} catch (MetamodelException e) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "reloadMetamodel", "clear failed", e, true);
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mProjectName);
		// The Metamodel jars are taken from the classpath again, as on first load in
		// getMetamodelManager.
		ProjectService.updateMetamodelJarsFromClasspath(project);
    	Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				doReloadMetamodelUIUpdates();
		        
				ICoreModelExtender[] extenders = MetamodelCoreEclipsePlugin.getDefault().getExtenders();
				for(int i = 0; i < extenders.length; i++){
					try {
						// postReload runs after the editors are closed and the model layer is
						// refreshed; a throwing extender is logged and the others still run.
						extenders[i].postReload(mMetamodel);
	    			} catch (Throwable t) {
	    				MetamodelCoreEclipsePlugin.internalError(getClass(), "reloadMetamodel", "postReload failed", t, true);
	    			}
				}
			}
    	});
	}

	/**
	 * Update ConE Hierarchy and extensions after reload
	 * of Metamodel and dispose all views of the model.
	 * 
	 */
	public void refreshTSModel2() {
        
		HierarchyDeltaProvider hierarchyDeltaProvider =
			HierarchyDeltaProvider.getHierarchyDeltaProvider(mProjectName);

		// Same early return and model update as refreshTSModel, but the views are disposed here
		// instead of updated later.
		if (hierarchyDeltaProvider == null) {
			return;
		}

		hierarchyDeltaProvider.totalUpdate();

		// and the following code to trigger model update and
		// refresh ConE Navigator:
		UniqueName modelUniqueName = ModelAccess.createModelUniqueName(mProjectName);
		Model model = ModelAccess.getModel(modelUniqueName);
		
		if (model != null) {
			model.getExtensionManager().modelContentsChanged();
		} else {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "refreshTSModel", "could not find Model " + modelUniqueName.toString(), null, false);
		}

		// Every view of the model is disposed at once, on the current thread.
		ViewManager viewManager = ViewAccess.getViewManager(modelUniqueName);
		Enumeration views = viewManager.views();
		while(views.hasMoreElements()) {
			View view = (View)views.nextElement();
			view.dispose();
		}
	}
	

	public void markMDOsAsChanged(MainDevelopmentObject[] mdos){
		// Hands the MDOs to the same cache the extender roots report to.
		mGenerationObjectChangedCache.update(mdos);
	}

	
    /**
     * Runs an empty modal operation and, if the versioned file system is
     * busy, shows a progress dialog until it reports idle state or a
     * timeout is reached.
     */
    public static void forceWorkspaceMonitorPopup() {
    	// The modal runs and the dialog belong to the UI thread; a background thread (a wizard's
    	// operation) has them run there.
    	if (Display.getCurrent() == null) {
    		// The modal runs and the dialog must run on the display thread; from another thread
    		// the whole method runs again there through syncExec, which blocks the caller until it
    		// is done.
    		Display.getDefault().syncExec(new Runnable() {
    			public void run() {
    				forceWorkspaceMonitorPopup();
    			}
    		});
    		return;
    	}
    	
        // 1. run an empty operation in a modal context
    	IRunnableWithProgress runnable = new IRunnableWithProgress() {
	        public void run(IProgressMonitor progressMonitor)
	                throws InvocationTargetException, InterruptedException {
	        }
	    };
	    try {
			// The empty operation runs forked in a modal context before the idle check.
			ModalContext.run(runnable, true, new NullProgressMonitor(), Display.getDefault());
		} catch (InvocationTargetException e) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "forceWorkspaceMonitorPopup", "ModalContext.run failed", e, true);
		} catch (InterruptedException e) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "forceWorkspaceMonitorPopup", "ModalContext.run failed", e, true);
		}
    	
        IVfsActionManager vfsActionManager = VfsActionManager.getInstance();

        // An idle versioned file system means no dialog is shown.
        if(vfsActionManager.idle()) {
        	return;
        }

        // -------------- wait for action ending
        final boolean[] wsMonitorBusy = {true};
    		                
		// The listener's onIdle clears the flag that the polling loop below watches.
		IVfsActionListener vfsActionListener = new IVfsActionListener() {
            public void onBusy(IVersionedFileSystemManager manager) {
            }
	
            public void onIdle(IVersionedFileSystemManager[] manager) {
            	wsMonitorBusy[0] = false;
            }
		};
		vfsActionManager.addActionListener(vfsActionListener);

		IRunnableWithProgress runnable1 = new IRunnableWithProgress() {
	        public void run(IProgressMonitor progressMonitor)
	                throws InvocationTargetException, InterruptedException {
	        	
	        	// poll in short time slices for at most 2000 * 100 ms
	        	int timeout = 2000;
		        do {
	                timeout--;
	                try {
	                    Thread.sleep(100);
	                } catch (InterruptedException e) {
	                }
		        } while(wsMonitorBusy[0] && timeout > 0);
		        
		        // The counter only reaches 0 when the wait ran out, so only a timeout is logged.
		        if(timeout == 0) {
					MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "forceWorkspaceMonitorPopup", "timeout on waiting for WS Monitor", null, true);
		        }
	        }
	    };

		// The dialog is opened before the wait and closed in finally, whether the modal run ends
		// normally or with an exception.
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		progressMonitorDialog.open();
	    try {
			ModalContext.run(runnable1, true, progressMonitorDialog.getProgressMonitor(), Display.getDefault());
		} catch (InvocationTargetException e1) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "forceWorkspaceMonitorPopup", "ModalContext.run failed", e1, true);
		} catch (InterruptedException e1) {
			MetamodelCoreEclipsePlugin.internalError(MetamodelManager.class, "forceWorkspaceMonitorPopup", "ModalContext.run failed", e1, true);
		} finally {
			progressMonitorDialog.close();
		}
    }
    

	/**
	 * Holds the arguments needed to run the DC-specific setup of a manager once the DC
	 * infrastructure of its project is initialised.
	 */
	private static class MetamodelInitializationListener implements InfrastructureManager.InitialisationListener{
		private IDCExtendedProject mComponentProject = null;
		private IProject mProject = null;
		private MetamodelManager mMetamodelManager;
		
		public MetamodelInitializationListener(IDCExtendedProject componentProject, IProject project, MetamodelManager metamodelManager){
			mComponentProject = componentProject;
			mProject = project;
			mMetamodelManager = metamodelManager;
		}
		public void initialisationFinished() {
			// Runs the same setup that getMetamodelManager runs at once when the infrastructure is
			// already initialised.
			mMetamodelManager.performDCInfrastructureDependantInitializations(mComponentProject, mProject);
		}

		public IProject getProject(){
			return mProject;
		}
	}


	/**
	 * Registered on the DC project in performDCInfrastructureDependantInitializations and removed
	 * in cleanUpListeners.
	 */
	private class MMCDCChangeListener implements DCChangeListener {

		private MetamodelManager mMetamodelManager;

		public MMCDCChangeListener(MetamodelManager metamodelManager) {
			mMetamodelManager = metamodelManager;
		}

		public void dcSynced(IDCProject dcProject) {
			// With unsaved changes the Metamodel is not reloaded, because clearing it would drop
			// them; a popup is shown instead. Without changes the Metamodel is reloaded at once.
			if (mMetamodelManager.mMetamodel.isModified()) {
				ProjectReloadNotificator.showReloadProjectPopup(mMetamodelManager.mMetamodel.getName());
			} else {
				mMetamodelManager.reloadMetamodel();
			}
		}
		/**
		 * Building the DC needs no reaction here.
		 */
		public void dcBuilt(IDCProject project) {
		}
	}    
}
