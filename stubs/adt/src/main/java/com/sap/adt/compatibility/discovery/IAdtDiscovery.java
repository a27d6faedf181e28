/*
 * Stand-in for the ABAP development tools discovery API (com.sap.adt): finds the collections a system
 * offers by category scheme and term.
 */
package com.sap.adt.compatibility.discovery;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAdtDiscovery {

	/** @return the collection, <code>null</code> if the system does not offer it */
	IAdtDiscoveryCollectionMember getCollectionMember(String scheme, String term, IProgressMonitor monitor);
}
