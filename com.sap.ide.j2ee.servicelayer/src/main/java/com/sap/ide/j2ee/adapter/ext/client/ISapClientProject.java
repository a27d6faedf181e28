package com.sap.ide.j2ee.adapter.ext.client;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * The server's view of an application client module project.
 */
public interface ISapClientProject extends IDescriptorProject {

	/** The server descriptor META-INF/appclient-j2ee-engine.xml. */
	IDeploymentDescriptor getAppClientJ2eeEngine();
}
