/*
 * Supplies the RAR archive of a connector project to an EAR build as an EAR-aware extension.
 * isApplicable accepts only JCA projects. getDeployableFiles builds the RAR into the referenced
 * project's root with BuildRar and looks up the resulting file. If that file exists, it is wrapped
 * as archive content under the archive name that the EAR component's reference to the project
 * records; the EAR project is read from getEarProject on the base class.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.EARAwareDeployableFactory;
import com.sap.ide.j2ee.extensionpoints.archive.IArchiveContentFile;
import com.sap.ide.j2ee.extensionpoints.archive.NoDeployableAvailableException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class ConnectorModuleBuildController extends EARAware {

	public ConnectorModuleBuildController() {
		super();
	}

	/**
	 * Only connector (JCA) projects are applicable
	 */
	@Override
	public boolean isApplicable(IProject project) {
		return J2EEProjectUtilities.isJCAProject(project);
	}

	@Override
	public void addEarAwareListener(IEarAwareListener listener) {

	}

	@Override
	public void removeEarAwareListener(IProject projectToListen) {

	}

	/**
	 * Method to collect the deployable files of the connector module
	 * 
	 * @see com.sap.ide.j2ee.extensionpoints.archive.EARAware#getDeployableFiles(org.eclipse.core.resources.IProject,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public IArchiveContentFile[] getDeployableFiles(IProject refProject, IProgressMonitor progressMonitor) throws NoDeployableAvailableException

	{
		Set<IArchiveContentFile> allContent = new HashSet<IArchiveContentFile>();
		if (J2EEProjectUtilities.isJCAProject(refProject)) {

			// Relative path to archive
			String archiveLocation = "/";
			// Archive name
			String archiveName = refProject.getName() + ".rar";
			// The RAR is built for real (buildTmp false) using the inherited Java-source flag, and
			// a build failure is rethrown as NoDeployableAvailableException; for example, project
			// "conn" yields "/conn.rar" at its root, which findMember then resolves.
			try {
				BuildRar.build(refProject, false, mShouldAddJavaSources, archiveLocation, archiveName, progressMonitor);
			} catch (InvocationTargetException e) {
				throw new NoDeployableAvailableException(e);
			}

			// Compute the file representation
			IFile archive = (IFile) refProject.findMember(archiveLocation + archiveName);

			// If the file is missing, nothing is added and the method returns an empty array. The
			// name used inside the EAR comes from the component reference, not from the built
			// file's name.
			if (archive != null && archive.exists()) {

				IVirtualComponent earComponent = ComponentCore.createComponent(getEarProject());
				IVirtualReference componentReference = J2EEProjectUtilities.getComponentReference(earComponent, refProject.getName());
				String archiveNameToIncludeInEar = componentReference.getArchiveName();
				// Create archive to put into ear
				IArchiveContentFile warArchive = EARAwareDeployableFactory.createArchiveContentFile(archiveNameToIncludeInEar, archiveNameToIncludeInEar, archive, null);
				allContent.add(warArchive);
			}
		}
		return allContent.toArray(new IArchiveContentFile[allContent.size()]);
	}

}
