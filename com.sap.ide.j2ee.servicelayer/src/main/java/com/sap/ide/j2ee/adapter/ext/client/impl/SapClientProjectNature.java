package com.sap.ide.j2ee.adapter.ext.client.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.ext.core.archive.impl.SapArchiveProjectNature;
import com.sap.ide.j2ee.adapter.ext.client.ISapClientProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.client.clientNature: the server's view of an
 * application client module project, whose descriptor is META-INF/appclient-j2ee-engine.xml.
 */
public class SapClientProjectNature extends SapArchiveProjectNature implements ISapClientProject {

	public SapClientProjectNature() {
		// Facet jst.appclient; the descriptor's root element is appclient-j2ee-engine, and the
		// archive extension defaults to jar.
		super("jst.appclient", BasicConstants.NATURE.CLIENT_EXT, "META-INF/appclient-j2ee-engine.xml", "appclient-j2ee-engine", "jar");
	}

	/**
	 * Returns the same object as getDeploymentDescriptor().
	 */
	public IDeploymentDescriptor getAppClientJ2eeEngine() {
		return getDeploymentDescriptor();
	}
}
