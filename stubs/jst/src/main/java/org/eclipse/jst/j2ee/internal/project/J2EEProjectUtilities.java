// Stand-in for JST's J2EEProjectUtilities: module type, version and Java EE level of a project from its facets,
// and an enterprise application's reference to a module.
package org.eclipse.jst.j2ee.internal.project;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class J2EEProjectUtilities extends JavaEEProjectUtilities {

	/** The module facets, in the order a project's type is looked for. */
	private static final String[] MODULE_TYPES = { ENTERPRISE_APPLICATION, EJB, DYNAMIC_WEB, APPLICATION_CLIENT, UTILITY };

	/** The Java EE 5 versions of the module facets (EAR 5.0, EJB 3.0, web 2.5, application client 5.0). */
	private static final List<String> JEE_VERSIONS = Arrays.asList(ENTERPRISE_APPLICATION + ":5.0", EJB + ":3.0", DYNAMIC_WEB + ":2.5",
			APPLICATION_CLIENT + ":5.0");

	/** The id of the project's module facet, else "". */
	public static String getJ2EEProjectType(IProject project) {
		for (String type : MODULE_TYPES) {
			if (getFacetVersion(project, type) != null) {
				return type;
			}
		}
		return "";
	}

	/** The version of the project's module facet, else null. */
	public static String getJ2EEProjectVersion(IProject project) {
		for (String type : MODULE_TYPES) {
			IProjectFacetVersion version = getFacetVersion(project, type);
			if (version != null) {
				return version.getVersionString();
			}
		}
		return null;
	}

	public static boolean isUtilityProject(IProject project) {
		return getFacetVersion(project, UTILITY) != null;
	}

	/** A Java EE 5 module: EAR 5.0, EJB 3.0, web 2.5 or application client 5.0. */
	public static boolean isJEEProject(IProject project) {
		// Only the Java EE 5 versions count in this stub; JST also counts later versions, such as
		// web 3.0.
		String type = getJ2EEProjectType(project);
		return JEE_VERSIONS.contains(type + ":" + getJ2EEProjectVersion(project));
	}

	/** A module of J2EE 1.4 or earlier: an EAR, EJB, web or application client module not of Java EE 5. */
	public static boolean isLegacyJ2EEProject(IProject project) {
		String type = getJ2EEProjectType(project);
		return type.length() > 0 && !UTILITY.equals(type) && !isJEEProject(project);
	}

	/** The enterprise application's reference to the module of the given name, else null. */
	public static IVirtualReference getComponentReference(IVirtualComponent earComponent, String componentName) {
		return earComponent.getReference(componentName);
	}
}
