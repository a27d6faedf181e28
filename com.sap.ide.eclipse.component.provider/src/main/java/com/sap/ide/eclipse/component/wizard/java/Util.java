/*
 * Static helpers for the component wizard that check for the Java nature, install the Java builder
 * in a project's build spec, and find where a Java element sits. setJavaCommand uses
 * getJavaCommand to find an existing Java builder and replaces it, or else puts the new command
 * first. isInPackageFolder walks up to the element's package fragment root and compares its
 * project-relative path with the package folders of the development component reached through the
 * project's DC nature. Nature checks and the package-folder lookup log failures through one tracer
 * and return false.
 */
package com.sap.ide.eclipse.component.wizard.java;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

public class Util {
	
	/** The default source folder. */
    public static final String SRC_DEFAULT = "src/packages";
    /** The default build output folder. */
    public static final String BUILD_OUTPUT_DEFAULT = "bin";
    /**
     * Shared by every method here to log caught exceptions at level 3.
     */
    private static TracerI theTracer = TracingManager.getTracer(Util.class);
    
	
    public static boolean isJavaProject(IProject project) {
        try {
            // hasNature throws CoreException for a missing or closed project; catching Throwable
            // turns that and any other failure into false.
            return project.hasNature(JavaCore.NATURE_ID);
        } catch (Throwable ce) {
        	com.sap.ide.eclipse.component.core.Util.logExceptionMessage(theTracer, 3, "check for DC Nature failed", ce);
            return false;
        }
    }

    public static boolean isJavaProject(IProjectDescription projectDesc) {
        try {
            // Same as the project variant, but asks a description, so it can run before the
            // description is applied to a project.
            return projectDesc.hasNature(JavaCore.NATURE_ID);
        } catch (Throwable ce) {
        	com.sap.ide.eclipse.component.core.Util.logExceptionMessage(theTracer, 3, "check Java Nature failed", ce);
            return false;
        }
    }

    public static void setJavaCommand(IProject project, ICommand newCommand) throws CoreException {
        // Without a project or description there is nothing to update, so the call does nothing.
        if ( project == null || project.getDescription() == null )
            return;
        IProjectDescription description = project.getDescription();
        ICommand[] oldCommands = description.getBuildSpec();
        ICommand oldJavaCommand = getJavaCommand(description);
        ICommand[] newCommands;

        if ( oldJavaCommand != null ) {
            // Java build spec exists - replace it
            for ( int i = 0, max = oldCommands.length; i < max; i++ ) {
                if ( oldCommands[ i ] == oldJavaCommand ) {
                    // Overwrites the found Java command at its own position, so the order of the
                    // other builders is kept.
                    oldCommands[ i ] = newCommand;
                    break;
                }
            }
            newCommands = oldCommands;
        } else { 
            // Makes room for the new builder at the front, e.g. builders [A, B] become
            // [newCommand, A, B].
            newCommands = new ICommand[ oldCommands.length + 1 ];
            // Add the java build spec before other builders
            System.arraycopy(oldCommands, 0, newCommands, 1, oldCommands.length);
            newCommands[ 0 ] = newCommand;
        }
        description.setBuildSpec( newCommands );
        // The edited build spec only takes effect once the description is written back; a null
        // monitor means no progress reporting.
        project.setDescription( description, null );
    }
    
    public static ICommand getJavaCommand(IProjectDescription description) throws CoreException {
        ICommand[ ] commands = description.getBuildSpec();
        for ( int i = 0; i < commands.length; ++i ) {
            // Returns the first command whose builder name equals the JDT Java builder id, or null
            // if none matches.
            if ( commands[ i ].getBuilderName().equals( JavaCore.BUILDER_ID ))
                return commands[ i ];
        }
        return null;
    }
    
    /**
	 * Tests whether an IJavaElement is inside a Package folder
	 */
    public static boolean isInPackageFolder(IJavaElement element) {
    	if (element == null) return false;
    	try {
	    	IPackageFragmentRoot root = null;
	    	IJavaElement tempElement = element;
	    	// Climbs parents until it reaches a package fragment root; if none exists the loop
	    	// ends on null and the method returns false.
	    	while (tempElement != null && !(tempElement instanceof IPackageFragmentRoot)) 
	    		tempElement = tempElement.getParent();
	    	if (tempElement instanceof IPackageFragmentRoot)
	    		root = (IPackageFragmentRoot)tempElement;
	    	if (root == null) return false;
	    	IPath path = ((IJavaElement)root).getPath();
	    	// Drops the project segment, e.g. root path /MyProj/src/packages becomes
	    	// "src/packages", the form used by SRC_DEFAULT and the folder list.
	    	String rootName = path.removeFirstSegments(1).makeRelative().toString();
	    	IProject prj = element.getJavaProject().getProject();
	    	// getNature returns null when the project lacks this nature, which leads straight to
	    	// the final false.
	    	IDCExtendedProject dcPrj = (IDCExtendedProject) prj.getNature("com.sap.ide.eclipse.component.provider.dcnature");
	    	if (dcPrj !=null) {
		    	IDevelopmentComponentNode dcNode = dcPrj.getDCNode();
		    	if (dcNode == null) return false;
		    	DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
		    	if (dc == null) return false;
		    	List folders = dc.getPackageFolders();
		    	// The match is by string equality, so the folder entries must use the same
		    	// relative form.
		    	if (folders !=null && folders.contains(rootName))
		    		return true;
			}
    	} catch (RepositoryAccessException re) {
    		com.sap.ide.eclipse.component.core.Util.logExceptionMessage(theTracer, 3, "check for Package Folder failed", re);
    	} catch (InvalidDefinitionException ide) {
    		com.sap.ide.eclipse.component.core.Util.logExceptionMessage(theTracer, 3, "check for Package Folder failed", ide);
    	} catch (CoreException ce) {
    		com.sap.ide.eclipse.component.core.Util.logExceptionMessage(theTracer, 3, "check for Package Folder failed", ce);
    	}
    	// Reached when there is no DC nature, no listed folder matches, or a lookup failed and was
    	// logged.
    	return false;
	}
    
    /**
	 * returns the package name of the specified IJavaElement
	 * if the IJavaElement is within the default package, the method will return the empty string
	 */
    public static String getPackageName(IJavaElement element) {
    	// An element without a parent, such as the Java model root, has no package, so the result
    	// is the empty string.
    	if (element == null || element.getParent() == null) {
    		return "";
    	} else {
    		if (element instanceof IPackageFragment) {
    			IPackageFragment pack = (IPackageFragment) element;
    			// JDT gives the default package an empty element name, so the default package also
    			// yields the empty string.
    			return pack.getElementName();
    		} else {
    			if (element.getParent() == null) 
    				return "";
    			// Only the direct parent is checked, so a compilation unit gives its package name
    			// while a type nested inside one gives the empty string.
    			if (element.getParent() instanceof IPackageFragment) {
    				IPackageFragment pack = (IPackageFragment) element.getParent();
    				return pack.getElementName();
    			} else {
    				return "";
    			}
    		}
    	}
    }	
    
}
