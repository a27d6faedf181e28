package com.sap.ide.j2ee.adapter.client.impl;

import com.sap.ide.j2ee.adapter.client.IAppClientProject;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.client.clientNature: the J2EE model of an application
 * client module project, whose descriptor is META-INF/application-client.xml of its component.
 */
public class AppClientProjectNature extends J2EEProjectNature implements IAppClientProject {

	public AppClientProjectNature() {
		// The facet supplies the module version; the descriptor is read from this path with this
		// root element.
		super("jst.appclient", BasicConstants.NATURE.CLIENT, "META-INF/application-client.xml", "application-client");
	}
}
