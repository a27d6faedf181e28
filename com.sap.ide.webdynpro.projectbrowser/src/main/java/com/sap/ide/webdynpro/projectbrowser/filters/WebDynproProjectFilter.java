package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.YesManFilter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * <code>WebDynproProjectFilter</code> returns <code>true</code> for every element
 * which represents a model project and a WebDynpro project. The filter should be used for the 
 * WebDynpro tree in the project browser.
 * 
 * 
 */
public class WebDynproProjectFilter extends YesManFilter {

	public boolean isAvailable( PropertyMap pmapSubject )
	{
		boolean isAvailable = false;
		
		if( pmapSubject instanceof Element )
		{
			Element cSubject = (Element) pmapSubject;
			UniqueName cUniqueName = cSubject.getUniqueName();
			
			if (cUniqueName != null) {
				// getDomain and getSubDomain are used without null checks, unlike the other
				// filters.
				boolean hasModelDomain = cUniqueName.getDomain().equals("model");
				boolean hasProjectSubDomain = cUniqueName.getSubDomain().equals("project");

				if( hasModelDomain && hasProjectSubDomain ) {
					
					Model model = cSubject.getModel();
					if (model == null) {
						return false;
					}
		
					// The model's unique name is taken as the workspace project name.
					String modelName = ((Element)model).getUniqueName().getName();
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( modelName );
					// Only names that resolve to an existing workspace project pass, so model
					// resources below the project are hidden.
					if (project == null || !project.exists()) {
						//only show real eclipse project, not the child model resources below
						return false;
					}
					
		            // An existing project is still shown only if it is a valid Web Dynpro project.
		            if ( ServicesProjectBrowser.isValidWebDynproProject(cSubject) ) {
		            	isAvailable = true;	
		            } 		
				}			
			}
		}
		return isAvailable;	
	}
}
