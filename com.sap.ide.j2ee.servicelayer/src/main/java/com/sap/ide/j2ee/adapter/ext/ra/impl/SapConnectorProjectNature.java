/*
 * Nature of a connector module project; the base class keeps the archive settings with the
 * project.
 */
package com.sap.ide.j2ee.adapter.ext.ra.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.ext.core.archive.impl.SapArchiveProjectNature;
import com.sap.ide.j2ee.adapter.ext.ra.ISapConnectorProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.ra.connectorNature: the server's view of a connector
 * module project, whose descriptor is META-INF/connector-j2ee-engine.xml.
 */
public class SapConnectorProjectNature extends SapArchiveProjectNature implements ISapConnectorProject {

	public SapConnectorProjectNature() {
		// The extension "rar" sets the default archive name, for example "conn.rar" for a project
		// named "conn".
		super("jst.connector", BasicConstants.NATURE.RA_EXT, "META-INF/connector-j2ee-engine.xml", "connector-j2ee-engine", "rar");
	}

	/**
	 * Returns the base class descriptor, the one read from connector-j2ee-engine.xml.
	 */
	public IDeploymentDescriptor getConnectorJ2eeEngine() {
		return getDeploymentDescriptor();
	}
}
