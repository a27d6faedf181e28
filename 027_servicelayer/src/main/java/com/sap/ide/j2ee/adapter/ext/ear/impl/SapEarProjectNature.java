package com.sap.ide.j2ee.adapter.ext.ear.impl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.IDataSource;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.ear.earNature: the server's view of an enterprise
 * application project (engine descriptor, data source aliases) and its archive settings.
 */
public class SapEarProjectNature extends J2EEProjectNature implements ISapEarProject, IArchiveProject {

	private static final QualifiedName ARCHIVE_NAME = new QualifiedName("com.sap.ide.j2ee.adapter", "archiveName");
	private static final QualifiedName ARCHIVE_EXTENSION = new QualifiedName("com.sap.ide.j2ee.adapter", "archiveExtension");

	private ApplicationJ2eeEngineModel engine;
	private DataSourceAliasesModel aliases;

	protected String getFacetId() {
		return "jst.ear";
	}

	public String getNatureId() {
		return BasicConstants.NATURE.EAR_EXT;
	}

	public synchronized IApplicationJ2eeEngine getApplicationJ2eeEngine() {
		if (engine == null) {
			engine = new ApplicationJ2eeEngineModel(componentFile("META-INF/application-j2ee-engine.xml"));
		}
		return engine;
	}

	public synchronized IDataSource getDataSourceAliases() {
		if (aliases == null) {
			aliases = new DataSourceAliasesModel(componentFile("META-INF/data-source-aliases.xml"));
		}
		return aliases;
	}

	public IDeploymentDescriptor getDeploymentDescriptor() {
		return getApplicationJ2eeEngine();
	}

	private String property(QualifiedName name, String otherwise) {
		try {
			String value = getProject().getPersistentProperty(name);
			return value != null ? value : otherwise;
		} catch (CoreException e) {
			return otherwise;
		}
	}

	private void setProperty(QualifiedName name, String value) {
		try {
			getProject().setPersistentProperty(name, value);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The archive's name, by default the project's name with the archive extension. */
	public String getArchiveName() {
		return property(ARCHIVE_NAME, getProject().getName() + "." + getArchiveExtension());
	}

	public void setArchiveName(String name) {
		setProperty(ARCHIVE_NAME, name);
	}

	public String getArchiveExtension() {
		return property(ARCHIVE_EXTENSION, "ear");
	}

	public void setArchiveExtension(String extension) {
		setProperty(ARCHIVE_EXTENSION, extension);
	}

	/** The archive is built into the project's folder. */
	public IFile getArchiveLocationFullPath() {
		return getProject().getFile(getArchiveName());
	}
}
