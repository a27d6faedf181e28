// Stand-in for JST's install delegate of the facet jst.web: makes the project a flexible one (module core nature)
// whose component maps / onto /WebContent and /WEB-INF/classes onto /src, and writes WebContent/WEB-INF/web.xml.
package org.eclipse.jst.j2ee.web.project.facet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WebFacetInstallDelegate implements IDelegate {

	public static final String WEB_CONTENT = "WebContent";

	public static final String JAVA_SOURCE = "src";

	/**
	 * config is ignored, so the folders are always WebContent and src, where JST's delegate reads
	 * them from the install data model.
	 */
	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		ModuleCoreNature.addModuleCoreNatureIfNecessary(project, monitor);
		createFolder(project.getFolder(WEB_CONTENT + "/WEB-INF"), monitor);
		createFolder(project.getFolder(JAVA_SOURCE), monitor);
		IVirtualComponent component = ComponentCore.createComponent(project);
		component.getRootFolder().createLink(new Path("/" + WEB_CONTENT), 0, monitor);
		component.getRootFolder().getFolder("WEB-INF/classes").createLink(new Path("/" + JAVA_SOURCE), 0, monitor);
		IFile webXml = project.getFolder(WEB_CONTENT).getFile("WEB-INF/web.xml");
		if (!webXml.exists()) {
			String v = version.getVersionString();
			// Every version gets the Java EE namespace here, 2.3 and 2.4 too, where JST writes
			// those with a DTD or the J2EE namespace.
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<web-app xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://java.sun.com/xml/ns/javaee\""
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_" + v.replace('.', '_') + ".xsd\""
					+ " version=\"" + v + "\">\n"
					+ "  <display-name>" + project.getName() + "</display-name>\n"
					+ "</web-app>\n";
			webXml.create(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true, monitor);
		}
	}

	private static void createFolder(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolder(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}
}
