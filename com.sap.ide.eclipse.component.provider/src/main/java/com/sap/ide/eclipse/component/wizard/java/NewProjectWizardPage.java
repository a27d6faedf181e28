/*
 * A JDT Java capability page that creates the project described by the start wizard. It opens the
 * project, sets the output folder to "bin", and builds a classpath of a "src" source folder and
 * the default JRE container. getRunnable wraps this work for a progress runner. performCancel
 * deletes the project only if this page created it, and createdProject records that fact.
 */
package com.sap.ide.eclipse.component.wizard.java;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;
import org.eclipse.jface.operation.IRunnableWithProgress;

import com.tssap.dii.component.IStartCreateProjectWizard;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

/**
 * The Java settings page of the new DC project wizard: creates the project that the start wizard
 * describes and makes it a Java project with a source folder "src" and output folder "bin".
 */
public class NewProjectWizardPage extends JavaCapabilityConfigurationPage {

    private static TracerI theTracer = TracingManager.getTracer(NewProjectWizardPage.class);

    /**
     * Provides the project description, and can be replaced through init.
     */
    private IStartCreateProjectWizard startWizard;

    /**
     * Set only when createProject created the project itself. A project that already existed is
     * never recorded, so cancelling leaves it alone.
     */
    private IProject createdProject;

    public NewProjectWizardPage(IStartCreateProjectWizard startWizard) {
        super();
        this.startWizard = startWizard;
    }

    public void init(IStartCreateProjectWizard startWizard) {
        this.startWizard = startWizard;
    }

    /** Creates the project when run. */
    public IRunnableWithProgress getRunnable() {
        return new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    // IRunnableWithProgress.run declares only InvocationTargetException and
                    // InterruptedException, so the CoreException is wrapped to pass through.
                    createProject(monitor);
                } catch (CoreException e) {
                    throw new InvocationTargetException(e);
                }
            }
        };
    }

    private void createProject(IProgressMonitor monitor) throws CoreException, InterruptedException {
        IProjectDescription description = startWizard.getProjectDescription();
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(description.getName());
        if (!project.exists()) {
            project.create(description, monitor);
            createdProject = project;
        }
        // A newly created or an existing closed project is opened before its Java configuration is
        // set.
        if (!project.isOpen()) {
            project.open(monitor);
        }
        // The false argument keeps an existing classpath file instead of replacing it with these
        // defaults.
        init(JavaCore.create(project), project.getFullPath().append("bin"), new IClasspathEntry[] {
            JavaCore.newSourceEntry(project.getFullPath().append("src")), JavaRuntime.getDefaultJREContainerEntry()},
            false);
        // Applies the output folder and classpath that init set up to the project.
        configureJavaProject(monitor);
    }

    /** Deletes the project if this page created it. */
    public void performCancel() {
        if (createdProject != null) {
            try {
                // Deletes both the content and the project, forced, with no progress monitor.
                createdProject.delete(true, true, null);
            } catch (CoreException e) {
                com.sap.ide.eclipse.component.core.Util.logException(theTracer, e);
            }
            // Cleared so that a second cancel does not try to delete the project again.
            createdProject = null;
        }
    }
}
