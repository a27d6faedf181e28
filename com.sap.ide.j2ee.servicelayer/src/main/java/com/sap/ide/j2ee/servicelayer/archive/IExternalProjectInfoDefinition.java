package com.sap.ide.j2ee.servicelayer.archive;

/**
 * A project definition that can be compared loosely with another through matches.
 */
public interface IExternalProjectInfoDefinition {
	String getArchiveName();
	String getProjectName();
	/**  Tells if the given external project definition matches this one. 
	 *   @param	anotherProject another project to compare with
	 *   @return  true if the projects are the same
	 */ 
	public boolean matches(IExternalProjectInfoDefinition anotherProject);
}
