package com.sap.ide.j2ee.adapter.ext.ra;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * The server's view of a connector module project.
 */
public interface ISapConnectorProject extends IDescriptorProject {

	/** The server descriptor META-INF/connector-j2ee-engine.xml. */
	IDeploymentDescriptor getConnectorJ2eeEngine();
}
