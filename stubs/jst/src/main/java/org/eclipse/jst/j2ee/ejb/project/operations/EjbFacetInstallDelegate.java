// Stand-in for JST's install delegate of the facet jst.ejb: a flexible project whose component root is its source
// folder (ejbModule unless the creation names another) with META-INF, and an ejb-jar.xml for EJB 2.x.
package org.eclipse.jst.j2ee.ejb.project.operations;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetInstallDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EjbFacetInstallDelegate extends J2EEFacetInstallDelegate {

	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IContainer content = setupComponent(project, config, "ejbModule", monitor);
		String v = version.getVersionString();
		// EJB 3.0 modules declare their beans by annotations and need no descriptor
		if (!"3.0".equals(v)) {
			writeIfMissing(content.getFile(new Path("META-INF/ejb-jar.xml")), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://java.sun.com/xml/ns/j2ee\""
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/ejb-jar_" + v.replace('.', '_') + ".xsd\""
					+ " version=\"" + v + "\">\n"
					+ "  <display-name>" + project.getName() + "</display-name>\n"
					+ "  <enterprise-beans/>\n"
					+ "</ejb-jar>\n", monitor);
		}
	}
}
