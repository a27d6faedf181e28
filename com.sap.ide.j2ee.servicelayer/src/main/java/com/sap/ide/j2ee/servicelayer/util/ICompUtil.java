package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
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
 * Utility for SAP specific component references.
 *
 */
public interface ICompUtil {

	/**
	 * Create the folder structure
	 * @param theDcProject DC Project
	 * @param theDcDef Parse result of the dcdef file
	 * @return <code>true</code> if everything went OK, <code>false</code>
	 * otherwise
	 */
	public boolean createFolderFromDcDef(final IProject theDcProject,
			final Object theDcDef);

	/**
	 * Create SAP Library entry on the classpath. Name of the library will be just <library name>_sapjar 
	 * (according to Vendor and Library Name in <b>theDcDef</b>). It should match entry with name SAP DC Libraries
	 * in classpath container method getDescription of class JeeLibRuntimeClasspathContainerInitializer
	 * 
	 * Also SAP Libraries entry will be added to the classpath if they don't exist
	 * @param theDcProject DC Project
	 * @param theDcDef Parse result of the dcdef file
	 * @return <code>true</code> if everything went OK, <code>false</code>
	 * otherwise
	 */
	public boolean createClasspathFromDcDef(final IProject theDcProject,
			final Object theDcDef);

	/**
	 * Create classpath entry for webproject loading archive class
	 * @param theDcProject DC Project
	 * @param theDcDef Parse result of the dcdef file
	 * @return <code>true</code> if everything went OK, <code>false</code>
	 * otherwise
	 */
	public boolean createDcClassPathEntry(final IProject theDcProject, final Object theDcDef);


	/**
	 * Get the archive name of the specified development component for bulding
	 * @param name name of the component
	 * @param vendor provider
	 * @return depending on the name and vendor
	 */
	public abstract String getCompArchiveName(String name, String vendor);

	/**
	 * Set component name and version to the archive
	 * @param aProject archive project
	 * @param name component name
	 * @param vendor component vendor
	 * @param version component version
	 */
	public abstract void setArchiveInfo(IArchiveProject aProject, String name, String vendor, String version, String buildSetting);

	/**
	 * Get the CR Dialog
	 * @return new implementation of CRDialog
	 */
	public abstract ICRDialogCaller getCRDialog();

	/**
	 * Check whether theTargetProject is referenced by theSourceProject
	 * 
	 * Referenced means at least a build time reference exists to the archive
	 * name of theTargetProject
	 * 
	 * @param theSourceProject project which DCDEF is checked for the reference
	 * @param theTargetProject referenced project
	 * @param theCompArchiveName archive name. If <code>NULL</code> archive name of
	 * theTargetProject is taken
	 * @return <code>true</code> if a referenced exists
	 */
	public abstract boolean isDCReferenced(IJ2EEProject theSourceProject,
			IJ2EEProject theTargetProject, String theCompArchiveName);

	 /*
	  * Checks if theDc is a DC of the type specified in theDcType.
	  * @param theDc
	  * @param theDcType
	  * @param theReferencingProject
	  */
	public boolean isDcOfType(final DcNameAndVendor theDc, final int theDcType, IProject theReferencingProject);

	/**
	 * Add a build time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 */
	public abstract void addBuildTimeDependency(
			final IJ2EEProject theReferencingProject,
			final IJ2EEProject theReferencedProject);

	/**
	 * Add a build time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public abstract void addBuildTimeDependency(
			final IJ2EEProject theReferencingProject,
			final IJ2EEProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Add a build time reference between <code>theJ2eeReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theJ2eeReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public abstract void addBuildTimeDependency(
			final IJ2EEProject theJ2eeReferencingProject,
			final IProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Remove a build time reference between <code>theJ2eeReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theJ2eeReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public abstract void removeBuildTimeDependency(
			final IJ2EEProject theJ2eeReferencingProject,
			final IProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Remove a build time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public abstract void removeBuildTimeDependency(
			final IJ2EEProject theReferencingProject,
			final IJ2EEProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Adds the missing entry in the dcdef to the classpath.
	 * @param theDCProject DCProject
	 * @param theArchiveName archive name   
	 * @param theBuildVersion build version   
	 * @param theBuildDate build date   
	 * @param theBuildLocation absolute path
	 * @param thePublicPartLocation public part location
	 */
	public abstract void addClassEntityForPublicPart(IProject theDCProject, String theArchiveName, String theBuildVersion, String theBuildDate, String theBuildLocation, String thePublicPartLocation);

	/**
	 * Check if a development component is a EJB DC
	 * @param theName name of a development component
	 * @return true if it is an EJB DC
	 */
	public abstract boolean isEJBDc(String theName);

	/**
	 * Get the DCs referencing EARs
	 *
	 * @param theReferencingDC referencing development component
	 * @param theEarProject project
	 * @return set of DCs
	 */
	public abstract Set<DcNameAndVendor> getDcReferencingEars(
			DcNameAndVendor theReferencingDC,
			final IProject theEarProject);

	/**
	 * Get the DCs referencing EARs
	 *
	 * @param theEarProject project
	 * @return set of DCs
	 */
	public abstract Set<DcNameAndVendor> getDcReferencingEars(
			final IProject theEarProject);

	/**
	 * Get the dependencies of a development component
	 *
	 * @param theReferencingDC referencing development component
	 * @param theEarProject project
	 * @return set of DCs
	 */
	public abstract Set<DcNameAndVendor> getDcDependencies(
			DcNameAndVendor theReferencingDC,
			final IProject theEarProject);

	/**
	 * Get the dependencies of a development component
	 *
	 * @param theEarProject project
	 * @return set of DCs
	 */
	public abstract Set<DcNameAndVendor> getDcDependencies(final IProject theEarProject);

	/**
	 * Removes the EAR reference for a dc
	 * @param theEarProject EAR Project
	 * @param theEjbProject referenced J2EE project
	 */
	public abstract void removeBuildTimeDependency(
			final IEarProject theEarProject,
			final IJ2EEProject theEjbProject
	);

	/**
	 * @param theReferencingDC referencing development component
	 * @param theDCProject Development Component
	 * @return A list of dc references between <code>theDCProject</code> and referencing development components
	 */
	public abstract Set<DcNameAndVendor> getReferencingDc(
			DcNameAndVendor theReferencingDC,
			IProject theDCProject);

	/**
	 * @param theDCProject Development Component
	 * @return A list of dc references between <code>theDCProject</code> and referencing development components
	 */
	public abstract Set<DcNameAndVendor> getReferencingDc(
			IProject theDCProject);

	/**
	 * remove existing SAP Libraries and server runtime entries from classpath
	 * @throws JavaModelException
	 */
	public abstract void removeSAPServerRuntime(IProject theProject) throws JavaModelException;

	/**
	 * get name of DC from SAP file
	 * @param theProject project containing SAP file
	 * @return name of DC from SAP file
	 */
	public String getName(IProject theProject);

	/**
	 * get vendor of DC from SAP file
	 * @param theProject project containing SAP file
	 * @return vendor of DC from SAP file
	 */
	public String getVendor(IProject theProject);

	/**
	 * get development configuration of DC from SAP file
	 * @param theProject project containing SAP file
	 * @return development configuration of DC from SAP file
	 */
	public String getDevConfiguration(IProject theProject);

	/**
	 * Remove the run time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 */
	public IStatus removeRunTimeDependency(final IProject theReferencingProject,
			final IProject theReferencedProject);

	/**
	 * Add a build time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public IStatus addBuildTimeDependency(final IProject theReferencingProject,
			final IProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Add a build time reference between <code>theReferencingProject</code> and the referenced development component
	 * @param theReferencingProject
	 * @param theReferencedName name of the referenced development component
	 * @param theReferencedVendor vendor of the referenced development component
	 * @param theReferencedContext context of the reference
	 */
	public IStatus addBuildTimeDependency(final IProject theReferencingProject,
			final String theReferencedName,
			final String theReferencedVendor,
			final Object theReferencedContext);

	/**
	 * Remove a build time reference between <code>theReferencingProject</code> and <code>theReferencedProject</code>
	 * @param theReferencingProject
	 * @param theReferencedProject
	 * @param theReferencedRuntimePublicPart Name of the public part
	 */
	public IStatus removeBuildTimeDependency(final IProject theReferencingProject,
			final IProject theReferencedProject,
			final String theReferencedRuntimePublicPart);

	/**
	 * Remove a build time reference between <code>theReferencingProject</code> and the referenced development component
	 * @param theReferencingProject
	 * @param theReferencedName name of the referenced development component
	 * @param theReferencedVendor vendor of the referenced development component
	 * @param theReferencedContext context of the reference
	 */
	public IStatus removeBuildTimeDependency(final IProject theReferencingProject,
			final String theReferencedName,
			final String theReferencedVendor,
			final Object theReferencedContext);

	/**
	 * Checks if build time dependency exist for the specified development component
	 * with name <code>theReferencedProject</code> and public part
	 * <code>theReferencedRuntimePublicPart</code>.
	 * @param theDCProject Source development component
	 * @param theReferencedProject Target development component
	 * @param theReferencedRuntimePublicPart Name of the public part of <code>theReferencedProject</code>
	 * @return <code>true</code> if a reference exists between <code>theDCProject</code> and
	 * <code>theReferencedProject</code>, <code>false</code> otherwise
	 */
	public abstract boolean hasBuildTimeDependency(IProject theDCProject,
			IProject theReferencedProject, String theReferencedRuntimePublicPart);

	/**
	 * Checks if exist bundled library DC references
	 * DCs between the specified SAP Component platform
	 * development component and its reference DC dependencies 
	 * @param theSAPComponentDCProject - SAP Component platform
	 * development component
	 * @param theReferencedDCProject - referenced development component
	 */
	public boolean hasBundledLibDcDependency(final IProject theSAPComponentDCProject,
			final IProject theReferencedDCProject);

	/**
	 * Initialize DC Library Classpath container, e.g synchronize the libraries infile of classpath
	 * with set of required DCs in DCDEF file
	 * @param project - project for initialization 
	 * @param monitor - progress monitor
	 */
	public abstract void initRequaredDCsClasspathContainer(final IProject project, final IProgressMonitor monitor);

	/**
	 * get build variant property from specified DC
	 * @param theDcProject - DC project
	 * @return value of build variant property
	 */
	public abstract String getBuildVariant(Object theDcProject);

	/**
	 * get Development Component name from specified j2ee project
	 * @param project - J2ee project which contains DC name
	 * @return value of Development Component name
	 */
	public String getDevelopmentComponentName( final IProject project ) throws CoreException;

	/**
	 * get Development Component vendor from specified j2ee project
	 * @param project - J2ee project which contains DC vendor
	 * @return value of Development Component vendor
	 */
	public String getDevelopmentComponentVendor( final IProject project ) throws CoreException;

	/**
	 * get Development Component name from specified DC model
	 * @param theDcModel - DC model (for example IDCDefDcProject)
	 * @return value of Development Component name
	 */
	public abstract String getDevelopmentComponentName(Object theDcModel);

	/**
	 * get Development Component vendor from specified DC model
	 * @param theDcModel - DC model (for example IDCDefDcProject)
	 * @return value of Development Component vendor
	 */
	public abstract String getDevelopmentComponentVendor(Object theDcModel);

	/**
	 * Checks if the specified j2ee project supports component project facet
	 * @param ejbProject J2ee project which checks
	 * @return <code>true</code> if the specified project supports component project facet,
	 * <code>false</code> otherwise
	 */
	public abstract boolean isComponentProject(IProject ejbProject);

	/**
	 * finish Component wizard by specified data
	 * @param wizard - Componenet wizard which to be finished successfully
	 * @param creation - EJB project creation support
	 * @param monitor - progress monitor
	 */
	public abstract IStatus finishCompWizard(Object wizard, final AbstractJ2eeProjectCreation creation, IProgressMonitor monitor);

	/**
	 * Adds EAR dc Reference to EAR dcdef file
	 * @param theSourceEarProject EAR Project
	 * @param theTargetWebProject Wev Project
	 */
	abstract public void addEARDCReference(
			IEarProject theSourceEarProject,
			IJ2EEProject theTargetWebProject);

	/**
	 * Builds a single development component and reports the outcome as a status; build failures
	 * may also surface as a CoreException.
	 */
	abstract public IStatus buildDC(IProject theDC, IProgressMonitor theMonitor) throws CoreException;

	/**
	 * Builds the given list of development components in one call. The flag says whether the WSN
	 * builder takes part in this build.
	 */
	abstract public IStatus buildDCs(List<IProject> theDCs, boolean theIsWsnBuilderUsed, IProgressMonitor theMonitor) throws CoreException;

	/**
	 * Returns the name of the resource folder recorded for the given project.
	 */
	abstract public String getResourceFolder(IProject theProject);

	/**
	 * Removes the resource folder named by theFilename from the given DC definition. The project
	 * identifies the DC that owns that definition.
	 */
	abstract public void removeResourceFolder(IProject theProject, String theFilename, Object theDcDef);

	/**
	 * Adds the resource folder named by theFilename to the given DC definition of the project. It
	 * is the counterpart of removeResourceFolder.
	 */
	abstract public void addResourceFolder(IProject theProject, String theFilename, Object theDcDef);

	/**
	 * Creates the folders and settings a DC project needs. Errors from the workspace are passed on
	 * as a CoreException.
	 */
	abstract public void setupDCProjectStructure(IProject theProject) throws CoreException;

	/**
	 * Returns the projects that the DCDEF file of theProject refers to, collected as a set so each
	 * project appears once.
	 */
	abstract public Set<IProject> getRefProjectsViaDcdef(IProject theProject);

	/**
	 * Registers a listener for facet changes on the faceted project. The listener is typed as
	 * Object, so the implementation decides which listener types it accepts.
	 */
	abstract public void addDCFacetChangeListener(IFacetedProject theFacetedProject, Object theFacetChangedListener) throws CoreException;

	/**
	 * Recomputes the facets of the project. SAPDcProjectVisitor calls this from a background job
	 * when a DC project has facets but no .settings folder.
	 */
	abstract public void rebuildFacets(IProject theProject);

	/**
	 * Synchronises the used DCs of the project and reports the result as a status. theSyncJarList
	 * controls whether the jar list is synchronised as well.
	 */
	abstract public IStatus syncUsedDCs(IProject theProject, boolean theSyncJarList, IProgressMonitor theMonitor);

	/**
	 * Asynchronous variant of syncUsedDCs. It returns nothing, so callers cannot see the result of
	 * the synchronisation.
	 */
	abstract public void syncUsedDCsAsync(IProject theProject, boolean theJarListInSync, IProgressMonitor theMonitor);

	/**
	 * Adds a reference from theReferencingDc to theReferencedDc. The four flags choose which kinds
	 * of reference are created: compile time, run time, classpath and public part.
	 */
	abstract public void addDCReference(DcNameAndVendor theReferencingDc, DcNameAndVendor theReferencedDc, IProject theProject, boolean theIsCompileTime, boolean theIsRuntime, boolean theIsClassPath, boolean theIsPublicPart) throws CoreException;

	/**
	 * Removes a reference between the two DCs and returns whether anything was removed.
	 */
	abstract public boolean removeDCReference(DcNameAndVendor theReferencingDc, DcNameAndVendor theReferencedDc, IProject theProject);

	/**
	 * Returns whether theReferencingDc holds a run time dependency on theReferencedDc within the
	 * given project.
	 */
	abstract public boolean hasRuntimeDependency(DcNameAndVendor theReferencingDc, DcNameAndVendor theReferencedDc, IProject theProject);

	/**
	 * Returns the public parts of theReferencingDc as a raw List, so callers must cast its
	 * elements.
	 */
	abstract public List getPublicParts(DcNameAndVendor theReferencingDc, IProject theProject);

	/**
	 * Returns whether any dependency exists from theReferencingDc to theReferencedDc, of whatever
	 * kind.
	 */
	abstract public boolean hasDependency(DcNameAndVendor theReferencingDc, DcNameAndVendor theReferencedDc, IProject theProject);

	/**
	 * Opens the wizard for a new DC of the given wizard type and returns a String result.
	 */
	abstract public String newDcWizard(int wizardType);

	/**
	 * Returns the DC projects in the local workspace that relate to the given project.
	 */
	abstract public List<IProject> getLocalDCs(IProject project);

	/**
	 * Get the corresponding Ear DC projects for module contained in EAR/DCDEF file
	 * @param theModuleProject the J2EE module project
	 * @return the corresponding Ear DC projects    
	 */
	public abstract IProject[] getEarDcProjectsForModule(IProject theModuleProject);

	/**
	 * Get the software component name of the module project
	 * @param theModuleProject the J2EE module project
	 * @return the software component name
	 */
	public abstract String getSoftComponentName(IProject theModuleProject);
	/**
	 * Returns whether theSrcProject may hold a reference to theReferencedProject.
	 */
	abstract public boolean isAllowedToRefer(IProject theSrcProject, IProject theReferencedProject);
	/**
	 * Returns whether the project carries the DC nature and has it enabled. SAPDcProjectVisitor
	 * checks this before it marks .settings as derived.
	 */
	abstract public boolean isDcNatureEnabledProject(IProject theProject); 
}
