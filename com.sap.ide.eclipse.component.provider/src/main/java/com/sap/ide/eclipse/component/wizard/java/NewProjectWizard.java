/*
 * Creates a Java project for a component start wizard and hands it to that wizard's DC controller.
 * performFinish runs two workspace operations in order. The page runnable first creates the Java
 * project. A second operation then derives package folders from the classpath, lets the controller
 * fill the project, refreshes it and puts its folders under DTR control. init must supply the
 * start wizard, which also registers this wizard as its validator. Without the start wizard,
 * finishing returns false. completeProject builds a full classpath from given properties for an
 * existing project without using the page.
 */
package com.sap.ide.eclipse.component.wizard.java;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.wizard.IWizardValidator;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.tssap.dii.component.IConnectedWizard;
import com.tssap.dii.component.IStartCreateProjectWizard;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.preferences.NewJavaProjectPreferencePage;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewElementWizard;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

public class NewProjectWizard extends NewElementWizard implements
		IConnectedWizard, IWizardValidator {

	/**
	 * Unique ID for this wizard.
	 */
	public static final String NEW_PROJECT_WIZARD_ID = "org.eclipse.jdt.ui.wizards.NewProjectCreationWizard"; //$NON-NLS-1$

	/**
	 * Created in addPages; performFinish, performCancel and getCreatedElement dereference it, so
	 * they need addPages to have run.
	 */
	private NewProjectWizardPage fJavaPage;

	/**
	 * Set only by init. While it is null, performFinish returns false at once.
	 */
	private IStartCreateProjectWizard startWizard;

	private static TracerI theTracer = TracingManager
			.getTracer(NewProjectWizard.class);

	/**
	 * Creates an empty wizard for creating a new project resource.
	 */
	public NewProjectWizard() {
		super();
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWJPRJ);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.JavaProjectWizard_title); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.NewElementWizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		// The page gets whatever start wizard is set at this moment; if init runs after this, init
		// forwards the start wizard to the page itself.
		fJavaPage = new NewProjectWizardPage(startWizard);
		addPage(fJavaPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		if (startWizard == null)
			return false;

		((ProjectWizard) startWizard).reset();

		// The Java builder command goes into the start wizard's project description before the
		// page runnable runs. If this fails, the failure is only logged and creation goes on.
		ICommand cmd = startWizard.getProjectDescription().newCommand();
		cmd
				.setBuilderName("org.eclipse.jdt.core.javabuilder");
		try {
			setJavaCommand(startWizard.getProjectDescription(), cmd);
		} catch (CoreException c) {
			Util.logExceptionMessage(theTracer, 3,
					"Setting Java Command", c);
		}
		IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(
				fJavaPage.getRunnable());
		try {
			// Runs in the UI thread and can be cancelled. A cancel ends in InterruptedException
			// and returns false with no message.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			String title = NewWizardMessages.JavaProjectWizard_op_error_title; //$NON-NLS-1$
			String message = NewWizardMessages.JavaProjectWizard_op_error_create_message; //$NON-NLS-1$
			ExceptionHandler.handle(e, getShell(), title, message);
			return false;
		} catch (InterruptedException e) {
			return false;
		}

		// The second operation starts only after the page has created the Java project, because it
		// reads that project's raw classpath and project.
		IRunnableWithProgress op2 = new WorkspaceModifyDelegatingOperation(
				new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {

						if (startWizard != null) {
							DCController controller = ((ProjectWizard) startWizard)
									.getDCController();

							// createProperties can rewrite the classpath first (a root source
							// folder becomes src/packages), so the controller sees the moved
							// package folder.
							Properties props = createProperties(((JavaCapabilityConfigurationPage) fJavaPage)
									.getJavaProject());

							IProject project = ((JavaCapabilityConfigurationPage) fJavaPage)
									.getJavaProject().getProject();
							IStatus status = controller.fillProject(project,
									props,
									((ProjectWizard) startWizard)
											.getActivity(), monitor);
							// On an error status the page is cancelled and the status is thrown
							// inside a CoreException; the handler below then returns false.
							if (status.getSeverity() == IStatus.ERROR) {
								fJavaPage.performCancel();
								throw new InvocationTargetException(
										new CoreException(status));
							}

							try {
								controller.getProject().refreshLocal(
										IResource.DEPTH_INFINITE, monitor);
							} catch (CoreException e) {
								Util.logExceptionMessage(
										theTracer,
										3,
										(controller.getName() + ": Refresh Project failed "),
										e);
							}

							addFoldersToDTRControl(props, project,
									((ProjectWizard) startWizard)
											.getActivity(), monitor);

							// A status that is not OK but not an error, such as a warning, still
							// gets the refresh and the DTR registration. The page is then
							// cancelled and the status thrown, and the handler returns true
							// without switching perspective.
							if (!status.isOK()) {
								fJavaPage.performCancel();
								throw new InvocationTargetException(
										new CoreException(status));
							}

						}
					}

				});

		try {
			// This run cannot be cancelled, so the controller's changes are not interrupted by the
			// user.
			getContainer().run(false, false, op2); // start DC Manipulation
		} catch (InvocationTargetException e) {
			String title = NewWizardMessages.JavaProjectWizard_op_error_title; //$NON-NLS-1$
			String message = NewWizardMessages.JavaProjectWizard_op_error_create_message; //$NON-NLS-1$
			ExceptionHandler.handle(e, getShell(), title, message);
			// The return value follows the wrapped status: an error gives false, any lower
			// severity gives true. A missing status or any other exception gives false.
			if (e.getTargetException() instanceof CoreException) {
				CoreException coreEx = (CoreException) e.getTargetException();
				IStatus status = coreEx.getStatus();
				if (status != null)
					return status.getSeverity() != IStatus.ERROR;
			}
			return false;
		} catch (InterruptedException e) {
			return false;
		}

		changetoJavaPerspective();
		selectAndReveal(((JavaCapabilityConfigurationPage) fJavaPage)
				.getJavaProject().getProject());

		return true;
	} 
	
	/**
	 * Gathers the DCPackageFolder entries and then the DCSourceFolder entries; a value counts only
	 * if it is a Collection. Folders that are missing are created, and those that exist are added
	 * to one repository object. That object is then put under source control in the given
	 * activity. A null argument returns early. Every repository or create failure is logged, not
	 * thrown; a failed add skips only that folder.
	 */
	private static void addFoldersToDTRControl(Properties props, IProject project, IVfsActivity activity, IProgressMonitor monitor) {
		
		if (activity == null || project == null || props == null)
			return;
		
		RepositoryObject anObjectToEdit = null;
		try {
			anObjectToEdit = new RepositoryObject("Package and Source Folders", project.getName(), project);
		} catch (RepositoryServiceException ex) {
			Util.logExceptionMessage(theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex);
			return;
		}
		
		List allFolders = new ArrayList();
		if (props.containsKey("DCPackageFolder")) {
			Object obj = props.get("DCPackageFolder");
			if (obj instanceof Collection) {
				allFolders.addAll((Collection) obj);
			}
		}
		if (props.containsKey("DCSourceFolder")) {
			Object obj = props.get("DCSourceFolder");
			if (obj instanceof Collection) {
				allFolders.addAll((Collection) obj);
			}
		}
		
		for (Iterator it = allFolders.iterator(); it.hasNext();) {
			// Each collected entry must be a String path relative to the project, or the cast
			// fails.
			String each = (String) it.next();
			IFolder srcFolder = project.getFolder(each);
			if (srcFolder != null) {				
				if (!srcFolder.exists()) {
					try {
						srcFolder.create(true, true, monitor);
					} catch (CoreException e) {
						Util.logExceptionMessage(theTracer, 3, ("Create " + srcFolder + " failed."), e);					
					}
				}
				if (srcFolder.exists()) {
					try {
						anObjectToEdit.addlResource(srcFolder);
					} catch (RepositoryServiceException ex) {
						Util.logExceptionMessage(theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex);
					}
				}
			}
		}
		// add the folders to source control
		try {
			anObjectToEdit.addToSourceControll(false, activity);
		} catch (RepositoryServiceException ex) {
			Util.logExceptionMessage(theTracer, 3, "add to DTR for SRC and PACKAGE Folders failed", ex);
		}
	}

	/**
	 * Maps each source classpath entry to its path without the project segment: /P/src gives
	 * "src", and /P itself gives "". These paths are stored as a list under DCPackageFolder. If
	 * the raw classpath cannot be read, the properties come back empty with no key.
	 */
	private Properties createProperties(IJavaProject project) {

		Properties props = new Properties();

		IClasspathEntry[] entries = null;

		try {
			entries = project.getRawClasspath();
		} catch (JavaModelException e) {
			Util.logExceptionMessage(theTracer, 3,
					"Get classpath for Java project failed", e);
		}

		if (entries != null) {

			List packageFolder = new ArrayList();

			// Holds the position of the last source entry; it is used only when that entry is the
			// only one.
			int index = -1;
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					packageFolder.add(entries[i].getPath()
							.removeFirstSegments(1).toString());
					index = i;
				}
			}

			// a single source folder at the project root is moved to src/packages
			if ((packageFolder.size() == 1) && (index >= 0)
					&& ("".equals(packageFolder.get(0)))) {
				packageFolder.clear();
				String newFolder = "src/packages";
				packageFolder.add(newFolder);
				IPath newPath = project.getProject().getLocation().append(
						newFolder);
				if (!newPath.toFile().exists()) {
					// The directory is made on disk through java.io so that the new classpath
					// entry points at an existing folder.
					newPath.toFile().mkdirs();
				}
				// The sole entry /P is replaced by a source entry for /P/src/packages.
				entries[index] = JavaCore.newSourceEntry(entries[index]
						.getPath().append(newFolder));

				IPath outputLocation = null;
				try {
					outputLocation = project.getOutputLocation();
					// Output /P is a prefix of /P/src/packages, so output moves to /P/bin and
					// stays out of the source folder.
					if ((outputLocation != null)
							&& (outputLocation.isPrefixOf(entries[index]
									.getPath())))
						project.setOutputLocation(outputLocation
								.append("bin"), new NullProgressMonitor());
				} catch (JavaModelException e) {
					Util.logExceptionMessage(theTracer, 3,
							"Setting Output Location failed", e);
				}
				try {
					// A failure to set the classpath is only logged; DCPackageFolder still reports
					// src/packages.
					project.setRawClasspath(entries, new NullProgressMonitor());
				} catch (JavaModelException e) {
					Util.logExceptionMessage(theTracer, 3,
							"Setting Classpath failed", e);
				}
			}
			props.put("DCPackageFolder", packageFolder);
			return props;
		}

		return props;
	}

	/**
	 * Puts cmd where the Java builder was found in the build spec array, or prepends it when none
	 * was found. For example, [A, B] with no Java builder becomes [cmd, A, B], so the Java builder
	 * runs first.
	 */
	private void setJavaCommand(IProjectDescription projDescr, ICommand cmd)
			throws CoreException {

		ICommand[] builderCmds = projDescr.getBuildSpec();
		ICommand deprecatedCmd = getJavaCommand(projDescr);
		ICommand[] copy;
		if (deprecatedCmd != null) {
			int nb = builderCmds.length;
			for (int i = 0; i < nb; i++) {
				if (builderCmds[i] == deprecatedCmd) {
					builderCmds[i] = cmd;
					break;
				}
			}
			copy = builderCmds;
		} else {
			copy = new ICommand[builderCmds.length + 1];
			System.arraycopy(builderCmds, 0, copy, 1, builderCmds.length);
			copy[0] = cmd;
		}
		projDescr.setBuildSpec(copy);
	}

	/**
	 * Returns the first build command named as the Java builder, or null if there is none.
	 */
	private ICommand getJavaCommand(IProjectDescription projDescr)
			throws CoreException {
		ICommand[] builders = projDescr.getBuildSpec();
		for (int i = 0; i < builders.length; i++) {
			if (builders[i].getBuilderName().equals(
					"org.eclipse.jdt.core.javabuilder")) {
				return builders[i];
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.NewElementWizard#getCreatedElement()
	 */
	protected void finishPage(IProgressMonitor monitor) {
		// performFinish is overridden and creates the project itself
	}

	/**
	 * Casts the page to its JDT base type, so this needs addPages to have run.
	 */
	public IJavaElement getCreatedElement() {
		return ((JavaCapabilityConfigurationPage) fJavaPage).getJavaProject();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel() {
		// The page cancel runs before the default cancel.
		fJavaPage.performCancel();
		return super.performCancel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.dii.component.IConnectedWizard#init(com.tssap.dii.component.IStartCreateProjectWizard)
	 */
	public void init(IStartCreateProjectWizard startCPWizard) {

		// Forwards to the page only if addPages has already created it.
		if (fJavaPage != null)
			fJavaPage.init(startCPWizard);

		startWizard = startCPWizard;

		// Registration as a validator needs the start wizard to be a ProjectWizard.
		if (startWizard != null)
			((ProjectWizard) startWizard).addValidator(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.dii.component.provider.IDCProvider#completeProject(org.eclipse.core.resources.IProject,
	 *      java.util.Properties)
	 */
	public boolean completeProject(IProject newProj, Properties properties) {

		// Builds the raw classpath in this order: jar entries from UsedDCsPaths, one source entry
		// per package folder, then the default JRE entries. It returns true only if setting the
		// classpath succeeds. A failure to set the builder is only logged.
		IJavaProject jproject = JavaCore.create(newProj);

		try {
			IProjectDescription projDescr = newProj.getDescription();
			ICommand cmd = projDescr.newCommand();
			cmd
					.setBuilderName("org.eclipse.jdt.core.javabuilder");
			com.sap.ide.eclipse.component.wizard.java.Util.setJavaCommand(newProj, cmd);
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 3,
					"Setting Java command failed", e);
		}
		List packageFolder = null;
		int commandsNumber = 1;
		// The DCPackageFolder value must be a List of Strings here, unlike the Collection check in
		// addFoldersToDTRControl.
		if (properties.containsKey("DCPackageFolder"))
			packageFolder = (List) properties.get("DCPackageFolder");

		if ((packageFolder == null) || (packageFolder.isEmpty()))
			commandsNumber = 1;
		else
			commandsNumber = packageFolder.size();

		commandsNumber++; // include JRE_CONTAINER

		List entriesList = new ArrayList();

		List libFolders = null;
		if (properties.containsKey("UsedDCsPaths"))
			libFolders = (List) properties.get("UsedDCsPaths");

		if ((libFolders != null) && (!libFolders.isEmpty())) {
			for (Iterator it = libFolders.iterator(); it.hasNext();) {

				String each = (String) it.next();
				// The suffix test ignores case. "/x/a.JAR" is added directly. "/x/dc" is searched
				// at /x/dc/lib/java for files ending in .jar, and a missing directory adds
				// nothing.
				if (each.toLowerCase().endsWith(".jar")) {
					entriesList.add(JavaCore.newLibraryEntry(new Path(each), null,
							null));
				} else {
					File libFolder = new File(each + "/lib/java");
					if ((libFolder.exists()) && (libFolder.isDirectory())) {
						File[] dependencies = libFolder.listFiles();
						if (dependencies != null) {
							for (int j = 0; j < dependencies.length; j++) {
								if ((dependencies[j].toString().toLowerCase())
										.endsWith(".jar")) {
									entriesList.add(JavaCore
											.newLibraryEntry(new Path(dependencies[j].toString()), null,
													null));
								}
							}
						}
					}
				}
				commandsNumber++;
			}
		}
		// With no package folders given, src/packages is used and created on disk.
		if ((packageFolder == null) || (packageFolder.isEmpty())) {
			packageFolder = new ArrayList();
			String newFolder = "src/packages";
			packageFolder.add(newFolder);
			IPath newPath = newProj.getLocation().append(newFolder);
			if (!newPath.toFile().exists()) {
				newPath.toFile().mkdirs();
			}
		}

		if (packageFolder != null) {
			for (Iterator it = packageFolder.iterator(); it.hasNext();) {
				String each = (String) it.next();
				// Source paths hang off the project's workspace path, so "src/packages" becomes
				// /P/src/packages.
				entriesList.add(JavaCore.newSourceEntry(newProj.getFullPath()
						.append(each)));
				commandsNumber++;

			}
		}

		// The JRE entries come from the JDT preference page and are appended last when present.
		IClasspathEntry[] jreLibs = NewJavaProjectPreferencePage.getDefaultJRELibrary();

		if ((jreLibs != null) && (jreLibs.length > 0))
			entriesList.addAll(Arrays.asList(jreLibs));

		try {
			jproject.setRawClasspath(
					(IClasspathEntry[]) entriesList
							.toArray(new IClasspathEntry[entriesList.size()]),
					new NullProgressMonitor());
			return true;
		} catch (JavaModelException e) {
			Util.logExceptionMessage(theTracer, 3,
					"Setting classpath failed", e);
		}

		return false;
	}

	/**
	 * Switches the active page to the Java perspective. It returns silently when the perspective,
	 * the window or the page is missing.
	 */
	protected void changetoJavaPerspective() {

		IPerspectiveRegistry reg = PlatformUI.getWorkbench()
				.getPerspectiveRegistry();
		IPerspectiveDescriptor persp = reg
				.findPerspectiveWithId("org.eclipse.jdt.ui.JavaPerspective"); //$NON-NLS-1$

		if (persp == null)
			return;

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null)
			return;
		IWorkbenchPage activePage = window.getActivePage();
		if (activePage == null)
			return;

		activePage.setPerspective(persp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.dii.component.provider.IDCProvider#finalProject()
	 */
	public void finalProject() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.eclipse.component.wizard.IWizardValidator#validate()
	 */
	public IStatus validate() {
		// Always reports OK with an empty message, so this wizard never blocks the start wizard's
		// validation.
		return new Status(IStatus.OK,
				"com.sap.ide.eclipse.component.provider", IStatus.OK, "", null);
	}
}
