/*
 * A static facade that forwards component operations to an ICompUtil implementation from
 * ServicelayerPlugin.getExtToolCompUtil(). Every delegating method looks the implementation up
 * again through getInstance() on each call, so nothing is cached, and an implementation that
 * becomes available later is used at once. When the lookup returns null, a method does nothing or
 * returns a neutral value: false for checks, null for most objects, an empty string from
 * getResourceFolder and newDcWizard, and an empty array from getEarDcProjectsForModule. The class
 * holds no mutable state, and getCompArchiveName is the only method that computes its result
 * without the implementation.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.AbstractJ2eeProjectCreation;
import com.sap.ide.j2ee.servicelayer.references.DcNameAndVendor;
import com.sap.ide.j2ee.util.portal.ICRDialogCaller;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/**
 * Delegates to the optional component tools extension. If the extension is not installed,
 * every method falls back to a default result.
 */
public class CompUtil {
	/**
	 * Distinct int codes 0, 1 and 2 for the three project kinds; as plain ints they carry no type
	 * check of their own.
	 */
	public static final int EJB_PROJECT = 0;
	public static final int WEB_PROJECT = 1;
	public static final int EAR_PROJECT = 2;

    /**
     * A key=value pair kept as one literal string; the NON-NLS marker tells Eclipse tooling not to
     * externalize it for translation.
     */
    public static final String TYPE_BUNDLED_LIB = "type=bundled_lib"; //$NON-NLS-1$
	
	public static final String BUILD_TIME_QUALIFIER_ATTR = "buildTimeQualifier"; //$NON-NLS-1$
	
	/**
	 * Resolves the implementation on every call instead of caching it. A null return means the
	 * extension is absent, and each delegating method below tests for that before forwarding.
	 */
	private static ICompUtil getInstance() {
		return ServicelayerPlugin.getExtToolCompUtil();
	}
	
	public static boolean createFolderFromDcDef(IProject project, Object localStateObject) {
		// getInstance() runs twice here, once for the null test and once for the call, and the
		// same pattern repeats in each wrapper. Because the fallback is false, a false result does
		// not tell a failed creation apart from a missing implementation.
		if (getInstance() != null)
			return getInstance().createFolderFromDcDef(project, localStateObject);
			
		return false;
	}
	
	public static boolean createClasspathFromDcDef(IProject project, Object localStateObject) {
		if (getInstance() != null)
			return getInstance().createClasspathFromDcDef(project, localStateObject);
			
		return false;
	}
	
	public static String getCompArchiveName(String dcName, String vendor) {
		// Every '/' in the component name becomes '~', and the vendor is then joined in front with
		// another '~'. For example, dcName "ui/core" with vendor "vendorx" gives
		// "vendorx~ui~core". A null dcName throws NullPointerException at replace, while a null
		// vendor becomes the text "null" through string concatenation.
		dcName = dcName.replace('/', '~');
		return vendor + "~" + dcName; //$NON-NLS-1$
	}
	
	public static void setArchiveInfo(IArchiveProject project, String dcName, String vendor, String extension, String location) {
		if (getInstance() != null)
		    getInstance().setArchiveInfo(project, dcName, vendor, extension, location);
	}

    public static boolean isDCReferenced(IJ2EEProject project, IJ2EEProject refProject, String publicPart) {
		if (getInstance() != null)
			return getInstance().isDCReferenced(project, refProject, publicPart);
		
		return false;
	}
	
	public static void addBuildTimeDependency(IJ2EEProject project, IJ2EEProject refProject, String publicPart) {
		if (getInstance() != null)
			 getInstance().addBuildTimeDependency(project, refProject, publicPart);
	}
	
	/**
	 * This forwards to the implementation's addBuildTimeDependency, so adding a component
	 * reference here is the same operation as the build-time dependency overloads, with refProject
	 * typed as IProject.
	 */
	public static void addDCReference(IJ2EEProject project, IProject refProject, String publicPart) {
		if (getInstance() != null)
			 getInstance().addBuildTimeDependency(project, refProject, publicPart);
	}

	/**
	 * Both project-pair removeDCReference overloads map to removeBuildTimeDependency and give the
	 * caller nothing back. Use removeBuildTimeDependency(IProject, IProject, String) when an
	 * IStatus is needed.
	 */
	public static void removeDCReference(IJ2EEProject project, IProject refProject, String publicPart) {
		if (getInstance() != null)
			 getInstance().removeBuildTimeDependency(project, refProject, publicPart);
	}

    public static void removeDCReference(IJ2EEProject project, IJ2EEProject refProject, String publicPart) {
		if (getInstance() != null)
			 getInstance().removeBuildTimeDependency(project, refProject, publicPart);
	}
	
	public static void addClassEntityForPublicPart(IProject project, String ppName, String purpose, String name, String entityType, String entitySubType){
		if (getInstance() != null)
			getInstance().addClassEntityForPublicPart(project, ppName, purpose, name, entityType, entitySubType);
	}
	
	/**
	 * JavaModelException can come only from the implementation; without one, the method returns
	 * without doing anything.
	 */
	public static void removeSAPServerRuntime(IProject p) throws JavaModelException {
		if (getInstance() != null)
		    getInstance().removeSAPServerRuntime(p);
	}
	
	/**
	 * Callers must check for null before using the returned caller object.
	 */
	public static ICRDialogCaller getCRDialog() {
		if (getInstance() != null)
			return getInstance().getCRDialog();
		else
			return null;
	}

	public static String getName(IProject project) {
		if (getInstance() != null)
			return getInstance().getName(project);
		else
			return null;
	}

	public static String getVendor(IProject project) {
		if (getInstance() != null)
			return getInstance().getVendor(project);
		else
			return null;
	}
	
	/**
	 * Returns null when there is no implementation. DCProjectFilter compares this value with
	 * equals, so its configuration filter then rejects every project.
	 */
	public static String getDevConfiguration(IProject project) {
		if (getInstance() != null)
			return getInstance().getDevConfiguration(project);
		else
			return null;
	}
	
	public static String getSoftComponentName(IProject project) {
		if (getInstance() != null)
			return getInstance().getSoftComponentName(project);
		else
			return null;
	}
	
	/**
	 * The fallback is null, not a status object, so callers must null-check before calling isOK()
	 * or similar IStatus methods.
	 */
	public static IStatus removeRunTimeDependency(IProject project, IProject refProject) {
		if (getInstance() != null)
			return getInstance().removeRunTimeDependency(project, refProject);
		return null;
	}

	public static void addBuildTimeDependency(IProject project, IProject refProject, String refPublicPart) {
		if (getInstance() != null)
			getInstance().addBuildTimeDependency(project, refProject, refPublicPart);
	}
	
	/**
	 * changelistProvider is typed Object and passed through untouched; the implementation decides
	 * what it must be.
	 */
	public static void addBuildTimeDependency(IProject project, String name, String vendor, Object changelistProvider) {
		if (getInstance() != null)
			getInstance().addBuildTimeDependency(project, name, vendor, changelistProvider);
	}

	public static IStatus removeBuildTimeDependency(IProject project, IProject refProject, String refPublicPart) {
		if (getInstance() != null)
			return getInstance().removeBuildTimeDependency(project, refProject, refPublicPart);
		return null;
	}
	
	/**
	 * Like the other removal methods, this returns null rather than a status when no
	 * implementation is present.
	 */
	public static IStatus removeBuildTimeDependency(IProject project, String name, String vendor, Object changelistProvider) {
		if (getInstance() != null)
			return getInstance().removeBuildTimeDependency(project, name, vendor, changelistProvider);
		return null;
	}
	
	public static boolean hasBuildTimeDependency(IProject project, IProject refProject, String refPublicPart) {
		if (getInstance() != null)
			return getInstance().hasBuildTimeDependency(project, refProject, refPublicPart);
		return false;
	}
	
	public void updateProjectSettings(IProject project) {
	}
	
	/**
	 * The method name is kept exactly as the implementation declares it, so callers must use this
	 * spelling.
	 */
	public static void initRequaredDCsClasspathContainer(IProject p, IProgressMonitor monitor) {
		if (getInstance() != null)
			getInstance().initRequaredDCsClasspathContainer(p, monitor);
	}
	
	/**
	 * compWizardObject is opaque here and is handed on as is; the result is null when no
	 * implementation exists.
	 */
	public static IStatus finishCompWizard(Object compWizardObject, AbstractJ2eeProjectCreation creation, IProgressMonitor monitor) {
		if (getInstance() != null)
			return getInstance().finishCompWizard(compWizardObject, creation, monitor);
		return null;
	}
    
    public static String getBuildVariant(Object compWizardObject) {
        if (getInstance() != null){
            return getInstance().getBuildVariant(compWizardObject); 
        }   
        return null;
    }
    
    /**
     * CoreException arises only from the implementation; without one, the method returns null and
     * never throws.
     */
    public static String getDevelopmentComponentName(IProject project) throws CoreException{
        if (getInstance() != null){
            return getInstance().getDevelopmentComponentName(project);
        }   
        return null;
    }
    
    public static String getDevelopmentComponentVendor(IProject project) throws CoreException{
        if (getInstance() != null){
            return getInstance().getDevelopmentComponentVendor(project);
        }   
        return null;
    }	
    
    /**
     * The overload is chosen at compile time, so an argument statically typed IProject selects the
     * CoreException-throwing variant, while one typed Object lands here even if it is a project.
     */
    public static String getDevelopmentComponentName(Object compWizardObject)  {
        if (getInstance() != null){
            return getInstance().getDevelopmentComponentName(compWizardObject); 
        }   
        return null;
	}
    
    public static String getDevelopmentComponentVendor(Object compWizardObject)  {
        if (getInstance() != null){
            return getInstance().getDevelopmentComponentVendor(compWizardObject); 
        }   
        return null;
    }   
	
	public static boolean isComponentProject(IProject project) {
		if (getInstance() != null)
			return getInstance().isComponentProject(project);
		return false;
	}
    
    public static boolean isDcNatureEnabledProject(IProject project) {
        if (getInstance() != null){
        	return getInstance().isDcNatureEnabledProject(project);
        }
        return false;
    }

	// EAR hooks
	/**
	 * Adds a reference from a <code>IEarProject</code> to a <code>IJ2EEProject</code>.
	 */
	public static void addDCReference(IEarProject earPrj, IJ2EEProject modToRef) {
		// The EAR variant uses a dedicated addEARDCReference on the implementation, whereas the
		// matching removeDCReference goes through a two-argument removeBuildTimeDependency.
		if (getInstance() != null) {
			getInstance().addEARDCReference(earPrj, modToRef);
		}
	}

	public static void removeDCReference(IEarProject earPrj, IJ2EEProject project) {
		if (getInstance() != null) {
			getInstance().removeBuildTimeDependency(earPrj, project);
		}
	}
    
    public static IStatus buildDC(IProject project, IProgressMonitor monitor) throws CoreException {
        if (getInstance() != null) {
        	return getInstance().buildDC(project, monitor);
        }
        return null;
    }
    
    /**
     * onlyBuildIfNecessary is passed through unchanged. With no implementation, nothing is built
     * and null is returned instead of a status.
     */
    public static IStatus buildDCs(List<IProject> projects, boolean onlyBuildIfNecessary, IProgressMonitor monitor) throws CoreException {
        if (getInstance() != null) {
        	return getInstance().buildDCs(projects, onlyBuildIfNecessary, monitor);
        }
        return null;
    }
    
    public static String getResourceFolder(IProject project) {
    	// Starting from an empty string means a missing implementation yields "" rather than null,
    	// but a null returned by the implementation itself is passed on.
    	String ret = ""; //$NON-NLS-1$
    	if (getInstance() != null){
    		ret = getInstance().getResourceFolder(project);
    	}
    	return ret;
    }
    
    public static void removeResourceFolder(IProject project, String folderName, Object changelistProvider) {
		if (getInstance() != null)
			getInstance().removeResourceFolder(project, folderName, changelistProvider);
    }
    
    public static void addResourceFolder(IProject project, String folderName, Object changelistProvider) {
		if (getInstance() != null)
		    getInstance().addResourceFolder(project, folderName, changelistProvider);
    }
    
    public static void setupDCProjectStructure(IProject project) throws CoreException {
		if (getInstance() != null)
		    getInstance().setupDCProjectStructure(project);
    }
    
	/**
	 * The fallback is null, not an empty set, so iterate only after a null check.
	 */
	public static Set<IProject> getRefProjectsViaDcdef(IProject project) {
        if (getInstance() != null) {
        	return getInstance().getRefProjectsViaDcdef(project);
        }
        return null;
	}
             
	public static void rebuildFacets(IProject project) {
	    if (getInstance() != null) {
		getInstance().rebuildFacets(project);
	    }
	}
        
	public static void addDCFacetChangeListener(IFacetedProject project, Object clProvider) throws CoreException {
	    if (getInstance() != null) {
		getInstance().addDCFacetChangeListener(project, clProvider);
	    }		
	}
    
    public static IStatus syncUsedDCs(IProject project, boolean build, IProgressMonitor monitor) {
        if (getInstance() != null) {
        	return getInstance().syncUsedDCs(project, build, monitor);
        }
        return null;
    }
    
    /**
     * The asynchronous variant returns nothing, so unlike syncUsedDCs no status reaches the
     * caller.
     */
    public static void syncUsedDCsAsync(IProject project, boolean build, IProgressMonitor monitor) {
        if (getInstance() != null) {
        	getInstance().syncUsedDCsAsync(project, build, monitor);
        }
    }
    
    public static boolean hasBundledLibDcDependency(IProject sourceProject, IProject targetProject) {
        if (getInstance() != null){
            return getInstance().hasBundledLibDcDependency(sourceProject, targetProject);
        }
        return false;
    }
    public static List getPublicParts(DcNameAndVendor sourceProject, IProject project){
        if (getInstance() != null){
            return getInstance().getPublicParts(sourceProject, project);
        }
        return null;
    }
    
    public static boolean hasRuntimeDependency(DcNameAndVendor sourceProject, DcNameAndVendor destinationProject, IProject mainProject){
        if (getInstance() != null){
            return getInstance().hasRuntimeDependency(sourceProject, destinationProject, mainProject);
        }
        return false;
    }
      
    public static void addDCRuntimeReference(DcNameAndVendor sourceProject, DcNameAndVendor destinationProject, IProject mainProject,
                                      boolean atBuildTime, boolean atDesignTime, boolean atDeployTime, boolean atRuntime){
        if (getInstance() != null){
            // A CoreException from the implementation is printed to standard error and not
            // rethrown. The method therefore returns normally whether or not the reference was
            // added, and the caller gets no signal. The four booleans are forwarded in the same
            // order.
            try {
                getInstance().addDCReference(sourceProject, destinationProject, mainProject, atBuildTime, atDesignTime, atDeployTime, atRuntime);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static boolean hasDependency(DcNameAndVendor sourceProject, DcNameAndVendor destinationProjectName, IProject mainProject){
        if (getInstance() != null){
            return getInstance().hasDependency(sourceProject, destinationProjectName, mainProject);
        }
        return false;
    }
    
    public static Set<DcNameAndVendor> getDcReferencingEars(DcNameAndVendor project, IProject mainProject) {
        if (getInstance() != null) {
            return getInstance().getDcReferencingEars(project, mainProject);
        }
        return null;
    }
    
    public static Set<DcNameAndVendor> getDcReferencingEars(IProject project) {
        if (getInstance() != null) {
        	return getInstance().getDcReferencingEars(project);
        }
        return null;
    }
    
    public static Set<DcNameAndVendor> getDcDependencies(DcNameAndVendor projectName, IProject mainProject) {
        if (getInstance() != null) {
            return getInstance().getDcDependencies(projectName, mainProject);
        }
        return null;
    }
    
    public static Set<DcNameAndVendor> getDcDependencies(IProject project) {
        if (getInstance() != null) {
        	return getInstance().getDcDependencies(project);
        }
        return null;
    }
    
    public static Set<DcNameAndVendor> getReferencingDc(DcNameAndVendor projectName, IProject mainProject) {
        if (getInstance() != null) {
            return getInstance().getReferencingDc(projectName, mainProject);
        }
        return null;
    }
        
    public static boolean isEJBDc(String projectName) {
        if (getInstance() != null) {
        	return getInstance().isEJBDc(projectName);
        }
        
        return false;
    }

    public static boolean isDcOfType(DcNameAndVendor projectName, int projectType, IProject mainProject) {
		if (getInstance() != null) {
			return getInstance().isDcOfType(projectName, projectType, mainProject);
		}
		return false;
    }
    
    public static boolean removeDCReference(DcNameAndVendor sourceProject, DcNameAndVendor destinationProject, IProject mainProject){    
        if (getInstance() != null){
            return getInstance().removeDCReference(sourceProject, destinationProject, mainProject);
        }
        return false;
    }
    
    public static String newDcWizard(int type) {
		if (getInstance() != null) {
			return getInstance().newDcWizard(type);
		}
		return ""; //$NON-NLS-1$
    }
    
    /**
     * The public name has a lowercase l while the implementation method is getLocalDCs; the result
     * is null without an implementation.
     */
    public static List<IProject> getlocalDCs(IProject project) {
    	if (getInstance() != null) {
    		return getInstance().getLocalDCs(project);
    	}
    	return null;
    }

	public static IProject[] getEarDcProjectsForModule(IProject project) {
		if (getInstance() != null) {
			return getInstance().getEarDcProjectsForModule(project);
		}
		// Unlike most getters here, the fallback is an empty array, so callers can loop over it
		// directly when the extension is absent.
		return new IProject[0];
	}

	public static boolean isAllowedToRefer(IProject sourceProject, IProject targetProject) {
		if(getInstance() != null) {
			return getInstance().isAllowedToRefer(sourceProject, targetProject);
		}
		// Without an implementation, every reference is reported as not allowed.
		return false;
	}

}
