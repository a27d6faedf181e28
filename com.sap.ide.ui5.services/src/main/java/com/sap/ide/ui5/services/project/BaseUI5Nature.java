/*
 * Provides helpers that edit the nature id list of a project description; the description still
 * has to be set on the project for the change to take effect.
 */
package com.sap.ide.ui5.services.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProjectDescription;

/**
 * Common methods that can be used by all project natures.
 *
 */
public class BaseUI5Nature {

	/**
	 * Existing natures keep their order and the new one is appended at the end; a nature already
	 * present leaves the list unchanged.
	 */
	protected void addNatureToProject( String nature, IProjectDescription projectDescription) {

		List<String> natures = new ArrayList<String>();
		natures.addAll(Arrays.asList(projectDescription.getNatureIds()));

		if ( !projectDescription.hasNature( nature)) {
			natures.add( nature);
		}

		String[] naturesArray = new String[0];
		naturesArray = natures.toArray( naturesArray);
		projectDescription.setNatureIds( naturesArray);
	}

	/**
	 * Only the first matching id is removed from the copied list.
	 */
	protected void removeNatureFromProject( String nature, IProjectDescription projectDescription) {

		List<String> natures = new ArrayList<String>();
		natures.addAll(Arrays.asList(projectDescription.getNatureIds()));

		if ( projectDescription.hasNature(nature) ) {
			natures.remove(nature);
		}

		String[] naturesArray = new String[0];
		naturesArray = natures.toArray( naturesArray);
		projectDescription.setNatureIds( naturesArray);
	}

}
