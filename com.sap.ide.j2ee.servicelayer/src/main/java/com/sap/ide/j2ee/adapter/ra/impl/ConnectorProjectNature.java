package com.sap.ide.j2ee.adapter.ra.impl;

import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ra.IConnectorProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ra.connectorNature: the J2EE model of a connector module
 * project, whose descriptor is META-INF/ra.xml of its component.
 */
public class ConnectorProjectNature extends J2EEProjectNature implements IConnectorProject {

	public ConnectorProjectNature() {
		// Keeps no archive settings because it extends J2EEProjectNature directly.
		super("jst.connector", BasicConstants.NATURE.RA, "META-INF/ra.xml", "connector");
	}
}
