/*
 * Creates and completes Eclipse Java projects for development components, working with an external
 * development-component wizard. runPerformFinish creates the project and its Java project, then
 * sets default paths. It lets that wizard fill the project from Properties built from the raw
 * classpath, then configures the project, marks metadata files and generation folders derived, and
 * optionally copies content from a project chosen on the page. completeProject is the second entry
 * point: it runs CompleteProjectRunnable on the UI thread, which rebuilds the raw classpath from
 * the Properties it receives. init(IStartCreateProjectWizard) must run before addPages or
 * runPerformFinish, since both use the wizard it stores.
 */
package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.ui.GenerationPropertyPage;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.tssap.dii.component.IConnectedWizard;
import com.tssap.dii.component.IStartCreateProjectWizard;
import com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

public class WebDynproDevelopmentComponentProjectWizard extends WebDynproProjectWizard implements IConnectedWizard {

    private static final String FILE_NAME_PROJECT        = ".project";
    private static final String FILE_NAME_CLASSPATH      = ".classpath";
    private static final String FILE_NAME_TSSAPINFO      = ".tssapinfo";
    
    /**
     * Stays null until init(IStartCreateProjectWizard) runs; addPages and runPerformFinish
     * dereference it without a check.
     */
    private IStartCreateProjectWizard mDevelopmentComponentWizard = null;

    public void init(IStartCreateProjectWizard mdcw) {
        mDevelopmentComponentWizard = mdcw;
    }

    public void init(IWorkbench workbench, IStructuredSelection structuredselection) {
        super.init(workbench, structuredselection);
        // The window title replaces whatever the superclass init set, so this call must stay after
        // super.init.
        WebDynproDevelopmentComponentProjectWizard.this.setWindowTitle(mTextPool.getText(49));
    }

    /**
     * Creates a Java project with a classpath derived from a development component, 
     *  sets default source and output paths, sets Web Dynpro specific project 
     *  attributes and copys the content of an already existing project   
     * 
     * @param monitor The instance of the progress monitor to run in  
     * @return Returns either null in case everything worked well or an error message 
     *          which should be displayed to user 
     */
    public String runPerformFinish(IProgressMonitor monitor) {
        // The name and location come from the development-component wizard; addPages seeds the
        // page with the same values and disables input.
        IProjectDescription pdesc = mDevelopmentComponentWizard.getProjectDescription();
        String errMsg = null;
        
        // Returns null on failure, which is reported with its own text-pool message.
        IProject project = super.createProject(pdesc.getName(),
            pdesc.getLocation(),
            monitor);
        if (project == null) {
         // an error occurred during project creation
            errMsg = mTextPool.getText(505);
            mNewProjectPage.setErrorMessage(errMsg);
                
            return errMsg;
        }

        // create the Java project and return if create not successful
        final IJavaProject javaProject = super.createJavaProject(project, monitor);
        if (javaProject == null) {
            errMsg = mTextPool.getText(512);
            mNewProjectPage.setErrorMessage(errMsg);
            
            try {
                // The project was just created, so it is force-deleted to leave no half-made
                // project behind; a failed delete is only logged and the error message is still
                // returned.
                project.delete(true, monitor);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "runPerformFinish(IProgressMonitor)",
                    ce.getMessage(),
                    ce,
                    false);
            }
            
            return errMsg;
        }

        // Default paths must exist before fillProject, because
        // createPropertiesForDevelopmentComponent derives DCPackageFolder from this raw classpath.
        WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(javaProject, monitor);
        
        // createPropertiesForDevelopmentComponent returns null if the raw classpath cannot be
        // read, and that null is passed on as it is.
        if (!mDevelopmentComponentWizard.fillProject(project, createPropertiesForDevelopmentComponent(javaProject))) {
            errMsg = mTextPool.getText(506);
            mNewProjectPage.setErrorMessage(errMsg);
            try {
                project.delete(true, monitor);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "runPerformFinish(IProgressMonitor)",
                    ce.getMessage(),
                    ce,
                    false);
            }
            return errMsg;
        }

        // The classpath entries are recomputed after the development-component wizard has filled
        // the project.
        WDRuntimeVariableClasspathInitializer.updateClasspathEntries(javaProject, monitor, false);

        // configure the project
        if (!super.configureProject(javaProject, monitor, true)) {
            // From here on a failure returns its message but leaves the project in the workspace,
            // unlike the two earlier failures.
            errMsg = mTextPool.getText(507);
            mNewProjectPage.setErrorMessage(errMsg);
            return errMsg;
        }

        errMsg = setProjectProperties(project);
        if (errMsg != null) {
            mNewProjectPage.setErrorMessage(errMsg);
            return errMsg;      
        }

        if (!setDCProjectSpecific(project)) {
            errMsg = mTextPool.getText(510);
            mNewProjectPage.setErrorMessage(errMsg);
            return errMsg;      
        }
        
        setProjectOptions(javaProject);
        // New development-component projects start with the default generation property value.
        GenerationPropertyPage.setProperty(project, GenerationPropertyPage.getDefaultValueForNewDCs());

        // only non-local development components have an activity
        IVfsActivity activity = null;
        // Only a non-local component supplies an activity; for a local one, null is passed to the
        // content copy.
        if (!mDevelopmentComponentWizard.isLocal()) {
            activity = mDevelopmentComponentWizard.getActivity();
        }

        // The existing project selected on the page is the copy source; a null or empty name means
        // there is nothing to copy.
        String inputProjectName = mNewProjectPage.getSelectedProjectName();
        if ((inputProjectName != null) && (inputProjectName.length() > 0)) {
            IProject inputProject =
                ResourcesPlugin.getWorkspace().getRoot().getProject(inputProjectName);
            
            // The test is on the new project, so the copy runs only when that target is
            // accessible; an error from the copy is shown and returned.
            if ((project != null) && (project.isAccessible())) {
                errMsg = ProjectService.copyProjectContentIntoNewDC(inputProject, project, monitor, activity);        
                if (errMsg != null) {
                    mNewProjectPage.setErrorMessage(errMsg);
                    return errMsg;
                }
            } // if - project already created        
        }// if - input project selected

        // Null tells the caller that every step succeeded.
        return null;
    }

    public void addPages() {
        super.addPages();
        // Name and location must match the development-component description, so the page only
        // shows the preset values.
        mNewProjectPage.setInputEnabled(false);
        
        mNewProjectPage.setDCProject(true);
        mNewProjectPage.setInitialProjectName(mDevelopmentComponentWizard.getProjectDescription().getName());
        mNewProjectPage.setLocation(mDevelopmentComponentWizard.getProjectDescription().getLocation());
    }
    
    public boolean completeProject(final IProject project, final Properties properties) {
        // syncExec blocks until the runnable has finished on the UI thread. The method still
        // returns true when the runnable stops early, because the runnable only logs its failures.
        Display.getDefault().syncExec(new CompleteProjectRunnable(project, properties));
        return true;
    }
    
    /**
     * Marks .project, .classpath and both generation output folders as derived and registers each
     * of them with the workspace monitor. It clears the derived flag on .tssapinfo instead. Only
     * resources that exist are touched, and a failure to set a flag is logged but processing
     * continues, so the method returns true in all cases.
     */
    private boolean setDCProjectSpecific(IProject project) {
        WorkspaceMonitor workspaceMonitor = WorkspaceMonitor.getInstance();
        IFile dotProject = project.getFile(FILE_NAME_PROJECT);
        if (dotProject.exists()) {
            try {
                dotProject.setDerived(true);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "setDCProjectSpecific(IProject)",
                    "Could not set .project file to derived",
                    new Exception(ce.getMessage()),
                    false);
            }
            // Files are registered with depth IResource.DEPTH_ONE, while the two generation
            // folders below are registered with -1.
            workspaceMonitor.setMonitorResource(dotProject, false, IResource.DEPTH_ONE);
        }
        
        IFile dotClasspath = project.getFile(FILE_NAME_CLASSPATH);
        if (dotClasspath.exists()) {
            try {
                dotClasspath.setDerived(true);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "setDCProjectSpecific(IProject)",
                    "Could not set .project file to derived",
                    new Exception(ce.getMessage()),
                    false);
            }
            workspaceMonitor.setMonitorResource(dotClasspath, false, IResource.DEPTH_ONE);
        }

        IFile dotTSSAPInfo = project.getFile(FILE_NAME_TSSAPINFO);
        if (dotTSSAPInfo.exists()) {
            // make sure dotTSSAPInfo is not derived
            try {
                // .tssapinfo is deliberately set to non-derived, the opposite of .project and
                // .classpath.
                dotTSSAPInfo.setDerived(false);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "setDCProjectSpecific(IProject)",
                    "Could not set .project file to derived",
                    new Exception(ce.getMessage()),
                    false);
            }
        }

        // the Web Dynpro generation folder
        String infix = GenerationEclipse.getGenerationOutputPathInfix();
        // The infix is resolved relative to the project, so the folder is only handled if the
        // generator's output folder already exists there.
        IFolder folder = project.getFolder(infix);
        if (folder.exists()) {
            try {
                folder.setDerived(true);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "setDCProjectSpecific(IProject)",
                    "Could not set '" + infix + "' folder to derived",
                    new Exception(ce.getMessage()),
                    false);
            }
            workspaceMonitor.setMonitorResource(folder, false, -1);
        }

        // the dictionary generation folder
        infix = com.sap.dictionary.tools.generation.eclipse.GenerationEclipse.getGenerationOutputPathInfix();
        // The same derived marking and monitoring is applied to the dictionary generator's output
        // folder.
        folder = project.getFolder(infix);
        if (folder.exists()) {
            try {
                folder.setDerived(true);
            } catch (CoreException ce) {
                ArchiveBuilderPlugin.internalError(
                            this.getClass(),
                            "setDCProjectSpecific(IProject)",
                            "Could not set '" + infix + "' folder to derived",
                            new Exception(ce.getMessage()),
                            false);
            }            
            workspaceMonitor.setMonitorResource(folder, false, -1);
        } // if - check for the folder's existence
        
        return true;
    }
    
    /**
     * Carries the project and properties from completeProject onto the UI thread.
     */
    private class CompleteProjectRunnable implements Runnable {
        private IProject mProject = null;
        private Properties mProperties = null;
        
        public CompleteProjectRunnable(IProject project, Properties properties) {
            mProject = project;
            mProperties = properties;
        }
        
        public void run() {
            // Each step depends on the previous one. Any failure logs where possible and returns,
            // so the later steps, including the classpath rewrite, are skipped.
            IProgressMonitor noMonitor = new NullProgressMonitor();

            if (!setDCProjectSpecific(mProject)) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "completeProject(IProject, Properties)",
                    "Could not set develeopment component project specifics, please see log for details.",
                    new Exception(),
                    false);
                return;
            }

            // setup Java Nature
            IJavaProject javaProject = createJavaProject(mProject, noMonitor);
            if (javaProject == null) {
                // A failed Java project creation ends the run without a log entry here.
                return;
            }

            // The project is prepared for PAR handling before it is configured.
            PARService.prepareProject(mProject);

            // configure the project
            if (!configureProject(javaProject, noMonitor, false)) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "completeProject(IProject, Properties)",
                    "Could not configure project, please see log for details.",
                    new Exception(),
                    false);
                return;
            }

            String errMsg = null;
            
            String language = null;
            if (mProperties.containsKey("DCLanguage")) {
                language = mProperties.getProperty("DCLanguage");
            } else {
                language = "en";
            }

            errMsg = setProjectProperties(mProject);
            if (errMsg != null) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "completeProject(IProject, Properties",
                    errMsg,
                    new Exception(),
                    false);
                return;      
            }

            ArrayList entries = new ArrayList();
            if (mProperties.containsKey("UsedDCsPaths")) {
                // The value is stored as an ArrayList, not a String, so it is read with get and a
                // cast; when the key is absent an empty list goes to getJARPathsFromReferencedDCs.
                entries = (ArrayList) mProperties.get("UsedDCsPaths");
            }            
            entries = WDRuntimeVariableClasspathInitializer.getJARPathsFromReferencedDCs(entries);
            // The JRE variable entry goes first, ahead of the JARs of the referenced components.
            entries.add(0, JavaRuntime.getJREVariableEntry());

            ArrayList sourcePaths = new ArrayList();
            if (mProperties.containsKey("DCPackageFolder")) {
                sourcePaths = (ArrayList) mProperties.get("DCPackageFolder");
            }
            
            String sourceFolder = null;
            String[] arrSourceFolders = new String[sourcePaths.size()];
            arrSourceFolders = (String[]) sourcePaths.toArray(arrSourceFolders);
            // Each source folder is inserted at index 0, so the folders end up in reverse order
            // before the JRE entry. For example, DCPackageFolder [src/a, src/b] gives [src/b,
            // src/a, JRE, jars...].
            for (int i = 0; i < arrSourceFolders.length; i++) {
                sourceFolder = arrSourceFolders[i];
                IPath path = mProject.getFolder(sourceFolder).getFullPath();
                entries.add(0, JavaCore.newSourceEntry(path));
            }

            IClasspathEntry[] genSourcePaths = getGenerationSourcePaths(javaProject);
            // Each generated source path is inserted at index 1 unless an equal entry is already
            // present. Continuing the example gives [src/b, dictionary, src/a, JRE...], then
            // [src/b, web, dictionary, src/a, JRE...].
            for (int i = 0; i < genSourcePaths.length; i++) {
                if (!entries.contains(genSourcePaths[i])) {
                    entries.add(1, genSourcePaths[i]);
                }
            }

            if (javaProject != null) {
                IClasspathEntry[] entryArray = new IClasspathEntry[entries.size()];
                entryArray = (IClasspathEntry[]) entries.toArray(entryArray);
                try {
                    // The whole raw classpath is replaced, and the project's current output
                    // location is kept.
                    javaProject.setRawClasspath(entryArray, javaProject.getOutputLocation(), noMonitor);
                } catch (JavaModelException jme) {
                    ArchiveBuilderPlugin.internalError(
                        this.getClass(),
                        "completeProject(IProject, Properties)",
                        jme.getMessage(),
                        jme,
                        false);
                    return;
                }
            }

            // Project options are applied to the finished classpath, and the metamodel JAR list is
            // then refreshed from it, so both must come after setRawClasspath.
            setProjectOptions(javaProject);

            // update the metamodel JAR list from the classpath of the project
            com.sap.ide.metamodel.core.project.ProjectService.updateMetamodelJarsFromClasspath(mProject);
        }
    }

    /**
     * Builds the two generated source entries, with the dictionary entry first and then the one
     * from the other generator.
     */
    private IClasspathEntry[] getGenerationSourcePaths(IJavaProject javaProject) {
        IClasspathEntry[] entries = new IClasspathEntry[2];
        entries[0] = WDRuntimeVariableClasspathInitializer.getDictionaryGenSourcePath(javaProject);
        entries[1] = WDRuntimeVariableClasspathInitializer.getWebDynproGenSourcePath(javaProject);
        return  entries;
    }

    /**
     * Compares only paths, so a source entry counts as generated when its path equals either
     * generated source path, whatever its other attributes; entries of any other kind are never
     * generated paths.
     */
    private boolean isPathForGeneratedSources(IJavaProject javaProject, IClasspathEntry entry) {        
        if (entry.getEntryKind() != IClasspathEntry.CPE_SOURCE) {
            return false;
        }

        IClasspathEntry dictionarySourceEntry =  WDRuntimeVariableClasspathInitializer.getDictionaryGenSourcePath(javaProject);

        if (dictionarySourceEntry.getPath().equals(entry.getPath())) {
            return true;
        }
        
        dictionarySourceEntry =  WDRuntimeVariableClasspathInitializer.getWebDynproGenSourcePath(javaProject);

        if(dictionarySourceEntry.getPath().equals(entry.getPath())) {
            return true;
        }
        
        return false;
    }

    /**
     * Builds the Properties handed to fillProject. DCPackageFolder lists the non-generated source
     * folders relative to the project, because the first segment (the project name) is removed;
     * for example, /P/src/packages becomes src/packages. DCSourceFolder lists three fixed folders.
     * The values are ArrayLists, so they must be read with get rather than getProperty. Returns
     * null if the raw classpath cannot be read.
     */
    private Properties createPropertiesForDevelopmentComponent(IJavaProject javaProject) {
        Properties properties = new Properties();
        ArrayList sourcePaths = new ArrayList();
        
        if (javaProject != null) {
            IClasspathEntry[] classpathEntries = null;
            try {
                classpathEntries = javaProject.getRawClasspath();
            } catch (JavaModelException e) {
                ArchiveBuilderPlugin.internalError(
                    this.getClass(),
                    "createPropertiesForDevelopmentComponent(IProject)",
                    e.getMessage(),
                    e,
                    false);
                return null;
            } // catch JavaModelException

            for (int i = 0; i < classpathEntries.length; i++) {
                if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                    if (!isPathForGeneratedSources(javaProject, classpathEntries[i])) {
                        String sourceFolder = classpathEntries[i].getPath().removeFirstSegments(1).toString();
                        sourcePaths.add(sourceFolder);
                    }
                }
            }
        }
        
        properties.put("DCPackageFolder", sourcePaths);

        sourcePaths = new ArrayList();
        sourcePaths.add("META-INF");
        sourcePaths.add("src/mimes");
        sourcePaths.add("src/configuration");
        
        properties.put("DCSourceFolder", sourcePaths);
        
        return properties;
    }

    /**
     * Required by IConnectedWizard; the project needs no final step here.
     */
    public void finalProject() {        
        // nothing to do
    }
}
