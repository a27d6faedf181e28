// Stand-in for JST's install delegate of the facet jst.ear: a flexible project whose component root is its content
// folder (EarContent unless the creation names another) with META-INF/application.xml.
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EarFacetInstallDelegate extends J2EEFacetInstallDelegate {

	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IFolder content = setupComponent(project, config, "EarContent", monitor);
		boolean javaee = "5.0".equals(version.getVersionString());
		String ns = javaee ? "http://java.sun.com/xml/ns/javaee" : "http://java.sun.com/xml/ns/j2ee";
		String v = javaee ? "5" : version.getVersionString();
		writeIfMissing(content.getFile("META-INF/application.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"" + ns + "\""
				+ " xsi:schemaLocation=\"" + ns + " " + ns + "/application_" + v.replace('.', '_') + ".xsd\" version=\"" + v + "\">\n"
				+ "  <display-name>" + project.getName() + "</display-name>\n"
				+ "</application>\n", monitor);
	}
}
