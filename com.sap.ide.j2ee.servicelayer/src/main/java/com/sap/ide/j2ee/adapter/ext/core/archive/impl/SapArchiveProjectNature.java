package com.sap.ide.j2ee.adapter.ext.core.archive.impl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;

/**
 * Base of the natures that are the server's view of a module project: they keep the archive's
 * name and extension with the project.
 */
public abstract class SapArchiveProjectNature extends J2EEProjectNature implements IArchiveProject {

	/**
	 * Stored as persistent project properties, so the settings outlast the session and stay with
	 * the project.
	 */
	private static final QualifiedName ARCHIVE_NAME = new QualifiedName("com.sap.ide.j2ee.adapter", "archiveName");
	private static final QualifiedName ARCHIVE_EXTENSION = new QualifiedName("com.sap.ide.j2ee.adapter", "archiveExtension");

	private final String defaultExtension;

	/**
	 * @param defaultExtension the extension of the module kind's archive (e.g. "war")
	 */
	protected SapArchiveProjectNature(String facetId, String natureId, String descriptorPath, String descriptorRoot,
			String defaultExtension) {
		super(facetId, natureId, descriptorPath, descriptorRoot);
		this.defaultExtension = defaultExtension;
	}

	/**
	 * Returns otherwise when the property is unset or cannot be read, so the getters never throw
	 * CoreException.
	 */
	private String property(QualifiedName name, String otherwise) {
		try {
			String value = getProject().getPersistentProperty(name);
			return value != null ? value : otherwise;
		} catch (CoreException e) {
			return otherwise;
		}
	}

	/**
	 * A null value removes the property, which brings back the default. Write failures become an
	 * unchecked IllegalStateException because the setters declare no checked exception.
	 */
	private void setProperty(QualifiedName name, String value) {
		try {
			getProject().setPersistentProperty(name, value);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The archive's name, by default the project's name with the archive extension. */
	public String getArchiveName() {
		// Example: project "shop" with nothing stored gives "shop.war" for the web nature. A
		// stored extension also changes this default, but a stored name replaces it outright.
		return property(ARCHIVE_NAME, getProject().getName() + "." + getArchiveExtension());
	}

	public void setArchiveName(String name) {
		setProperty(ARCHIVE_NAME, name);
	}

	public String getArchiveExtension() {
		return property(ARCHIVE_EXTENSION, defaultExtension);
	}

	public void setArchiveExtension(String extension) {
		setProperty(ARCHIVE_EXTENSION, extension);
	}

	/** The archive is built into the project's folder. */
	public IFile getArchiveLocationFullPath() {
		// Resolves against the project root, not a build or output folder.
		return getProject().getFile(getArchiveName());
	}
}
