/*
 * Stand-in for the maker's J2EE model extension plug-in (com.tssap.j2ee.model.ext): copies a file template, kept as a
 * class-path resource under templates/, into a workspace file.
 */
package com.tssap.j2ee.model.ext;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

public class ModelPlugin {

	/** Writes the template of the given name into the file; an existing file is replaced only when overwrite is set. */
	public static void copyTemplate(String templateName, IFile file, boolean overwrite) {
		if (file.exists() && !overwrite) {
			return;
		}
		InputStream in = ModelPlugin.class.getClassLoader().getResourceAsStream("templates/" + templateName);
		if (in == null) {
			throw new IllegalStateException("no template " + templateName);
		}
		try {
			createParents(file.getParent());
			if (file.exists()) {
				file.setContents(in, true, true, null);
			} else {
				file.create(in, true, null);
			}
		} catch (CoreException e) {
			throw new IllegalStateException("cannot write " + file.getFullPath(), e);
		}
	}

	private static void createParents(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createParents(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
