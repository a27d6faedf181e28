// Stand-in for JST's install delegate of the facet jst.ear: a flexible project whose component root is its content
// folder (EarContent unless the creation names another, the project for an empty name) with META-INF/application.xml.
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EarFacetInstallDelegate extends J2EEFacetInstallDelegate {

	/** The EAR's content folder ("" for the project itself). */
	public static final String CONTENT_DIR = "IEarFacetInstallDataModelProperties.CONTENT_DIR";

	protected String contentFolderProperty() {
		return CONTENT_DIR;
	}

	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IContainer content = setupComponent(project, config, "EarContent", monitor);
		boolean javaee = "5.0".equals(version.getVersionString());
		String ns = javaee ? "http://java.sun.com/xml/ns/javaee" : "http://java.sun.com/xml/ns/j2ee";
		String v = javaee ? "5" : version.getVersionString();
		writeIfMissing(content.getFile(new Path("META-INF/application.xml")), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<application xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"" + ns + "\""
				+ " xsi:schemaLocation=\"" + ns + " " + ns + "/application_" + v.replace('.', '_') + ".xsd\" version=\"" + v + "\">\n"
				+ "  <display-name>" + project.getName() + "</display-name>\n"
				+ "</application>\n", monitor);
	}
}
