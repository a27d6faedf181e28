/*
 * Holds the project name and location entered for a UI library project; the name starts null and
 * is set through setUILibProjectName, while the location starts as an empty string.
 */
package com.sap.ide.ui5.services.core;

public class ProjectDetails {
	private String mProjectName;
	private String mProjectLocation = "";

	public void setUILibProjectName(String projectName) {
		mProjectName = projectName;		
	}

	public String getProjectName() {
		return mProjectName;
	}

	public void setProjectLocation(final String location) {
		mProjectLocation = location;
	}

	public String getProjectLocation() {
		return mProjectLocation;
	}

	@Override
	public String toString() {
		return "ProjectDetails [mProjectName=" + mProjectName + ", mProjectLocation=" + mProjectLocation + "]";
	}

}
