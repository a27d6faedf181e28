package com.sap.ide.j2ee.adapter.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A J2EE module or application project: its project, module kind (nature), versions, URI in
 * an EAR and deployment descriptor.
 */
public interface IJ2EEProject extends IJ2EEElement {

	IProject getProject();

	IJavaProject getJ2EEProject();

	String getNatureId();

	/**
	 * The J2EE version (14 or 50).
	 */
	int getVersion();

	/**
	 * The version of the module kind's specification (e.g. 25 for servlet 2.5).
	 */
	int getModuleVersion();

	/**
	 * moduleVersion is in the same digits-only form as getModuleVersion, e.g. 25 for 2.5 and 30
	 * for 3.0.
	 */
	void setVersion(int version, int moduleVersion) throws J2EEException;

	String getURI();

	void setURI(String uri, IProgressMonitor monitor);

	IDeploymentDescriptor getDeploymentDescriptor();

	IVirtualComponent getWtpComponent();
}
