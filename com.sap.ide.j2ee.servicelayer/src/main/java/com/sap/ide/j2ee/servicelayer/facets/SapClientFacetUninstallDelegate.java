/*
 * Uninstall hook for the application-client facet: it picks the nature set from the facet version
 * and names META-INF/appclient-j2ee-engine.xml as the descriptor path.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.core.BasicConstants;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SapClientFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
  protected String[] getNatures(IProjectFacetVersion fv) {
    // This must match the install delegate's test: only the exact string "5.0" selects
    // APPCLIENT_5_NATURES.
    boolean version5 = fv.getVersionString().equals( "5.0" );
    return version5 ? BasicConstants.NATURE.APPCLIENT_5_NATURES : BasicConstants.NATURE.APPCLIENT_NATURES;
  }

  protected IPath getDDRuntimePath() {
    return new Path("META-INF/appclient-j2ee-engine.xml");
  }
}
