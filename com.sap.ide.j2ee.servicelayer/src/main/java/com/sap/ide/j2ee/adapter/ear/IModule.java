package com.sap.ide.j2ee.adapter.ear;

import com.sap.ide.j2ee.adapter.core.IDeletable;
import com.sap.ide.j2ee.adapter.core.IJ2EEProject;

/**
 * A module entry of an application descriptor.
 */
public interface IModule extends IDeletable {

	/**
	 * The module's URI in the descriptor, the key that IApplication.getModule uses.
	 */
	String getUri();

	/**
	 * The workspace project of the module, or null.
	 */
	IJ2EEProject getReferencedProject();
}
