/*
 * A wizard page that asks for one folder of a Java project, with "/debugsrc" as the default.
 * persistSrcPaths creates that folder if it is missing and adds it to the project's raw classpath
 * as a source entry. The page's text field updates the path field as the user types, and
 * getSelectedPath reads only that field. init must supply the Java project before persistSrcPaths
 * runs.
 */
package com.sap.ide.eclipse.component.debug;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Second page of the debug sources import: the folder of the Java project that the sources of the
 * selected DCs are unpacked into. The folder becomes a source folder of the project.
 */
public class SelectSrcRootPage extends WizardPage {

    private static final String DEFAULT_SOURCE_FOLDER = "/debugsrc";

    /**
     * Supplied by init and required by persistSrcPaths, which reads the project and its classpath
     * from it.
     */
    private IJavaProject javaProject;

    private Text pathText;

    /**
     * Holds the default until the user edits the text field, and then follows every change.
     */
    private String path = DEFAULT_SOURCE_FOLDER;

    public SelectSrcRootPage() {
        super("SelectSrcRootPage");
        setTitle("Source Folder");
        setDescription("Select the folder of the project that the sources are unpacked into.");
    }

    public void init(IJavaProject javaProject) {
        this.javaProject = javaProject;
    }

    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        // Two columns: the label on the left, and the text field taking the remaining width.
        container.setLayout(new GridLayout(2, false));
        new Label(container, SWT.NONE).setText("Source folder:");
        pathText = new Text(container, SWT.BORDER);
        pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        pathText.setText(path);
        pathText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                path = pathText.getText();
            }
        });
        setControl(container);
    }

    /** The folder, relative to the project and starting with a separator. */
    public IPath getSelectedPath() {
        // Worked example: "debugsrc" becomes "/debugsrc", while "/debugsrc" stays unchanged.
        String p = path.startsWith("/") ? path : "/" + path;
        return new Path(p);
    }

    /** Creates the folder if needed and adds it to the source folders of the project. */
    public void persistSrcPaths(Shell shell, IProgressMonitor monitor) throws CoreException, InterruptedException {
        IFolder folder = javaProject.getProject().getFolder(getSelectedPath());
        if (!folder.exists()) {
            // Both flags are true: the creation is forced, and the folder is created locally.
            folder.create(true, true, monitor);
        }
        IClasspathEntry[] entries = javaProject.getRawClasspath();
        for (int i = 0; i < entries.length; i++) {
            // Classpath entries hold full workspace paths, so the comparison uses the folder's
            // full path. If the folder is already a source entry, the classpath is left unchanged.
            if (entries[i].getPath().equals(folder.getFullPath())) {
                return;
            }
        }
        // Copies the old entries in order and appends the new source entry at the end.
        IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];
        System.arraycopy(entries, 0, newEntries, 0, entries.length);
        newEntries[entries.length] = JavaCore.newSourceEntry(folder.getFullPath());
        javaProject.setRawClasspath(newEntries, monitor);
    }
}
