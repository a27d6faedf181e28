/*
 * Creates a new workspace project whose handle and description come from a separate start wizard,
 * seeds it with a "src" folder and template files copied from the plugin bundle, and hands it to a
 * DCController to fill. After that it puts the folders under source control in the start wizard's
 * activity, switches to the resource perspective and opens the copied content XML in an editor.
 * init(IStartCreateProjectWizard) must run before performFinish, which otherwise refuses to
 * finish. The newProject field is shared state: createNewProject caches into it and performFinish
 * clears it when filling fails. The perspective helpers read the configuration element stored by
 * setInitializationData.
 */
package com.sap.ide.eclipse.component.wizard.dbcontent;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.wizard.IWizardValidator;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.tssap.dii.component.IConnectedWizard;
import com.tssap.dii.component.IStartCreateProjectWizard;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class NewDbContentWizard extends BasicNewResourceWizard implements IExecutableExtension, IConnectedWizard, IWizardValidator
{
	/**
	 * Shared by the static logging calls, which all log failures at level 3 instead of rethrowing
	 * them.
	 */
	private static TracerI theTracer = TracingManager.getTracer( NewDbContentWizard.class );
	
	/** The new project to expose to clients. */
	protected IProject newProject;
	
	/** The configuration element from which this wizard was launched. */
	private IConfigurationElement configElement;
	/**
	 * Used as the title of the error dialog shown when opening a perspective in a new window
	 * fails.
	 */
	private static String WINDOW_PROBLEMS_TITLE = "ResourceMessages.getString(\"NewProject.errorOpeningWindow\")"; //$NON-NLS-1$

	/*
	 * The attribute of the configuration element naming the final perspective.
	 */
	private static final String FINAL_PERSPECTIVE = "finalPerspective"; //$NON-NLS-1$
	
	/*
	 * The attribute of the configuration element listing the preferred perspectives,
	 * separated by whitespace or commas.
	 */
	private static final String PREFERRED_PERSPECTIVES = "preferredPerspectives"; //$NON-NLS-1$

	/**
	 * Set by init(IStartCreateProjectWizard); it is cast to ProjectWizard in several places, so
	 * any other implementation fails with a ClassCastException.
	 */
	protected IStartCreateProjectWizard startWizard;

	/**
	 * Constructor for NewDbContentWizard.
	 */
	public NewDbContentWizard()
	{
		// get the dialog settings section of this wizard from the workbench UI plugin
		IDialogSettings workbenchSettings = PlatformUI.getDialogSettingsProvider(Platform.getBundle(PlatformUI.PLUGIN_ID)).getDialogSettings();
		// Reusing the named section keeps settings across launches; the section is only added when
		// absent, so the key is never duplicated.
		IDialogSettings section =  workbenchSettings.getSection( "NewDbContentWizard" );
		if ( section == null )
		{
			section =  workbenchSettings.addNewSection( "NewDbContentWizard" );
		}
		this.setDialogSettings( section );
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public void addPages()
	{
		// Adds only what the superclass adds; this class defines no pages of its own.
		super.addPages();
	}

	/**
	 * Creates and opens the project described by the start wizard, unless it
	 * has already been created.
	 * 
	 * @return the new project, or null if the creation was cancelled or failed
	 */
	protected IProject createNewProject()
	{
		// A second call returns the cached project and does not try to create it again.
		if ( newProject != null )
		{
			return newProject;
		}

		// get a project handle
		final IProject newProjectHandle = startWizard.getProjectHandle();
		final IProjectDescription description = startWizard.getProjectDescription();

		// create the new project operation
		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		{
			protected void execute( IProgressMonitor monitor ) throws CoreException
			{
				createProject( description, newProjectHandle, monitor );
			}
		};

		// run the new project creation operation
		try
		{
			// Inside a wizard container the operation runs forked and cancelable, with the
			// container's progress; with no container it runs on the calling thread with a
			// NullProgressMonitor.
			IWizardContainer wizardContainer = this.getContainer();
			if ( wizardContainer != null )
			{
				( ( IRunnableContext ) this.getContainer() ).run( true, true, op );
			}
			else
			{
				op.run( new NullProgressMonitor() );
			}
		}
		catch ( InterruptedException e )
		{
			// On cancel newProject stays null, so a later call tries again.
			return null;
		}
		catch ( InvocationTargetException e )
		{
			// ie.- one of the steps resulted in a core exception
			Throwable t = e.getTargetException();
			if ( t instanceof CoreException )
			{
				// A name clash that differs only in case gets its own message; any other
				// CoreException shows its full status.
				if ( ( ( CoreException ) t ).getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS )
				{
					MessageDialog
							.openError(
									getShell(),
									"ResourceMessages.getString(\"NewProject.errorMessage\")", //$NON-NLS-1$		
									"ResourceMessages.format(\"NewProject.caseVariantExistsError\", new String[] { newProjectHandle.getName()} )" ); //$NON-NLS-1$
				}
				else
				{
					ErrorDialog.openError(getShell(), "ResourceMessages.getString(\"NewProject.errorMessage\")", null, //$NON-NLS-1$
							( ( CoreException ) t ).getStatus() );
				}
			}
			else
			{
				// CoreExceptions are handled above, but unexpected runtime
				// exceptions and errors may still occur.
				Platform.getLog( Platform.getBundle( PlatformUI.PLUGIN_ID ) ).log(
						new Status( IStatus.ERROR, PlatformUI.PLUGIN_ID, 0, t.toString(), t ) );
				MessageDialog
						.openError(
								getShell(),
								"ResourceMessages.getString(\"NewProject.errorMessage\")", //$NON-NLS-1$
								"ResourceMessages.format(\"NewProject.internalError\", new Object[] {t.getMessage()})" );//$NON-NLS-1$
			}
			// Every failure path returns null and leaves newProject unset.
			return null;
		}

		// Assigned only after the operation has completed without an exception.
		newProject = newProjectHandle;

		return newProject;
	}

	/**
	 * Performs the actual creation of the project.
	 */
	final void createProject( IProjectDescription description, IProject projectHandle, IProgressMonitor monitor ) throws CoreException, OperationCanceledException
	{
		try
		{
			// The 2000 units are split evenly: 1000 for create and 1000 for open.
			monitor.beginTask( "", 2000 ); //$NON-NLS-1$
			projectHandle.create( description, new SubProgressMonitor( monitor, 1000 ) );

			// Checked between the steps, so a cancel can leave the project created but not opened.
			if ( monitor.isCanceled() )
			{
				throw new OperationCanceledException();
			}

			projectHandle.open( new SubProgressMonitor( monitor, 1000 ) );

		}
		finally
		{
			// In finally so the monitor is closed even when create, open or the cancel throws.
			monitor.done();
		}
	}

	/**
	 * Returns the newly created project.
	 * 
	 * @return the created project, or null if project not created
	 */
	public IProject getNewProject()
	{
		return newProject;
	}

	/* (non-Javadoc)
	 * Method declared on IWorkbenchWizard.
	 */
	public void init( IWorkbench workbench, IStructuredSelection currentSelection )
	{
		super.init( workbench, currentSelection );
		setNeedsProgressMonitor( true );
		setWindowTitle( "ResourceMessages.getString(\"NewProject.windowTitle\")" ); //$NON-NLS-1$
	}

	/**
	 * Initializes the default page image descriptor.
	 */
	protected void initializeDefaultPageImageDescriptor()
	{
		String iconPath = "icons/full/"; //$NON-NLS-1$
		try
		{
			URL installURL = Platform.getBundle( PlatformUI.PLUGIN_ID ).getEntry("/");
			// Resolved against the workbench UI bundle root, giving
			// "<root>/icons/full/wizban/newprj_wiz.gif"; if the URL is malformed the default image
			// stays unset.
			URL url = new URL( installURL, iconPath + "wizban/newprj_wiz.gif" );//$NON-NLS-1$
			ImageDescriptor desc = ImageDescriptor.createFromURL( url );
			setDefaultPageImageDescriptor( desc );
		}
		catch ( MalformedURLException e )
		{
			// Should not happen.  Ignore.
		}
	}

	/**
	 * Open the perspective in a new window.
	 */
	private static void openInNewWindow( IPerspectiveDescriptor desc )
	{
		try
		{
			// The new window gets the workspace root as its input.
			PlatformUI.getWorkbench().openWorkbenchWindow( desc.getId(), ResourcesPlugin.getWorkspace().getRoot() );
		}
		catch ( WorkbenchException e )
		{
			// The error is shown only when there is an active window to parent the dialog.
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if ( window != null )
			{
				ErrorDialog.openError( window.getShell(), WINDOW_PROBLEMS_TITLE, e.getMessage(), e.getStatus() );
			}
		}
	}


	/**
	 * Creates the package and source folders listed in the properties and
	 * adds them to source control in the given activity.
	 */
	protected static void addFoldersToDTRControl( Properties props, IProject project, IVfsActivity activity, IProgressMonitor monitor )
	{
		// Any null argument makes this a silent no-op.
		if ( activity == null || project == null || props == null )
		{
			return;
		}
		RepositoryObject anObjectToEdit = null;
		try
		{
			// A single repository object collects every folder; if it cannot be built, nothing is
			// added.
			anObjectToEdit = new RepositoryObject( "Package and Source Folders", project.getName(), project );
		}
		catch ( RepositoryServiceException ex )
		{
			Util.logExceptionMessage( theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex );
			return;
		}
		List list = new ArrayList();
		String path = null;
		// Only Collection values count; package folders are gathered before source folders.
		if ( props.containsKey( "DCPackageFolder" ) )
		{
			Object obj = props.get( "DCPackageFolder" );
			if ( obj instanceof Collection )
			{
				list.addAll( ( Collection ) obj );
			}
		}
		if ( props.containsKey( "DCSourceFolder" ) )
		{
			Object obj = props.get( "DCSourceFolder" );
			if ( obj instanceof Collection )
			{
				list.addAll( ( Collection ) obj );
			}
		}
		for ( Iterator it = list.iterator(); it.hasNext(); )
		{
			// Each element is cast to String, so a non-String entry throws ClassCastException.
			path = ( String ) it.next();
			IFolder srcFolder = project.getFolder( path );
			if ( srcFolder == null )
			{
				continue;
			}
			if ( !srcFolder.exists() )
			{
				try
				{
					srcFolder.create( true, true, monitor );
				}
				catch ( CoreException e )
				{
					Util.logExceptionMessage( theTracer, 3, "Create " + srcFolder + " failed.", e );
				}
			}
			// Checked again so that a folder whose creation failed is skipped, not added.
			if ( !srcFolder.exists() )
			{
				continue;
			}
			try
			{
				anObjectToEdit.addlResource( srcFolder );
			}
			catch ( RepositoryServiceException ex )
			{
				Util.logExceptionMessage( theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex );
			}
		}
		try
		{
			// All collected folders go to source control in one call under the given activity; a
			// failure is logged, not thrown.
			anObjectToEdit.addToSourceControll( false, activity );
		}
		catch ( RepositoryServiceException ex )
		{
			Util.logExceptionMessage( theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex );
		}
	}


	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean performFinish()
	{
		
		// With no start wizard there is no handle, description or activity, so finishing is
		// refused.
		if ( startWizard == null )
		{
			return false;
		}
		 ( ( ProjectWizard ) startWizard ).reset( );
		IFile contentFile = null;
		
		try
		{
			// With a NullProgressMonitor the steps below show no progress and cannot be cancelled.
			final IProgressMonitor monitor = new NullProgressMonitor();
			if ( startWizard != null )
			{
				final DCController controller = ( ( ProjectWizard ) startWizard ).getDCController();
				// A null result means creation was cancelled or failed; any error dialog has
				// already been shown.
				this.createNewProject();
				if ( newProject == null )
					return false;

				// complete properties, create files
				Properties props = new Properties();
			
				ArrayList sourceFolders = new ArrayList();
				final String SOURCEFOLDER_NAME = "src";
				IFolder sourceFolder = null;
				try{
					sourceFolder = newProject.getFolder(SOURCEFOLDER_NAME);
					// If "src" already exists this throws, the catch below logs it, and no
					// templates are copied.
					sourceFolder.create(true, false, monitor);
					// copy template files to project
					
					ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
					String installUrl = myPlugin.getBundle().getEntry("/").toExternalForm();
					// The trailing slash makes the concatenation yield e.g.
					// "<root>/templates/dbcontent/dbcontent.xsd".
					if (!installUrl.endsWith("/"))
					{
						installUrl += "/";
					}
					String templateFolderUrl = installUrl + "templates/dbcontent/";
					String[] templateNames = {"dbcontent.xsd", "dbcontent.xml"};
					// Each template is copied on its own, so a missing one is skipped and the
					// others are still copied.
					for (int i=0; i < templateNames.length; i++)
					{
						try{
							String templateName = templateNames[i];
							URL templateUrl = new URL(templateFolderUrl + templateName);
							InputStream input;
							input = templateUrl.openStream();
							IFile targetFile = sourceFolder.getFile(templateName);
							targetFile.create(input, true, monitor);
							// Only the XML file is remembered, to be opened in the editor after
							// finishing.
							if (templateName.equals("dbcontent.xml")){
								contentFile = targetFile;
							}
						}catch (FileNotFoundException e){
							// a missing template is skipped
						}
						catch (MalformedURLException e){
							// a missing template is skipped
						}
						catch (IOException e){
							// a missing template is skipped
						}
						
					}
					
				}
				catch (CoreException e )
				{
					Util.logExceptionMessage( theTracer, 3, "Creating source folder failed", e );
					
				}
				// "src" is listed even when its creation failed above.
				sourceFolders.add(SOURCEFOLDER_NAME);
				
				props.put("DCSourceFolder", sourceFolders);
				final IProject project = newProject;
				// An ERROR result deletes the project and clears newProject, so the next finish
				// creates a fresh one; returning false keeps the wizard open.
				IStatus status = controller.fillProject( project, props, startWizard.getActivity(), monitor );
				if ( status.getSeverity() == IStatus.ERROR )
				{
					try
					{
						newProject.delete( true, monitor );
					}
					catch ( CoreException e )
					{
						// Wrapping the delete failure sends it to the outer
						// InvocationTargetException handler.
						throw new InvocationTargetException( e );
					}
					newProject = null;
					return false;
				}
				// Refresh project structure in Project Explorer
				try
				{
					// A deep refresh makes files written by the controller outside the workspace
					// API show up in the explorer.
					controller.getProject().refreshLocal( IResource.DEPTH_INFINITE, monitor );
				}
				catch ( CoreException e )
				{
					Util.logExceptionMessage( theTracer, 3, controller.getName() + ": Refresh Project failed ", e );
				}

				// At this point props holds only DCSourceFolder, so only "src" goes to source
				// control here.
				addFoldersToDTRControl( props, project, startWizard.getActivity(), monitor );
			}
		}
		catch ( InvocationTargetException e )
		{
			if ( e.getTargetException() instanceof CoreException )
			{
				CoreException coreEx = ( CoreException ) e.getTargetException();
				IStatus status = coreEx.getStatus();
				if ( status != null )
				{
					// A CoreException whose status is below ERROR, e.g. WARNING, still reports
					// success, but it skips the perspective change and the selection.
					return status.getSeverity() != IStatus.ERROR;
				}
			}
			return false;
		}
		// Reached only after a successful fill, so the project exists; contentFile is null if the
		// XML template was not copied.
		changeToResourcePerspectiveAndOpenTemplate(contentFile);
		selectAndReveal( newProject );
		return true;
	}

	static private void replaceCurrentPerspective( IPerspectiveDescriptor persp )
	{
		// Without an active window or page this does nothing.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if ( window == null )
		{
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if ( page == null )
		{
			return;
		}

		page.setPerspective( persp );
	}

	public void setInitializationData( IConfigurationElement cfig, String propertyName, Object data )
	{
		// Only the element is kept; the property name and data are ignored.
		configElement = cfig;
	}

	/**
	 * Update perspective for a project.
	 */
	protected void updatePerspective()
	{
		// Uses the element stored by setInitializationData; if none was stored, the static method
		// returns at once.
		NewDbContentWizard.updatePerspective( configElement );
	}

	/**
	 * Update perspective for a project when this is the perspective factory for the wizard.
	 */
	public static void updatePerspective( IConfigurationElement configElement )
	{
		// Get the new project perspective extension
		if ( configElement == null )
		{
			return;
		}

		// Read the requested preference.  There are 3 choices.
		String perspSetting = PlatformUI.getPreferenceStore().getString( "PROJECT_OPEN_NEW_PERSPECTIVE" ); //$NON-NLS-1$

		// The preference decides between no switch, a new window and replacing the current
		// perspective.
		if ( perspSetting.equals( "NO_NEW_PERSPECTIVE" ) )//$NON-NLS-1$
		{
			return;
		}

		// Get the final perspective id.
		String finalPerspId = configElement.getAttribute( FINAL_PERSPECTIVE );
		if ( finalPerspId == null )
		{
			return;
		}

		IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
		IPerspectiveDescriptor finalPersp = reg.findPerspectiveWithId( finalPerspId );
		if ( finalPersp == null )
		{
			WorkbenchPlugin.log( "Unable to find persective " + finalPerspId + " in NewDbContentWizard.updatePerspective" ); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// Get the list of preferred perspectives.  If the current perspective 
		// is among this list, no perspective switch occurs.
		ArrayList preferredPerspIds = new ArrayList();
		// The final perspective itself counts as preferred, so being in it already means no
		// switch.
		preferredPerspIds.add( finalPerspId );
		String preferred = configElement.getAttribute( PREFERRED_PERSPECTIVES );
		if ( preferred != null )
		{
			// Whitespace and commas both separate ids, so "a, b" yields the tokens "a" and "b".
			StringTokenizer tok = new StringTokenizer( preferred, " \t\n\r\f," );//$NON-NLS-1$
			while ( tok.hasMoreTokens() )
			{
				preferredPerspIds.add( tok.nextToken() );
			}
		}

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if ( window != null )
		{
			IWorkbenchPage page = window.getActivePage();
			if ( page != null )
			{
				// Only switch when the current perspective is not one of the preferred ones.
				IPerspectiveDescriptor currentPersp = page.getPerspective();
				if ( currentPersp != null )
				{
					// Being in any preferred perspective already stops the switch.
					if ( preferredPerspIds.contains( currentPersp.getId() ) )
					{
						return;
					}
				}
			}

			// confirmPerspectiveSwitch returns true, so this check never stops the switch.
			if ( !confirmPerspectiveSwitch( window, finalPersp ) )
			{
				return;
			}
		}

		// Open the final perspective in a new window or replace
		// the current perspective, as the preference says.
		if ( perspSetting.equals( "OPEN_PERSPECTIVE_WINDOW" ) )//$NON-NLS-1$
		{
			// Any preference value other than the two handled here leaves the perspective
			// unchanged.
			openInNewWindow( finalPersp );
			return;
		}
		else if ( perspSetting.equals( "OPEN_PERSPECTIVE_REPLACE" ) ) //$NON-NLS-1$
		{
			replaceCurrentPerspective( finalPersp );
			return;
		}
	}

	private static boolean confirmPerspectiveSwitch( IWorkbenchWindow window, IPerspectiveDescriptor finalPersp )
	{
		// Returns true for every input and shows no dialog.
		return true;
	}

	public void init( IStartCreateProjectWizard iStartCreateProjectWizard )
	{
		// A null start wizard is stored as is; a non-null one has this wizard added as its
		// validator.
		this.startWizard = iStartCreateProjectWizard;
		if ( iStartCreateProjectWizard != null )
		{
			( ( ProjectWizard ) iStartCreateProjectWizard ).addValidator( this );
		}
	}

	public void finalProject()
	{
	}

	/**
	 * Creates the default package folder on disk if the properties name none.
	 */
	public boolean completeProject( IProject newProj, Properties properties )
	{
		// If DCPackageFolder is present its value is cast to List, so any other type throws
		// ClassCastException.
		List srcFolder = null;
		IPath path = null;
		boolean flag = true;
		// check properties
		if ( properties.containsKey( "DCPackageFolder" ) )
		{
			srcFolder = ( List ) properties.get( "DCPackageFolder" );
		}
		if ( srcFolder == null || srcFolder.isEmpty() )
		{
			srcFolder = new ArrayList();
			// The folder is made on disk under the project location, e.g.
			// "<location>/src/packages", with mkdirs creating any missing parents.
			path = newProj.getLocation().append( "src/packages" );
			if ( !path.toFile().exists() )
			{
				path.toFile().mkdirs();
			}
			srcFolder.add( "src/packages" );
		}
		// flag is never changed, so the result is always true.
		return flag;
	}

	public IStatus validate()
	{
		// Validation always passes, with OK status and an empty message.
		return new Status( IStatus.OK, "com.sap.ide.eclipse.component.provider", 0, "", null );
	}

	public String getProjectName()
	{
		// Requires init(IStartCreateProjectWizard) to have set a start wizard, or this throws
		// NullPointerException.
		return this.startWizard.getProjectHandle().getName();
	}
	
	protected void changeToResourcePerspectiveAndOpenTemplate(IFile templateFile){
		IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
		IPerspectiveDescriptor persp = reg.findPerspectiveWithId("org.eclipse.ui.resourcePerspective");
		// Returns before opening any editor if the resource perspective, window or page is
		// missing.
		if (persp == null)
		{
			return;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if ( window == null )
		{
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if ( page == null )
		{
			return;
		}
		// The perspective is set before the editor opens, so the editor appears in the resource
		// perspective.
		page.setPerspective( persp );
		
		if (templateFile != null)
		{
			// The editor id is fixed; if the editor cannot open, the PartInitException is
			// swallowed and the file stays closed.
			String editorID = "com.tssap.editors.xmleditor";
			try{
				page.openEditor(new FileEditorInput(templateFile), editorID, true );
			}
			catch (PartInitException e){
				// the template simply stays closed
			}
		}
	}
}
