/*
 * Supplies the files an EJB project contributes to its enterprise application. getDeployableFiles
 * builds the project's EJB jar at the project root and adds it under the archive name that the EAR
 * component's reference gives this project. It then adds every library the project's Java build
 * references, and returns all of them as one array. A jar build failure becomes
 * NoDeployableAvailableException. getArchiveDescriptions builds archive descriptors only for
 * referenced Java projects that are not J2EE projects, and listener registration is accepted but
 * ignored.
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

/**
 * Represents an IDeployableFilesProvider for an EJB project.
 *  
 */
public class EjbModuleBuildController extends EARAware {

	/**
	 * Only EJB projects are handled; getDeployableFiles repeats this check and returns an empty
	 * array for any other project.
	 */
	public boolean isApplicable(final IProject project) {
		return J2EEProjectUtilities.isEJBProject(project);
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
		try {
			if (J2EEProjectUtilities.isEJBProject(refProject)) {

				// The jar is built at the project root as "<project name>.jar", e.g. project
				// "Orders" gives "/Orders.jar", the same path that is looked up in the workspace
				// right after the build.
				String getArchiveLocation = "/";
				String getArchiveName = refProject.getName() + ".jar";

				BuildEjbJar.build(refProject, false, mShouldAddJavaSources,
						getArchiveLocation, getArchiveName, progressMonitor);

				// This lookup must follow the build; if no file is found there, the result holds
				// only the referenced libraries.
				IFile archive = (IFile) refProject
						.findMember(getArchiveLocation + getArchiveName);
				if (archive != null && archive.exists()) {
					// The name inside the EAR comes from the EAR component's reference to this
					// project, so it can differ from the file name the jar was built under.
					IVirtualComponent earComponent = ComponentCore
							.createComponent(getEarProject());
					IVirtualReference componentReference = J2EEProjectUtilities
							.getComponentReference(earComponent, refProject.getName());
					String archiveNameToIncludeInEar = componentReference
							.getArchiveName();
					IArchiveContentFile ejbJarArchive = EARAwareDeployableFactory
							.createArchiveContentFile(
									archiveNameToIncludeInEar,
									archiveNameToIncludeInEar, archive,
									null);

					allContent.add(ejbJarArchive);
				}

				// Libraries are added whether or not the jar was found; each entry uses the
				// library's file name for both names and passes it as a java.io.File with no
				// workspace file.
				File[] allLibs = ProjectUtil
						.getReferencedLibsForBuild(ProjectUtil
								.getJavaProject(refProject));
				for (int i = 0; i < allLibs.length; i++) {
					IArchiveContentFile lib = EARAwareDeployableFactory
							.createArchiveContentFile(allLibs[i].getName(),
									allLibs[i].getName(), null, allLibs[i]);
					allContent.add(lib);
				}
			}			
		} catch (EjbJarGenerationException e) {
			throw new NoDeployableAvailableException(e);
		}
		// The set is a HashSet, so the order of the returned entries is not defined.
		return (IArchiveContentFile[]) allContent
				.toArray(new IArchiveContentFile[allContent.size()]);
	}

	public IArchive[] getArchiveDescriptions(IProject refProject,
			SortedSet relativPathes) {
		Set allRefProjects = new HashSet();

		ProjectUtil.getReferencedProjectsForBuild(ProjectUtil
				.getJavaProject(refProject), allRefProjects);
		
		// J2EE projects are dropped through the iterator, since removing them straight from the
		// set while iterating would throw ConcurrentModificationException.
		for (Iterator iter = allRefProjects.iterator(); iter.hasNext();) {
			IJavaProject element = (IJavaProject) iter.next();
			if (J2eeProjectManager.isJ2eeProject(element.getProject())) {
				iter.remove();
			}
		}
		
		// ArchiveUtil fills this map, and only its values are returned as descriptors.
		HashMap map = new HashMap(allRefProjects.size());
		
		ArchiveUtil.createArchiveDescriptorsForProjects(map,
				(IJavaProject[]) allRefProjects
						.toArray(new IJavaProject[allRefProjects.size()]));
		return (IArchive[])map.values().toArray(new IArchive[0]);
	}

}
