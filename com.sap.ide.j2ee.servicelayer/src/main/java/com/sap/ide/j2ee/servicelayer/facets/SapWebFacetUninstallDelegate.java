/*
 * Uninstalls the web facet by removing the natures that install chose for the same version string
 * and deleting WEB-INF/web-j2ee-engine.xml.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.core.BasicConstants;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * The Class SapWebFacetUninstallDelegate.
 */
public class SapWebFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate
{
    @Override
    protected String[] getNatures(final IProjectFacetVersion fv) {
		// This matches the install side's check, so "2.5" removes the 5 natures and other versions
		// remove the older set.
		boolean version5 = fv.getVersionString().equals("2.5");
		return version5 ?
			BasicConstants.NATURE.WEBMODULE_5_NATURES
			: BasicConstants.NATURE.WEBMODULE_NATURES;
    }
    
    @Override
    protected IPath getDDRuntimePath() {
        return new Path("WEB-INF/web-j2ee-engine.xml");
    }
}
