package com.sap.ide.j2ee.adapter.ext.web;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * The server's view of a web module project.
 */
public interface ISapWebProject extends IDescriptorProject {

	/** The server descriptor WEB-INF/web-j2ee-engine.xml. */
	IDeploymentDescriptor getWebJ2eeEngine();
}
