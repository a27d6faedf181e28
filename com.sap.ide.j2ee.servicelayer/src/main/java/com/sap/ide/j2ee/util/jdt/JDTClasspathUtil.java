package com.sap.ide.j2ee.util.jdt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Reads and changes the class path of a Java project.
 */
public class JDTClasspathUtil {

	/**
	 * The folders of the source entries of the project's class path.
	 */
	public static List getSourceFolders(IJavaProject project) throws JavaModelException {
		List folders = new ArrayList();
		IClasspathEntry[] entries = project.getRawClasspath();
		for (int i = 0; i < entries.length; i++) {
			// A one-segment path is the project itself, which is not a folder, so such source
			// entries are skipped.
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && entries[i].getPath().segmentCount() > 1) {
				folders.add(ResourcesPlugin.getWorkspace().getRoot().getFolder(entries[i].getPath()));
			}
		}
		return folders;
	}

	/**
	 * Removes the class path entries whose path starts with the given name (a variable or
	 * container); true when one was removed.
	 */
	public static boolean removeCpEntry(IJavaProject project, String name) {
		try {
			IClasspathEntry[] entries = project.getRawClasspath();
			List kept = new ArrayList();
			for (int i = 0; i < entries.length; i++) {
				// Only the first segment counts: the variable entry "VAR/lib.jar" matches the name
				// "VAR". name must not be null.
				if (!name.equals(entries[i].getPath().segment(0))) {
					kept.add(entries[i]);
				}
			}
			if (kept.size() == entries.length) {
				return false;
			}
			project.setRawClasspath((IClasspathEntry[]) kept.toArray(new IClasspathEntry[kept.size()]), null);
			return true;
		} catch (JavaModelException e) {
			// False also when the class path could not be read or written, not only when nothing
			// matched.
			return false;
		}
	}
}
