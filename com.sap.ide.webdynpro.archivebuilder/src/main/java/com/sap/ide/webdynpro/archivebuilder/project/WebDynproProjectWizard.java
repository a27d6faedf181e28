package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.dictionary.tools.archivebuilder.project.DictionaryNatureAction;
import com.sap.ide.metamodel.core.project.ProjectService;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Base class for wizards to create Web Dynpro project.
 *
 */
public abstract class WebDynproProjectWizard extends Wizard implements INewWizard {

	protected static final CoreTextPool mCoreTextPool = CoreTextPool.getInstance();
	protected static final TextPool mTextPool = TextPool.getInstance();

	protected WebDynproWizardProjectCreationPage mNewProjectPage = null;

	/**
	 * Constructor. Initializes this wizard.
	 */
	public WebDynproProjectWizard() {
		// The wizard container shows a progress bar only when this is set before the container is
		// created, and performFinish passes the monitor to every creation step.
		setNeedsProgressMonitor(true);
	}

    /**
     * Creates an Eclipse project.
     * @param projectName name of the project to create
     * @param projectPath path where to create the project
     * @param monitor progress monitor used while creating the project
     * @return the created project or <code>null</code> if the project could not be created
     */
    protected IProject createProject(String projectName, IPath projectPath, IProgressMonitor monitor) {

        IProjectDescription projectDescription =
        	ResourcesPlugin.getWorkspace().newProjectDescription(projectName);

        // A project at the workspace default location is given a null location so Eclipse places
        // it under the workspace root and does not record an explicit path.
        if (!projectPath.equals(Platform.getLocation())) {
            projectDescription.setLocation(projectPath);
        } else {
            projectDescription.setLocation(null);
        }

        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectDescription.getName());

        try {
        	// Creating the project leaves it closed, so it must be opened before its description
        	// or natures can be changed below.
        	project.create(projectDescription, monitor);
        } catch (CoreException e) {
            ArchiveBuilderPlugin.internalError(
                this.getClass(), "createProject(String, IPath, IProgressMonitor)",
                e.getMessage(), e, false);
            return null;
        }

        if (! project.isOpen()) {
            try {
            	project.open(monitor);
            } catch (CoreException e) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(), "createProject(String, IPath, IProgressMonitor)",
                    e.getMessage(), e, false);
                return null;
            }
        }

        // Runs only after the project exists and is open; any failure before this returns null
        // without reaching it.
        PARService.prepareProject(project);
        return project;
    }

    protected IJavaProject createJavaProject(IProject project, IProgressMonitor monitor) {

		IJavaProject javaProject = ServicesEclipse.getJavaProject(project.getName());
		// Only a project without the Java nature gets it added here; an existing Java project
		// keeps its natures and still has its classpath reset below.
		if (javaProject == null || !javaProject.exists()) {
			IProjectDescription projectDescription = null;
			try {
				projectDescription = project.getDescription();
			} catch (CoreException e) {
				ArchiveBuilderPlugin.internalError(
					this.getClass(), "createJavaProject(IProject, IProgressMonitor)",
					e.getMessage(), e, false );
				return null;
			}
			String natures[] = projectDescription.getNatureIds();
			String newNatures[] = new String[natures.length + 1];
			// Existing natures move up one slot so the Java nature is first. For example, [A, B]
			// becomes [java, A, B].
			System.arraycopy(natures, 0, newNatures, 1, natures.length);
			newNatures[0] = JavaCore.NATURE_ID;
			projectDescription.setNatureIds(newNatures);
			try {
				project.setDescription(projectDescription, monitor);
			} catch (CoreException e) {
				ArchiveBuilderPlugin.internalError(
					this.getClass(), "createJavaProject(IProject, IProgressMonitor)",
					e.getMessage(),	e, false );
				return null;
			}
			// The Java project handle is fetched again after the nature change, because the first
			// lookup may have returned null.
			javaProject = ServicesEclipse.getJavaProject(project.getName());
		}

		IClasspathEntry[] entries = new IClasspathEntry[1];

		// The raw classpath is replaced by the JRE variable entry alone, so any source entries
		// present before are dropped. Callers add source folders and other entries afterwards.
		entries[0] = JavaRuntime.getJREVariableEntry();

		try {
			javaProject.setRawClasspath(
				entries, javaProject.getOutputLocation(), monitor);
		} catch (JavaModelException e) {
			// A classpath failure is only logged, and the Java project is still returned, so
			// callers cannot tell this case apart from success.
			ArchiveBuilderPlugin.internalError(
				this.getClass(), "createJavaProject(IProject, IProgressMonitor)",
				e.getMessage(), e, false );
		}
		return javaProject;
	}

    /**
     * Configures a Web Dynpro project.
     * @param javaProject the Java project to configure
     * @param monitor progress monitor used while configuring the project
	 * @param openPerspective if <code>true</code> the Web Dynpro perspective will be opened
     * @return <code>true</code> if no error occured, otherwise <code>false</code>
     */
    protected boolean configureProject(IJavaProject javaProject, IProgressMonitor monitor, boolean openPerspective) {

		// add Dictionary nature
		DictionaryNatureAction dictionaryNatureAction = new DictionaryNatureAction(javaProject.getProject());
		// The Dictionary nature is added before the Web Dynpro nature, and both come before the
		// classpath is read below.
		dictionaryNatureAction.run();

		// add Web Dynpro nature
		WebDynproNatureAction webDynproNatureAction = new WebDynproNatureAction(javaProject.getProject());
		webDynproNatureAction.run();

		// register the public part JARs of the metamodel relevant classpath entries
		IClasspathEntry[] classpathEntrys = null;
		try {
			classpathEntrys = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			ArchiveBuilderPlugin.internalError(
				this.getClass(), "configureProject(String, IPath, IProgressMonitor)",
				e.getMessage(), e, false );
		}
		// If reading the raw classpath failed, null is passed on here.
		classpathEntrys = ProjectService.getMetamodelRelevantEntries(classpathEntrys);
		ProjectService.addPublicPartJars(javaProject.getProject(), ProjectService.getFullPaths(classpathEntrys));

        // open the Web Dynpro perspective
        if (openPerspective) {
            try {
                PlatformUI.getWorkbench().showPerspective(
                    "com.sap.ide.webdynproperspective",
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow());
            } catch (WorkbenchException e) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(), "configureProject(String, IPath, IProgressMonitor)",
                    e.getMessage(), e, false);
            }
        }
        // This method always returns true, because every failure above is logged rather than
        // reported to the caller.
        return true;
	}

    /** Initializes this Wizard. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(mTextPool.getText(4));
	}

	/** Adds the pages. */
	public void addPages() {
		super.addPages();
		mNewProjectPage = new WebDynproWizardProjectCreationPage(
			mTextPool.getText(5));
		mNewProjectPage.setTitle(
			mTextPool.getText(5));
		mNewProjectPage.setDescription(
			mTextPool.getText(6));
		addPage(mNewProjectPage);
	}

	/** Initiates creation of the project. */
	public boolean performFinish() {

		IRunnableWithProgress runnable = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) throws InvocationTargetException {

				try {
					ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {

						public void run(IProgressMonitor monitor) throws CoreException {

							// Runs as one workspace operation, so resource change notifications
							// are batched until the whole creation finishes.
							String error = runPerformFinish(monitor);
							if (error != null) {
								Status status = new Status(
									Status.ERROR, "com.sap.ide.webdynpro.archivebuilder", 0,
									error, new Exception(error));
								// A non-null error message is turned into an exception, so the
								// error page path below is taken. The message travels as the
								// status text.
								throw new CoreException(status);
							}
						}
					}, monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					// The monitor is closed on both success and failure.
					monitor.done();
				}
			}
		};

		try {
			((IRunnableContext) getContainer()).run(false, false, runnable);
		} catch (InvocationTargetException e) {
			ArchiveBuilderPlugin.internalError(
				this.getClass(), "performFinish()", e.getMessage(), e, true);
			// The message shown to the user comes from the wrapped CoreException, which is the
			// error string from runPerformFinish.
			mNewProjectPage.setErrorMessage(e.getTargetException().getMessage());
			return false;
		} catch (InterruptedException e) {
			// An interruption is treated as finished, so the wizard closes.
			return true;
		}
		return true;
	}

	/**
	 * Sets a set of properties. To be implemented by subclasses.
	 * @param project the project to set the properties for
	 * @return the error message if project properties could not be set
	 */
    protected String setProjectProperties(IProject project) {
		// The default adds no properties and reports no error.
		return null;
	}

	/**
	 * Sets compiler options of the Java project.
	 * @param javaProject the Java project to set the options for
	 */
	protected void setProjectOptions(IJavaProject javaProject) {
		// Only the options stored on the project are read (false leaves out workspace defaults),
		// so just these two overrides are added to the project settings.
		Map options = javaProject.getOptions(false);
		options.put(JavaCore.COMPILER_PB_UNUSED_IMPORT, JavaCore.IGNORE);
		options.put(JavaCore.COMPILER_PB_STATIC_ACCESS_RECEIVER, JavaCore.IGNORE);
		javaProject.setOptions(options);
	}

	/**
	 * Implements <code>performFinish()</code> in subclasses.
	 * @param monitor the progress monitor to report to
	 * @return an error message if an error occurred, <code>null</code> if no error occurred
	 */
	abstract String runPerformFinish(IProgressMonitor monitor);

}
