package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.core.BasicConstants;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Uninstall hook for the EJB facet: it picks the nature set from the facet version and names
 * META-INF/ejb-j2ee-engine.xml as the descriptor path.
 */
public class SapEjbFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
  protected String[] getNatures(IProjectFacetVersion fv) {
    // This matches the install delegate: "3.0" selects EJBMODULE_5_NATURES and every other version
    // selects EJBMODULE_NATURES.
    boolean version5 = fv.getVersionString().equals( "3.0" );
    return version5 ? BasicConstants.NATURE.EJBMODULE_5_NATURES : BasicConstants.NATURE.EJBMODULE_NATURES;
  }

  protected IPath getDDRuntimePath() {
    return new Path("META-INF/ejb-j2ee-engine.xml");
  }
}
