package com.sap.ide.j2ee.adapter.ext.ear;

import org.eclipse.core.runtime.IProgressMonitor;

import com.sap.ide.j2ee.adapter.core.IDeletable;
import com.sap.ide.j2ee.adapter.core.J2EEException;

/**
 * A module entry of an enterprise application's engine descriptor: an archive not built from the
 * EAR's module projects and the containers that run it.
 */
public interface IModule extends IDeletable {

	/** The archive's name in the EAR. */
	String getEntryName();

	/**
	 * Changes the existing entry-name, which must already be present.
	 */
	void setEntryName(String entryName, IProgressMonitor monitor) throws J2EEException;

	/**
	 * Replaces all container types; null or an empty array leaves none.
	 */
	void setContainerTypes(String[] containerTypes, IProgressMonitor monitor) throws J2EEException;
}
