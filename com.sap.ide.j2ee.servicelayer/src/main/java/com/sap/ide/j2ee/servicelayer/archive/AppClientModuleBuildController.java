/*
 * Supplies the deployable content of an application client project that is placed into an EAR. It
 * builds the project's jar at the project root and wraps it under the archive name given by the
 * EAR's component reference. It then adds each library the project references for build.
 * getArchiveDescriptions separately turns the non-J2EE projects it references into archive
 * descriptors through ArchiveUtil. Applicability is limited to application client projects, and
 * the listener methods do nothing.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.EARAwareDeployableFactory;
import com.sap.ide.j2ee.extensionpoints.archive.IArchiveContentFile;
import com.sap.ide.j2ee.extensionpoints.archive.NoDeployableAvailableException;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.tools.archive.IArchive;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class AppClientModuleBuildController extends EARAware {

	public AppClientModuleBuildController() {
	}

	@Override
	public void addEarAwareListener(IEarAwareListener listener) {
	}

	@Override
	public IArchiveContentFile[] getDeployableFiles(IProject refProject, IProgressMonitor progressMonitor)
			throws NoDeployableAvailableException {

		// A set keeps equal entries from being added twice; a project that is not an application
		// client yields an empty array.
		Set<IArchiveContentFile> allContent = new HashSet<IArchiveContentFile>();

		IProject appClientModule = refProject;

		if (J2EEProjectUtilities.isApplicationClientProject(refProject)) {

			String archiveLocation = "/";
			// Example: a project named Client is built to "/Client.jar", and findMember then looks
			// up that path relative to the project.
			String archiveName = refProject.getName() + ".jar";

			try {
				BuildAppClient.build(appClientModule, false, mShouldAddJavaSources, archiveLocation, archiveName,
						progressMonitor);

			} catch (InvocationTargetException e) {
				// A failed build is rethrown as NoDeployableAvailableException, so no partial
				// content is returned.
				throw new NoDeployableAvailableException(e);
			}

			IFile archive = (IFile) refProject.findMember(archiveLocation + archiveName);

			// get CAR archive
			if (archive != null && archive.exists()) {

				// The name used inside the EAR comes from the EAR component's reference to this
				// project, not from the built file name, so the two can differ.
				IVirtualComponent earComponent = ComponentCore.createComponent(getEarProject());

				IVirtualReference componentReference = J2EEProjectUtilities.getComponentReference(earComponent,
						refProject.getName());

				String archiveNameToIncludeInEar = componentReference.getArchiveName();
				IArchiveContentFile warArchive = EARAwareDeployableFactory.createArchiveContentFile(archiveNameToIncludeInEar,
						archiveNameToIncludeInEar, archive, null);
				allContent.add(warArchive);
			}

			// get all referenced jar libraries
			File[] allLibs = ProjectUtil.getReferencedLibsForBuild((ProjectUtil.getJavaProject(appClientModule)));
			for (int i = 0; i < allLibs.length; i++) {
				// Each library is keyed by its file name under both name arguments and is passed
				// as a disk file, with a null workspace file.
				IArchiveContentFile lib = EARAwareDeployableFactory.createArchiveContentFile(allLibs[i].getName(), allLibs[i].getName(), null, allLibs[i]);
				allContent.add(lib);
			}
		}

		return allContent.toArray(new IArchiveContentFile[allContent.size()]);
	}

	/**
	 * Returns the archive descriptions of all referenced projects of the given project that are not J2EE projects
	 */
	public com.tssap.tools.archive.IArchive[] getArchiveDescriptions(IProject refProject, SortedSet relativPathes) {
		Set allRefProjects = new HashSet();
		// The referenced Java projects are collected into the set, and J2EE projects are then
		// dropped through iter.remove, which is the only safe way to remove during iteration.
		ProjectUtil.getReferencedProjectsForBuild(ProjectUtil.getJavaProject(refProject), allRefProjects);

		Iterator iter = allRefProjects.iterator();
		while (iter.hasNext()) {
			IJavaProject element = (IJavaProject) iter.next();
			if (J2eeProjectManager.isJ2eeProject(element.getProject())) {
				iter.remove();
			}
		}
		HashMap map = new HashMap(allRefProjects.size());

		// Descriptors are keyed by Java project; a project whose output folder does not exist gets
		// none, so the result can be shorter than the filtered set.
		ArchiveUtil.createArchiveDescriptorsForProjects(map, (IJavaProject[]) allRefProjects
				.toArray(new IJavaProject[allRefProjects.size()]));

		return (IArchive[]) map.values().toArray(new IArchive[] {});
	}

	/**
	 * @see com.sap.ide.j2ee.extensionpoints.archive.EARAware#isApplicable(org.eclipse.core.resources.IProject)
	 */
	@Override
	public boolean isApplicable(IProject project) {
		return J2EEProjectUtilities.isApplicationClientProject(project);
	}

	public void removeEarAwareListener(IProject projectToListen) {
	}

}
