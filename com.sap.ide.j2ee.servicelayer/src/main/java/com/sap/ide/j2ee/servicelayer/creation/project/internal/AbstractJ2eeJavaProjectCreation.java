package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.servicelayer.creation.project.IJ2eeJavaProjectCreation;
import com.sap.ide.j2ee.util.jdt.JDTClasspathUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Abstract Java EE java-based-project implementation.
 * 
 */
public abstract class AbstractJ2eeJavaProjectCreation extends AbstractJ2eeProjectCreation implements
		IJ2eeJavaProjectCreation {
	// tracer
	private static final TracerI tracer = TracingManager.getTracer(AbstractJ2eeJavaProjectCreation.class);

	/**
	 * Creating a Java EE 5 specific java based project.
	 * 
	 * @param fv
	 *            the facet version
	 * @param projectName
	 *            the project name
	 * @param srcFolderName
	 *            the source folder name
	 */
	public AbstractJ2eeJavaProjectCreation(IProjectFacetVersion fv, String projectName, String srcFolderName) {
		super(fv, projectName, srcFolderName);
	}

	/**
	 * Returns all source path entries as a list of Strings.
	 * 
	 * @return a List
	 */
	public List getSourcePathAsList() {
		// Stays empty when the project has no Java model or its raw classpath cannot be read.
		List list = new ArrayList();
		IProject project = getNewProject();

		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			IClasspathEntry[] classpathEntries = null;
			try {
				classpathEntries = javaProject.getRawClasspath();
			} catch (JavaModelException e) {
				// A classpath read failure is traced and yields the empty list rather than an
				// exception.
				tracer.error("", e);
				return list;
			}
			for (int i = 0; i < classpathEntries.length; i++) {
				if ((classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)) {
					// Get the full path, makes also sense if there are
					// nested source directories
					IPath fullPathRelative = classpathEntries[i].getPath().removeFirstSegments(1);
					String strFullPathRelative = fullPathRelative.toString();
					list.add(strFullPathRelative);
				}
			}
		}
		return list;
	}

	/**
	 * True only for a source entry whose last segment is folderName and which sits directly under
	 * the project root, e.g. "/Prj/src" for "src" but not "/Prj/a/src".
	 */
	protected boolean checkClasspath(IJavaProject jp, String folderName) {
		IClasspathEntry[] cp = null;
		try {
			cp = jp.getRawClasspath();
		} catch (JavaModelException e) {
			tracer.error("checkClasspath", "Not able to get Classpath", e);
			return false;
		}

		for (int i = 0; i < cp.length; i++) {
			if ((cp[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) && cp[i].getPath().lastSegment().equals(folderName)) {
				if (cp[i].getPath().segmentCount() == 2)
					return true;
			}
		}
		return false;
	}

	@Override
	protected void doCreateProject2() {
		// default is to do nothing here
	}

	/**
	 * True only when JDTClasspathUtil reports that the TSSAP_JAVAX_HOME entry was removed.
	 */
	public static boolean removeTssapJavaX(IProject project) {
		// get the java-project of the project
		IJavaProject jp = JavaCore.create(project);
		if (JDTClasspathUtil.removeCpEntry(jp, "TSSAP_JAVAX_HOME")) {
			return true;
		}
		return false;
	}
}
