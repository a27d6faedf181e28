package com.sap.ide.j2ee.adapter.ext.ejb;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * The server's view of an EJB module project.
 */
public interface ISapEjbProject extends IDescriptorProject {

	/** The server descriptor META-INF/ejb-j2ee-engine.xml. */
	IDeploymentDescriptor getEjbJ2eeEngine();
}
