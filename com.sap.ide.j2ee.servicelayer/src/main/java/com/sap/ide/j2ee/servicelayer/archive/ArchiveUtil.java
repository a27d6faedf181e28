/*
 * Static helpers that assemble EAR and jar archive descriptions from workspace projects.
 * addReferencedEarLibs walks the EAR project's component references. It adds each referenced
 * archive as a disk or workspace file and each referenced utility or plain Java project as a built
 * jar. The jar is described by createArchiveDescriptorsForProjects, which maps a non-J2EE Java
 * project to a descriptor over its output folder. getLibFolder reads the library directory from
 * application.xml, and the remaining helpers refresh a project and add class folders.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.IEarDescriptor;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.tools.XMLUtil;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ArchiveUtil {
	private static final TracerI tracer = TracingManager.getTracer(ArchiveUtil.class);

	public static void addReferencedEarLibs(IEarDescriptor ear, IProject prj, String libFolder)
			throws EARGenerationException {
		// The same absolute file set collects every disk-file reference and is passed to
		// ear.addFileSet after each addition.
		IAbsoluteFileSet javaIOFileSet = J2eeArchiveDescriptionManager.getAbsoluteFileSet();
		IVirtualComponent virtualComponent = ComponentCore.createComponent(prj);
		IVirtualReference virtualReferences[] = virtualComponent.getReferences();
		File underlyingDiskFile = null;
		IFile underlyingWorkbenchFile = null;

		for (int i = 0; i < virtualReferences.length; i++) {
			IVirtualReference reference = virtualReferences[i];
			IVirtualComponent referencedComponent = reference.getReferencedComponent();

			IPath runtimePath = virtualReferences[i].getRuntimePath();
			String prefix = "";
			// Only references deployed to /lib get the library folder as prefix, with a leading
			// slash removed so the entry is relative. For example, "/lib" becomes "lib"; every
			// other reference gets an empty prefix and lands at the EAR root.
			if (runtimePath.equals(new Path("/lib"))) {
				prefix = libFolder;
				if (prefix.startsWith("/"))
					prefix = prefix.replaceFirst("/", "");
			}
			if (referencedComponent instanceof VirtualArchiveComponent) {

				VirtualArchiveComponent virtualArchiveComponent = (VirtualArchiveComponent) referencedComponent;

				// The part after "lib/", or the whole name when it has none, is parsed as a path
				// so a device, such as a drive letter, marks a file outside the workspace.
				String[] strings = virtualArchiveComponent.getDeployedName().split("lib/"); //$NON-NLS-1$
				IPath path = new Path(strings.length > 1 ? strings[1] : strings[0]);

				String device = path.getDevice();

				// A path with a device, or no workbench file, means the jar is read from disk. Its
				// entry is the prefix plus the file's last segment, so prefix "lib" and C:/x/a.jar
				// give "lib/a.jar".
				if (device != null || virtualArchiveComponent.getUnderlyingWorkbenchFile() == null) {
					underlyingDiskFile = virtualArchiveComponent.getUnderlyingDiskFile();
					javaIOFileSet.addAbsoluteFile(underlyingDiskFile,
							new Path(prefix).append(new Path(underlyingDiskFile.getAbsolutePath()).lastSegment())
									.toString());
					ear.addFileSet(javaIOFileSet);
				} else {
					// Otherwise the workspace file is added under the prefix plus its own file
					// name.
					underlyingWorkbenchFile = virtualArchiveComponent.getUnderlyingWorkbenchFile();
					ear.addFile(
							underlyingWorkbenchFile,
							new Path(prefix).append(underlyingWorkbenchFile.getProjectRelativePath().lastSegment())
									.toString());
				}
			} else {
				// the referenced component is a project. If it is an utility project, then add it as archive
				IProject project = referencedComponent.getProject();
				// J2EE and JEE projects are skipped unless they are utility projects.
				if ((J2EEProjectUtilities.isLegacyJ2EEProject(project) || J2EEProjectUtilities.isJEEProject(project))
						&& !J2EEProjectUtilities.isUtilityProject(project))
					continue;
				Map<IJavaProject, IArchiveDescriptor> map = new HashMap<IJavaProject, IArchiveDescriptor>();
				IJavaProject javaProject = JavaCore.create(project);
				// A fresh map per reference holds at most this one project's descriptor; if its
				// output folder is missing, the map and the archives array stay empty.
				createArchiveDescriptorsForProjects(map, new IJavaProject[] { javaProject });

				IArchive[] archives = map.values().toArray(new IArchive[map.size()]);
				String[] strings = new String[0];
				// Example: prefix "lib" and deployed name util give "lib/util.jar"; with an empty
				// prefix the result is "util.jar".
				String prefix1 = new Path(prefix).append(referencedComponent.getDeployedName() + ".jar").toString();
				strings = new String[] { prefix1 };
				BuildArchive.addArchiveDescriptionToParticularArchive(ear, archives, strings);
			}
		}
	}

	public static void createArchiveDescriptorsForProjects(Map allArchives, IJavaProject[] refProjects) {
		for (int j = 0; j < refProjects.length; j++) {
			try {
				IJavaProject project = refProjects[j];
				// Only projects that the J2EE project manager does not know by element name get a
				// descriptor.
				if (J2eeProjectManager.getJ2eeProject(project.getElementName()) == null) {
					IArchiveDescriptor desc = J2eeArchiveDescriptionManager.newArchiveDescription();
					IProjectFileSet fs = J2eeArchiveDescriptionManager.getProjectFileSet();

					IPath outputPath = project.getOutputLocation();

					if (outputPath != null) {
						// The output location is looked up relative to the project first and, when
						// not found there, from the workspace root.
						IResource res = project.getProject().findMember(outputPath);
						if (res == null) {
							res = project.getProject().getWorkspace().getRoot().findMember(outputPath);
						}

						if (res != null && res.exists()) {
							// Only a folder or a project resource yields a descriptor; for a
							// project named core the destination is "/core.jar".
							if ((res instanceof IFolder) || (res instanceof IProject)) {
								fs.addProjectFiles((IContainer) res);
								desc.addFileSet(fs);
								desc.setDestPath(project.getProject(), "/"
										+ calculateDefaultJarName(project.getElementName()));
								allArchives.put(project, desc);
							}
						}
					}
				}

			} catch (JavaModelException e) {
				// A failure reading the output location is traced, and the loop goes on with the
				// next project.
				tracer.error("", e); //$NON-NLS-N$
			}
		}
	}

	public static final void createRepresentationInView(IProject prj) {
		try {
			// The refresh reaches all depths so that files written directly to disk appear in the
			// workspace; failures are traced, not thrown.
			prj.getProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			tracer.error("", e);
		}
	}

	public static String calculateDefaultJarName(String projectname) {
		return projectname + ".jar";
	}

	/**
	 * Only the first library-directory element counts. A missing descriptor, a missing element or
	 * empty text yields "lib", and the result is trimmed, so " jars " becomes "jars". Parse and
	 * read errors are wrapped in EARGenerationException.
	 */
	public static String getLibFolder(IProject earPrj) throws EARGenerationException {
		String fldName = null;

		IVirtualFolder rootFolder = ComponentCore.createComponent(earPrj).getRootFolder();

		IVirtualFile earDD = rootFolder.getFile("META-INF/application.xml");

		if (earDD.exists()) {
			Document doc;
			try {
				doc = XMLUtil.parse(earDD.getUnderlyingFile().getLocation().toFile());

				Node item = doc.getElementsByTagName("library-directory").item(0);

				if (item == null) {
					fldName = "lib"; // Default value of a library-directory tag
				} else {
					fldName = item.getTextContent();

					if (fldName == null || fldName.equals("")) {
						fldName = "lib";
					}
				}
			} catch (SAXException e) {
				throw new EARGenerationException("Could not get the library-directory value from application.xml", e); //$NON-NLS-N$
			} catch (IOException e) {
				throw new EARGenerationException("Could not get the library-directory value from application.xml", e); //$NON-NLS-N$
			}
		} else {
			fldName = "lib"; // Default value of a library-directory tag
		}

		return fldName.trim();
	}

	static void addClassesFolders(IProject prj, IAbsoluteFileSet additionalFiles) {
		File[] referencedLibs = ProjectUtil.getReferencedLibsForBuild(ProjectUtil.getJavaProject(prj));

		for (int i = 0; i < referencedLibs.length; i++) {
			File file = referencedLibs[i];
			// Only directories among the referenced build libraries are added, filtered by the
			// pattern that Pattern.getPattern(1) returns; plain jar files are ignored here.
			if (file.isDirectory()) {
				additionalFiles.addAbsoluteFiles(file, Pattern.getPattern(1));
			}
		}

	}
}
