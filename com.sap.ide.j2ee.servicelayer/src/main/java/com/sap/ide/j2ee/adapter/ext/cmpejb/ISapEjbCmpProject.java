package com.sap.ide.j2ee.adapter.ext.cmpejb;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * The server's view of the container-managed persistence of an EJB module project.
 */
public interface ISapEjbCmpProject extends IDescriptorProject {

	/** The server descriptor META-INF/persistent.xml. */
	IDeploymentDescriptor getPersistentEjbMap();
}
