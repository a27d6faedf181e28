/*
 * Uninstalls the resource adapter facet by removing the RA natures and
 * META-INF/connector-j2ee-engine.xml; the URI is cleared by the inherited removeURI.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.core.BasicConstants;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * The Class SapRaFacetUninstallDelegate.
 */
public class SapRaFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate
{
    @Override
    protected String[] getNatures(final IProjectFacetVersion fv) {
        return BasicConstants.NATURE.RAPROJECT_NATURES;
    }
    
    @Override
    protected IPath getDDRuntimePath() {
        return new Path("META-INF/connector-j2ee-engine.xml");
    }
}
