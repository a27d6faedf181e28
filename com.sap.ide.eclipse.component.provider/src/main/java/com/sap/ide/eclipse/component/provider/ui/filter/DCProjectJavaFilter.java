/*
 * Accepts only workspace projects that carry both the DC nature and the Java nature, found from a
 * project-model element through its unique name. Every other element, and any failed nature check,
 * is rejected.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.core.Util;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class DCProjectJavaFilter extends YesManFilter {

	/**
	 * Tracer bound to the concrete class. It is used only to log failed nature checks.
	 */
	private TracerI theTracer = TracingManager.getTracer(getClass());

    @Override
    public boolean isAvailable(PropertyMap map) {

    	if ((map != null) && (map instanceof Element)) {
            Element element = (Element)map;
            
            try {
                // check here we have a project model
                if (SelenaElementUtil.isProjectModel(element)) {
                    // get the project name
                    String projectName = element.getUniqueName().getName();
                    // get the Eclipse project resource
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                    // if it is a DC project (java nature and DC nature)
                    if ((project.hasNature("com.sap.ide.eclipse.component.provider.dcnature")) && (project.hasNature("org.eclipse.jdt.core.javanature")))
                    	// ... this filter fits
                        return true;
                }
            } catch (final CoreException ce) {
            	// hasNature throws CoreException when the project does not exist or is closed. The
            	// failure is logged at level 3, and the element then falls through to false.
            	Util.logExceptionMessage(theTracer, 3,"Check of Nature failed", ce);
            }
        }
        
        return false;
    }
    

}
