package com.sap.ide.j2ee.servicelayer.archive;

/**
* Definition of an external project, given by its project name and archive name.
*/
public class ExternalProjectInfoDefinition implements IExternalProjectInfoDefinition {
	
	private String projectName;
	private String archiveName; 
	
	public ExternalProjectInfoDefinition(String aProjectName, String aArchiveName){
		archiveName = aArchiveName;
		projectName = aProjectName;
	}
	
	public String getArchiveName(){
		return archiveName;
	}
	public String getProjectName(){
		return projectName;
	}

	/**  Tells if the given external project definition matches this one. 
	 *   @param	anotherProject another project to compare with
	 *   @return  true if the projects are the same
	 */ 
	public boolean matches(IExternalProjectInfoDefinition anotherProject){
		
		if (anotherProject == null || anotherProject.getProjectName() == null) { //$JL-NLS$
			return false;
		}
		if (!anotherProject.getProjectName().equals(getProjectName())) { //$JL-NLS$
			return false;
		}

		if (anotherProject.getArchiveName() != null){ //$JL-NLS$
			return (anotherProject.getArchiveName().equals(getArchiveName())); //$JL-NLS$			
		}
		return true;
	}

}
