/*
 * Uninstall hook for the enterprise-application facet: it picks the nature set from the facet
 * version and names META-INF/application-j2ee-engine.xml as the descriptor path.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.core.BasicConstants;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SapEarFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
  protected String[] getNatures(IProjectFacetVersion fv) {
    // This mirrors the install delegate's test on "5.0", so install and uninstall use the same
    // nature set.
    boolean version5 = fv.getVersionString().equals( "5.0" );
    return version5 ? BasicConstants.NATURE.EARPROJECT_5_NATURES : BasicConstants.NATURE.EARPROJECT_NATURES;
  }

  protected IPath getDDRuntimePath() {
    return new Path("META-INF/application-j2ee-engine.xml");
  }
}
