// Stand-in for JST's J2EEFacetInstallDelegate: the base of the install delegates of J2EE module facets; makes the
// project a flexible one whose component root is the module's content folder, and writes its descriptor.
package org.eclipse.jst.j2ee.project.facet;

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
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;

public abstract class J2EEFacetInstallDelegate implements IDelegate {

	/** The content folder named by a facet's install data model. */
	protected static final String CONFIG_FOLDER = "IJ2EEModuleFacetInstallDataModelProperties.CONFIG_FOLDER";

	/**
	 * Gives the project the module core nature and maps the component's root onto the content folder (the one
	 * the configuration names, else the default; the project for an empty name); gives the folder.
	 */
	protected IContainer setupComponent(IProject project, Object config, String defaultFolder, IProgressMonitor monitor) throws CoreException {
		ModuleCoreNature.addModuleCoreNatureIfNecessary(project, monitor);
		String name = defaultFolder;
		if (config instanceof IDataModel && ((IDataModel) config).isPropertySet(contentFolderProperty())) {
			name = ((IDataModel) config).getStringProperty(contentFolderProperty());
		}
		// an empty name makes the project itself the content folder
		IContainer folder = name.length() == 0 ? project : project.getFolder(name);
		createFolder(folder.getFolder(new Path("META-INF")), monitor);
		ComponentCore.createComponent(project).getRootFolder().createLink(new Path("/" + name), 0, monitor);
		return folder;
	}

	/** The property of the install data model that names the content folder. */
	protected String contentFolderProperty() {
		return CONFIG_FOLDER;
	}

	/** Writes the file unless it exists. */
	protected static void writeIfMissing(IFile file, String content, IProgressMonitor monitor) throws CoreException {
		if (!file.exists()) {
			file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, monitor);
		}
	}

	private static void createFolder(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolder(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}
}
