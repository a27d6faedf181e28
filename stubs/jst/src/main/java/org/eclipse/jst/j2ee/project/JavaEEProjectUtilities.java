// Stand-in for JST's JavaEEProjectUtilities: the kind of a J2EE/Java EE module project, read from its installed facets.
package org.eclipse.jst.j2ee.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JavaEEProjectUtilities {

	public static final String ENTERPRISE_APPLICATION = "jst.ear";

	public static final String EJB = "jst.ejb";

	public static final String DYNAMIC_WEB = "jst.web";

	public static final String APPLICATION_CLIENT = "jst.appclient";

	public static final String UTILITY = "jst.utility";

	public static final String JCA = "jst.connector";

	/** The installed version of the facet, else null (also for a project that is not faceted or not open). */
	protected static IProjectFacetVersion getFacetVersion(IProject project, String facetId) {
		if (project == null || !project.isAccessible()) {
			return null;
		}
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject != null) {
				for (IProjectFacetVersion version : facetedProject.getProjectFacets()) {
					if (version.getProjectFacet().getId().equals(facetId)) {
						return version;
					}
				}
			}
		} catch (CoreException e) {
			// an unreadable facet file: no facet
		}
		return null;
	}

	public static boolean isEARProject(IProject project) {
		return getFacetVersion(project, ENTERPRISE_APPLICATION) != null;
	}

	public static boolean isEJBProject(IProject project) {
		return getFacetVersion(project, EJB) != null;
	}

	public static boolean isDynamicWebProject(IProject project) {
		return getFacetVersion(project, DYNAMIC_WEB) != null;
	}

	public static boolean isApplicationClientProject(IProject project) {
		return getFacetVersion(project, APPLICATION_CLIENT) != null;
	}

	public static boolean isJCAProject(IProject project) {
		return getFacetVersion(project, JCA) != null;
	}
}
