package com.sap.ide.j2ee.adapter.ear;

import com.sap.ide.j2ee.adapter.core.IJ2EEElement;

/**
 * The application descriptor (application.xml) of an EAR: its modules.
 */
public interface IApplication extends IJ2EEElement {

	/**
	 * All module entries; getModule(String) picks one of them by its URI.
	 */
	IModule[] getModules();

	/**
	 * The module of that URI, or null.
	 */
	IModule getModule(String uri);

	/**
	 * Tells the listeners of the descriptor that it changed.
	 */
	void initSendChangedEvent();
}
