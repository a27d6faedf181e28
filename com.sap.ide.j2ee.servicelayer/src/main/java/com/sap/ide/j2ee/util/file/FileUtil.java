package com.sap.ide.j2ee.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * File helpers on workspace resources.
 */
public class FileUtil {

	/**
	 * Creates the folder and the missing folders above it.
	 */
	public static void mkdirs(IFolder folder) throws CoreException {
		if (folder.exists()) {
			return;
		}
		// The recursion stops at the project, which is not a folder and is never created here.
		if (folder.getParent() instanceof IFolder) {
			mkdirs((IFolder) folder.getParent());
		}
		folder.create(true, true, null);
	}

	/**
	 * Zips the content of the container into a file at the given path of the file system (into
	 * "&lt;name&gt;.zip" when the path is an existing folder).
	 */
	public static void zipAndCopyResource(IContainer container, IPath target) throws CoreException, IOException {
		File zip = target.toFile();
		// An existing folder as target gets "<container name>.zip" inside it; any other path is
		// the zip file itself.
		if (zip.isDirectory()) {
			zip = new File(zip, container.getName() + ".zip");
		}
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		try {
			add(out, container, "");
		} finally {
			out.close();
		}
	}

	private static void add(ZipOutputStream out, IContainer container, String prefix) throws CoreException, IOException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			String name = prefix + members[i].getName();
			if (members[i] instanceof IContainer) {
				// Each folder gets its own entry ending in "/" before its members, so empty
				// folders are kept in the zip.
				out.putNextEntry(new ZipEntry(name + "/"));
				out.closeEntry();
				add(out, (IContainer) members[i], name + "/");
			} else if (members[i] instanceof IFile) {
				out.putNextEntry(new ZipEntry(name));
				// true reads the file even when the workspace is out of sync with the disk.
				InputStream in = ((IFile) members[i]).getContents(true);
				try {
					in.transferTo(out);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		}
	}
}
