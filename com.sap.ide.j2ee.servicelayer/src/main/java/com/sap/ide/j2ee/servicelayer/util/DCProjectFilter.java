/*
 * Filters Eclipse projects by whether they carry the component nature, optionally narrowed to one
 * development configuration and to a list of software components looked up through CompUtil. The
 * boolean constructor selects projects with or without the nature. The other two constructors
 * always require the nature and add the extra tests, which run only for projects that passed the
 * nature check.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.util.core.filter.IDCProjectFilter;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class DCProjectFilter implements IDCProjectFilter {
	
	private boolean acceptDC;
	private String devConfiguration = null;
	private List<String> allowedSoftComponent = null;

	public DCProjectFilter(boolean acceptDC) {
		this.acceptDC = acceptDC;
	}
	
	public DCProjectFilter(String devConfiguration) {
		acceptDC = true;
		this.devConfiguration = devConfiguration;
	}
	
    public DCProjectFilter(String devConfiguration, List<String> allowedSoftComponent) {
        acceptDC = true;	
        this.devConfiguration = devConfiguration;
        this.allowedSoftComponent = allowedSoftComponent;
    }    
	public boolean accept(IProject prj) {
		boolean result = false;
		try {
		    // getNature throws CoreException for a missing or closed project. The catch prints it
		    // and leaves result false, so such a project is rejected in both modes.
		    if (acceptDC) {
		        if (prj.getNature("com.sap.ide.eclipse.component.provider.dcnature") != null) //$NON-NLS-1$
		        	result = true;
		        else 
		        	return false;
		    } else {
		        if (prj.getNature("com.sap.ide.eclipse.component.provider.dcnature") == null) //$NON-NLS-1$
		        	result = true;
		        else
		        	return false;
		    }
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if (acceptDC && result) {
			// filter for development configuration
			if (devConfiguration != null) {
				// equals is called on the configured value, so a null from CompUtil, as happens
				// when no implementation is present, rejects the project. A project is kept only
				// when its software component name is an element of the list.
				String config = getDevConfig(prj);
				if (!devConfiguration.equals(config))
					return false;
			}
			// filter for software component
			if (allowedSoftComponent != null) {
				if (!allowedSoftComponent.contains(getSoftCompName(prj))) {
					return false;
				}
			}
			result = true;
		} 
		return result;
	}
    
	public boolean accept(IJ2EEProject prj) {
	    return accept(prj.getProject());
	}
	
	private String getDevConfig(IProject prj) {
		return CompUtil.getDevConfiguration(prj);
	}
	
	private String getSoftCompName(IProject prj) {
		return CompUtil.getSoftComponentName(prj);
	}

}
