package com.sap.ide.j2ee.servicelayer.archive;

import com.tssap.util.projectinfo.ComplexInfo;

import org.eclipse.ui.IMemento;

/**
 * This is the ComplexInfo implementation for external projects.
 */
public class ExternalProjectInfo extends ComplexInfo {
	
	/** The id of the info for externalprojects. */
	public static String INFO_ID = "ExternalProjects";
	private final static String ATTRIB_PROJECTNAME = "projectname";
	private final static String ATTRIB_ARCHIVENAME = "archivename";
	private static String EXTERNALPROJECT_TAG = "ExternalProject";

	/**
	 * Never null once constructed, since setExternalProjects rejects null.
	 */
	IExternalProjectInfoDefinition[] myExternalProjects;
	
	/** constructs an empty ExternalProjectInfo */
	public ExternalProjectInfo() {
		this(new IExternalProjectInfoDefinition[]{});
	}
	
	/** constucts an exernalProjectInfo based on the given array */
	public ExternalProjectInfo(IExternalProjectInfoDefinition[] aExternalProjects) {
		setExternalProjects(aExternalProjects);
	}
	
	/** @return list of all external project definitions */	 
	public IExternalProjectInfoDefinition[] getExternalProjects(){
		return myExternalProjects;
	}

	/** Sets the list of all external project definitions */	 
	public void setExternalProjects(IExternalProjectInfoDefinition[] aProjects){
		if (aProjects == null) throw new IllegalArgumentException("Argument must not be null");
		myExternalProjects = aProjects;
	}
	
	/**
	 * Builds a new info from the memento rather than changing this one. A null memento gives an
	 * empty info. Missing attributes become null names.
	 */
	public Object createInfoObject(IMemento aMemento){
		ExternalProjectInfo ret;
		if (aMemento != null) {
			IMemento[] propMems = aMemento.getChildren(EXTERNALPROJECT_TAG);
			IExternalProjectInfoDefinition[] externalProjects = new IExternalProjectInfoDefinition[propMems.length];
			for (int i = 0; i < externalProjects.length; i++) {
				String arName = propMems[i].getString(ATTRIB_ARCHIVENAME);
				String prjName = propMems[i].getString(ATTRIB_PROJECTNAME);
				externalProjects[i] = new ExternalProjectInfoDefinition(prjName, arName);
			}
			ret = new ExternalProjectInfo(externalProjects);
		} else {
			ret = new ExternalProjectInfo();
		}
		return ret;
	}

	/** Saves the state of this info object to an XML <code>IMemento</code>. */
	public void saveState(IMemento aMemento) {
		// Each definition becomes one ExternalProject child, which createInfoObject reads back in
		// the same order.
		if (myExternalProjects != null) {
			for (int i = 0; i < myExternalProjects.length; i++) {
				String archiveName = myExternalProjects[i].getArchiveName();
				String projectName = myExternalProjects[i].getProjectName();
				IMemento propMem = aMemento.createChild(EXTERNALPROJECT_TAG);
				propMem.putString(ATTRIB_PROJECTNAME, projectName);
				propMem.putString(ATTRIB_ARCHIVENAME, archiveName);
			}
		}
	}
}
