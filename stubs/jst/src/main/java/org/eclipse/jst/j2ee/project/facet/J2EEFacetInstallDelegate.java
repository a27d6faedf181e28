// Stand-in for JST's J2EEFacetInstallDelegate: the base of the install delegates of J2EE module facets.
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.project.facet.core.IDelegate;

public abstract class J2EEFacetInstallDelegate implements IDelegate {
}
