/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): a destination, naming the
 * ABAP system it connects to.
 */
package com.sap.adt.destinations.model;

import java.io.File;

public interface IDestinationData {

	String getId();

	String getSystemConfigurationName();

	/**
	 * @return the folder that holds the named system on this machine (below the folder named by the
	 *         system property <code>com.sap.adt.systems</code>, default <code>~/.adt/systems</code>),
	 *         <code>null</code> if there is none
	 */
	File getSystemConfiguration();
}
