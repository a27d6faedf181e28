package com.sap.ide.j2ee.servicelayer.creation.project;

import com.sap.ide.j2ee.servicelayer.creation.project.internal.AppClientModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.EarProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.EjbModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.WebModuleProjectCreation;

import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;

/**
 * Factory for creating IJ2eeProjectCreation objects for all Java EE versions.
 * 
 */
public class J2eeProjectCreationFactory {

	/**
	 * Create a IEarProjectCreation object for the given Java EE version.
	 * 
	 * @param version
	 *            the version, 14 or 50.
	 * @param newProjectName
	 *            The name of the project to create.
	 * @return the IEarProjectCreation object.
	 */
	public static IEarProjectCreation createEarProjectObject(int version, String newProjectName) {
		// Any version other than 14 or 50 leaves this null, and the null version string is passed
		// on unchecked.
		String facetVersion = null;
		if (14 == version) {
			facetVersion = IJ2EEFacetConstants.ENTERPRISE_APPLICATION_14.getVersionString();
		} else if (50 == version) {
			facetVersion = IJ2EEFacetConstants.ENTERPRISE_APPLICATION_50.getVersionString();
		}
		// The facet version string is resolved to a facet version inside the constructor, not
		// here.
		return new EarProjectCreation(facetVersion, newProjectName);
	}

	/**
	 * Create a IAppClientModuleProjectCreation object for the given Java EE version.
	 * 
	 * @param version
	 *            the version, 14 or 50.
	 * @param newProjectName
	 *            The name of the project to create.
	 * @return the IAppClientModuleProjectCreation object.
	 */
	public static IAppClientModuleProjectCreation createAppClientProjectObject(int version, String newProjectName) {
		// Only 14 and 50 are mapped; any other value reaches the constructor as a null version
		// string.
		String facetVersion = null;
		if (14 == version) {
			facetVersion = IJ2EEFacetConstants.APPLICATION_CLIENT_14.getVersionString();
		} else if (50 == version) {
			facetVersion = IJ2EEFacetConstants.APPLICATION_CLIENT_50.getVersionString();
		}
		// The constructor looks up this string on the "jst.appclient" facet, so a null here fails
		// only there.
		return new AppClientModuleProjectCreation(facetVersion, newProjectName);
	}

	/**
	 * Create a IEjbModuleProjectCreation object for the given Java EE version.
	 * 
	 * @param version
	 *            the version, 21 or 30.
	 * @param newProjectName
	 *            The name of the project to create.
	 * @return the IEjbModuleProjectCreation object.
	 */
	public static IEjbModuleProjectCreation createEjbModuleProjectObject(int version, String newProjectName) {
		// EJB versions use their own numbering, 21 or 30, not the Java EE 14 or 50 used for ear
		// and app client.
		String facetVersion = null;
		if (21 == version) {
			facetVersion = IJ2EEFacetConstants.EJB_21.getVersionString();
		} else if (30 == version) {
			facetVersion = IJ2EEFacetConstants.EJB_30.getVersionString();
		}
		return new EjbModuleProjectCreation(facetVersion, newProjectName);
	}

	/**
	 * Create a IWebModuleProjectCreation object for the given Java EE version.
	 * 
	 * @param version
	 *            the version, 24 or 25.
	 * @param newProjectName
	 *            The name of the project to create.
	 * @return the IWebModuleProjectCreation object.
	 */
	public static IWebModuleProjectCreation createWebModuleProjectObject(int version, String newProjectName) {
		// Web versions use the servlet numbering, 24 or 25; any other value yields a null version
		// string.
		String facetVersion = null;
		if (24 == version) {
			facetVersion = IJ2EEFacetConstants.DYNAMIC_WEB_24.getVersionString();
		} else if (25 == version) {
			facetVersion = IJ2EEFacetConstants.DYNAMIC_WEB_25.getVersionString();
		}
		return new WebModuleProjectCreation(facetVersion, newProjectName);
	}

}
