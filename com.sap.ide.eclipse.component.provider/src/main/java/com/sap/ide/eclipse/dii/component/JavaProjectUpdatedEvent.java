package com.sap.ide.eclipse.dii.component;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;

/**
 * A DC project with Java nature was updated; the event tells the class path entries the update
 * added and removed.
 */
public class JavaProjectUpdatedEvent extends ProjectUpdatedEvent {

    /** The class path entries added and removed by an update. */
    public static class ClassPathDelta {

        public final IClasspathEntry[] added;

        public final IClasspathEntry[] removed;

        /**
         * The arrays are kept as passed. Either may be empty when the update left the class path
         * unchanged.
         */
        public ClassPathDelta(IClasspathEntry[] added, IClasspathEntry[] removed) {
            this.added = added;
            this.removed = removed;
        }
    }

    private final IJavaProject javaProject;

    private final ClassPathDelta classPathDelta;

    public JavaProjectUpdatedEvent(IJavaProject javaProject, ClassPathDelta classPathDelta) {
        // javaProject must not be null; the event's project is the one underlying the Java
        // project.
        super(javaProject.getProject());
        this.javaProject = javaProject;
        this.classPathDelta = classPathDelta;
    }

    public IJavaProject getJavaProject() {
        return javaProject;
    }

    public ClassPathDelta getClassPathDelta() {
        return classPathDelta;
    }
}
