package com.sap.ide.j2ee.adapter.core;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The deployment descriptor of a J2EE project; changes are made between startEditing and
 * stopEditing and written by commitContents.
 */
public interface IDeploymentDescriptor extends IJ2EEElement {

	/**
	 * The file may not exist; isRecognized tells whether it exists and was read.
	 */
	IFile getDeploymentDescriptorFile();

	/**
	 * Whether the descriptor file exists and could be read.
	 */
	boolean isRecognized();

	/**
	 * Whether changes are made that are not committed.
	 */
	boolean hasUnsavedChanges();

	/**
	 * Call before any change; pair it with stopEditing and call commitContents first to keep the
	 * changes.
	 */
	void startEditing(IProgressMonitor monitor) throws J2EEException;

	void commitContents(IProgressMonitor monitor) throws J2EEException;

	void stopEditing(IProgressMonitor monitor) throws J2EEException;
}
