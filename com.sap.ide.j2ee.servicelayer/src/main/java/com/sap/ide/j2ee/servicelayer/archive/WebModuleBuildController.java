/*
 * Supplies the WAR file that a dynamic web project contributes to its enterprise application.
 * getDeployableFiles builds "<project name>.war" at the project root and reads that file back from
 * the workspace. It returns the file under the archive name that the EAR component's reference
 * gives the project, and a build failure becomes NoDeployableAvailableException. No referenced
 * libraries are added, and listener registration is accepted but ignored.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.EARAwareDeployableFactory;
import com.sap.ide.j2ee.extensionpoints.archive.IArchiveContentFile;
import com.sap.ide.j2ee.extensionpoints.archive.NoDeployableAvailableException;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Represents an IDeployableFilesProvider for a web project.
 *  
 */
public class WebModuleBuildController extends EARAware {

	public boolean isApplicable(final IProject project) {
		return J2EEProjectUtilities.isDynamicWebProject(project);
	}

	public void addEarAwareListener(IEarAwareListener listener) {
		// do nothing
	}

	public void removeEarAwareListener(final IProject projectToListen) {
		// do nothing
	}

	public IArchiveContentFile[] getDeployableFiles(final IProject refProject,
			IProgressMonitor progressMonitor)
			throws NoDeployableAvailableException {

		Set allContent = new HashSet();
		
		// Any project that is not a dynamic web project yields an empty array, not an exception.
		if( J2EEProjectUtilities.isDynamicWebProject(refProject)) {
			
			// E.g. project "Shop" builds "/Shop.war"; the same "/"-prefixed name is used for the
			// lookup after the build.
			String getArchiveName = refProject.getName() + ".war";	
			try {
				BuildWar.build(refProject, false, mShouldAddJavaSources,
						"/", getArchiveName, progressMonitor);
			} catch(WARGenerationException e) {
				throw new NoDeployableAvailableException(e);
			}
				IFile archive = (IFile) refProject
						.findMember("/" + getArchiveName);
				// If the build left no file at that path, the result is empty rather than an
				// error.
				if (archive != null && archive.exists()) {
					IVirtualComponent earComponent = ComponentCore.createComponent(getEarProject());
					IVirtualReference componentReference = J2EEProjectUtilities.
						getComponentReference(earComponent, refProject.getName());
					// The name used inside the EAR comes from the EAR component's reference to
					// this project, so it can differ from the built file name.
					String archiveNameToIncludeInEar = componentReference.getArchiveName();
				
					// The workspace file is the source here and the java.io.File argument is null,
					// the reverse of how library entries are created.
					IArchiveContentFile warArchive = EARAwareDeployableFactory
							.createArchiveContentFile(archiveNameToIncludeInEar, archiveNameToIncludeInEar,
									archive, null);

					allContent.add(warArchive);
				}	
			}
		// The result holds either no entry or the single WAR entry.
		return (IArchiveContentFile[]) allContent
				.toArray(new IArchiveContentFile[allContent.size()]);
	}

}
