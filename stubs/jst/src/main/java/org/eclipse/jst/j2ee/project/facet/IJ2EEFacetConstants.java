// Stand-in for JST's IJ2EEFacetConstants: the J2EE module facets and their versions, looked up in
// the faceted project framework (declared in this bundle's plugin.xml).
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Only these versions are declared here; JST's interface also has earlier ones, such as 1.2 and
 * 1.3, and version constants for the connector facet, which this stub lacks.
 */
public interface IJ2EEFacetConstants {

	IProjectFacet ENTERPRISE_APPLICATION_FACET = ProjectFacetsManager.getProjectFacet("jst.ear");
	IProjectFacetVersion ENTERPRISE_APPLICATION_14 = ENTERPRISE_APPLICATION_FACET.getVersion("1.4");
	IProjectFacetVersion ENTERPRISE_APPLICATION_50 = ENTERPRISE_APPLICATION_FACET.getVersion("5.0");

	IProjectFacet APPLICATION_CLIENT_FACET = ProjectFacetsManager.getProjectFacet("jst.appclient");
	IProjectFacetVersion APPLICATION_CLIENT_14 = APPLICATION_CLIENT_FACET.getVersion("1.4");
	IProjectFacetVersion APPLICATION_CLIENT_50 = APPLICATION_CLIENT_FACET.getVersion("5.0");

	IProjectFacet EJB_FACET = ProjectFacetsManager.getProjectFacet("jst.ejb");
	IProjectFacetVersion EJB_20 = EJB_FACET.getVersion("2.0");
	IProjectFacetVersion EJB_21 = EJB_FACET.getVersion("2.1");
	IProjectFacetVersion EJB_30 = EJB_FACET.getVersion("3.0");

	IProjectFacet DYNAMIC_WEB_FACET = ProjectFacetsManager.getProjectFacet("jst.web");
	IProjectFacetVersion DYNAMIC_WEB_23 = DYNAMIC_WEB_FACET.getVersion("2.3");
	IProjectFacetVersion DYNAMIC_WEB_24 = DYNAMIC_WEB_FACET.getVersion("2.4");
	IProjectFacetVersion DYNAMIC_WEB_25 = DYNAMIC_WEB_FACET.getVersion("2.5");

	IProjectFacet JCA_FACET = ProjectFacetsManager.getProjectFacet("jst.connector");
}
