/*
 * Builds the default classpath for a new project and creates library container entries. getEntries
 * returns the default JRE entries, then the core libraries container, then source entries for the
 * test source folder and the source folder, in that order. The container helpers build a path from
 * the container id plus a group name and, when asked, attach a component dependency attribute.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IUI5ClassPathEntries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.PreferenceConstants;

public class UI5ClassPathEntries implements IUI5ClassPathEntries {
    
    /**
     * Set through the second constructor; the no-argument constructor passes the JDT default JRE
     * entries and the workspace root.
     */
    private final IClasspathEntry[] mDefaultJRELibraryEntries;
    private final IWorkspaceRoot mWorkspaceRoot;

    public UI5ClassPathEntries() {
        this(PreferenceConstants.getDefaultJRELibrary(), ResourcesPlugin.getWorkspace().getRoot());
    }

    public UI5ClassPathEntries(IClasspathEntry[] defaultJRELibraries, IWorkspaceRoot workspaceRoot) {
        mDefaultJRELibraryEntries = defaultJRELibraries;
        mWorkspaceRoot = workspaceRoot;
    }

    @Override
    public IClasspathEntry[] getEntries( IFolderStructure folderStructure )
        throws JavaModelException
    {
        List<IClasspathEntry> list = new ArrayList<IClasspathEntry>();
        list.addAll( Arrays.asList( mDefaultJRELibraryEntries ) );

        // Libs-Entry
        IClasspathEntry entry = UI5ClassPathEntries.getUI5LibsContainer();
        list.add( entry );

        // getContainerForLocation maps a file-system location to a workspace container, and each
        // source entry takes that container's full workspace path rather than the disk location.
        IClasspathEntry libPathEntry = JavaCore.newSourceEntry( mWorkspaceRoot.getContainerForLocation(
            folderStructure.getTestSourcePath() ).getFullPath() );
        IClasspathEntry sourcePathEntry = JavaCore.newSourceEntry( mWorkspaceRoot.getContainerForLocation(
            folderStructure.getSourcePath() ).getFullPath() );

        // The test source entry is added before the main source entry, so it comes first on the
        // build path.
        list.add( libPathEntry );
        list.add( sourcePathEntry );

        IClasspathEntry[] classpathEntries = new IClasspathEntry[list.size()];
        classpathEntries = list.toArray( classpathEntries );

        return classpathEntries;
    }
	
	/**
	 * 
	 * @return IClasspathEntry The UI5 libraries container 
	 */
	public static IClasspathEntry getUI5LibsContainer() {
	    // The default form adds no dependency attribute.
	    return getUI5LibsContainer(false);
	}

	public static IClasspathEntry getUI5LibsContainer(boolean exportJarDependencies){
		return getLibContainer("com.sap.ide.ui5.libsclasspathcontainer","SAPUI5 Core Libraries", exportJarDependencies);
	}
	
	public static IClasspathEntry getUI5ServerSideLibsContainer(boolean exportJarDependencies){
		return getLibContainer(UI5ClassPathContainerServerSideLibs.RUNTIME_CONTAINER,"SAPUI5 Server Side Libraries", exportJarDependencies);
	}
	

	private static IClasspathEntry getLibContainer(String libraryContainer,String libraryGroup, boolean exportJarDependencies) {
		// Example: getUI5LibsContainer(false) gives a two-segment path, the container id followed
		// by the core group name, with no attributes.
		Path containerPath = new Path(libraryContainer+"/"+libraryGroup);
        IClasspathAttribute[] classpathAttributes = null;
        if (exportJarDependencies)
        {
            classpathAttributes = new IClasspathAttribute[1];
            // The component dependency attribute tells web tooling to publish the container's jars
            // into /WEB-INF/lib.
            classpathAttributes[0] = JavaCore.newClasspathAttribute( "org.eclipse.jst.component.dependency", "/WEB-INF/lib" );
        }        
		// Access rules are null, and the attributes stay null when not exporting; isExported false
		// keeps the container from being passed on to dependent projects.
		return JavaCore.newContainerEntry(containerPath, null, classpathAttributes, false);
	}
}
