package com.sap.ide.eclipse.dii.component;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentConfiguration;

/**
 * Keeps the DC projects of one development configuration in line with their development
 * components: the projects are read again from their folders, so that changed definitions and
 * synchronized files show in the workspace. Run as an {@link IRunnableWithProgress} it does so for
 * all DC projects of the configuration. Registered listeners are told of each project updated.
 */
public class ProjectConsistencyManager implements IRunnableWithProgress {

    /**
     * One manager per configuration, looked up by the configuration's equals and hashCode. Entries
     * are never removed.
     */
    private static final Map instances = new HashMap(); // <IDevelopmentConfiguration, ProjectConsistencyManager>

    private final IDevelopmentConfiguration configuration;

    private final List listeners = new ArrayList(); // <IProjectUpdatedListener>

    private ProjectConsistencyManager(IDevelopmentConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Synchronized so that concurrent callers get the same manager for a configuration.
     */
    public static synchronized ProjectConsistencyManager getInstance(IDevelopmentConfiguration configuration) {
        ProjectConsistencyManager manager = (ProjectConsistencyManager) instances.get(configuration);
        if (manager == null) {
            manager = new ProjectConsistencyManager(configuration);
            instances.put(configuration, manager);
        }
        return manager;
    }

    public synchronized void addProjectUpdateListener(IProjectUpdatedListener listener) {
        // Duplicates are ignored, so each listener is told once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeProjectUpdateListener(IProjectUpdatedListener listener) {
        listeners.remove(listener);
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        synchronizeProjects(monitor);
    }

    /** The DC projects of the workspace that belong to this manager's configuration. */
    private DCProject[] getDCProjects() {
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        java.util.List result = new java.util.ArrayList();
        for (int i = 0; i < projects.length; i++) {
            try {
                // Closed projects are skipped because their nature cannot be read.
                if (projects[i].isOpen() && projects[i].hasNature(ComponentUtil.DC_NATURE)) {
                    DCProject dcProject = (DCProject) projects[i].getNature(ComponentUtil.DC_NATURE);
                    // Called on this manager's configuration, so a project whose configuration is
                    // null is skipped rather than failing.
                    if (configuration.equals(dcProject.getConfiguration())) {
                        result.add(dcProject);
                    }
                }
            } catch (CoreException e) {
                // a project that cannot be read is left as it is
            }
        }
        return (DCProject[]) result.toArray(new DCProject[result.size()]);
    }

    public void synchronizeProjects(IProgressMonitor monitor) {
        DCProject[] dcProjects = getDCProjects();
        // One unit of work per project; with no projects the task has zero work.
        monitor.beginTask("Synchronizing DC projects", dcProjects.length);
        for (int i = 0; i < dcProjects.length; i++) {
            refresh(dcProjects[i].getProject(), monitor);
            monitor.worked(1);
        }
        monitor.done();
    }

    /** Synchronizes the project of the given development component, if there is one. */
    public void synchronizeProject(DevelopmentComponent dc, IProgressMonitor monitor) {
        DCProject[] dcProjects = getDCProjects();
        for (int i = 0; i < dcProjects.length; i++) {
            // Matched on both name and vendor, so a DC with the same name from another vendor is
            // not refreshed.
            if (((Component) dc).getName().equals(dcProjects[i].getDCName())
                && ((Component) dc).getVendor().equals(dcProjects[i].getDCVendor())) {
                refresh(dcProjects[i].getProject(), monitor);
            }
        }
    }

    private void refresh(IProject project, IProgressMonitor monitor) {
        IJavaProject javaProject = null;
        List before = null;
        try {
            // The class path is read before the refresh, so the delta shows what the refresh
            // changed in it.
            if (project.hasNature(JavaCore.NATURE_ID)) {
                javaProject = JavaCore.create(project);
                before = Arrays.asList(javaProject.getRawClasspath());
            }
        } catch (CoreException e) {
            // If the Java project cannot be read, listeners get a plain project update.
            javaProject = null;
        }
        try {
            // Infinite depth picks up files that a synchronization changed on disk anywhere in the
            // project.
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        } catch (CoreException e) {
            // the project keeps its last known state
            return;
        }
        ProjectUpdatedEvent event = new ProjectUpdatedEvent(project);
        if (javaProject != null) {
            try {
                List after = Arrays.asList(javaProject.getRawClasspath());
                // added holds entries found only after the refresh, removed holds entries found
                // only before it. Before [src, A] and after [src, B] give added [B] and removed
                // [A].
                event = new JavaProjectUpdatedEvent(javaProject, new JavaProjectUpdatedEvent.ClassPathDelta(
                    missing(after, before), missing(before, after)));
            } catch (JavaModelException e) {
                // told as a plain project update
            }
        }
        IProjectUpdatedListener[] toTell;
        synchronized (this) {
            // The listeners are copied under the lock and called outside it, so a listener may add
            // or remove listeners while being told.
            toTell = (IProjectUpdatedListener[]) listeners.toArray(new IProjectUpdatedListener[listeners.size()]);
        }
        for (int i = 0; i < toTell.length; i++) {
            toTell[i].projectUpdated(event);
        }
    }

    /** The entries of the first list that the second one lacks. */
    private static IClasspathEntry[] missing(List entries, List others) {
        // removeAll drops every occurrence found in the second list, judged by the entries'
        // equals.
        List result = new ArrayList(entries);
        result.removeAll(others);
        return (IClasspathEntry[]) result.toArray(new IClasspathEntry[result.size()]);
    }
}
