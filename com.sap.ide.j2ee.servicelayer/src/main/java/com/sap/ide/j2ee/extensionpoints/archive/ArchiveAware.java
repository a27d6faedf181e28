package com.sap.ide.j2ee.extensionpoints.archive;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base of the contributions that add files of other projects into a J2EE archive.
 */
public abstract class ArchiveAware {

	/** Whether the Java sources go into the archives built for the contribution. */
	protected boolean mShouldAddJavaSources;

	/**
	 * The base class only stores the flag; subclasses decide what it changes.
	 */
	public void shouldAddJavaSources(boolean addJavaSources) {
		mShouldAddJavaSources = addJavaSources;
	}

	/**
	 * The public parts of the project's component that a referencing component uses; none unless
	 * a contribution names some.
	 */
	public String[] getPublicParts(IProject project) {
		// A fresh empty array on each call, never null.
		return new String[0];
	}

	/**
	 * Whether the contribution handles the project.
	 */
	public abstract boolean isApplicable(IProject project);

	/**
	 * The files of the project that go into the archive.
	 */
	public abstract IArchiveContentFile[] getDeployableFiles(IProject project, IProgressMonitor monitor)
			throws NoDeployableAvailableException;
}
