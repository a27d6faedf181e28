package com.sap.ide.j2ee.adapter.core;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A descriptor entry that can be removed from its descriptor.
 */
public interface IDeletable extends IJ2EEElement {

	/**
	 * Removes this entry from the descriptor that holds it.
	 */
	void delete(IProgressMonitor monitor) throws J2EEException;
}
