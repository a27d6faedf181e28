/*
 * Ties an enterprise application project nature to its application model, which is built once, on
 * first request, from descriptorFile().
 */
package com.sap.ide.j2ee.adapter.ear.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ear.IApplication;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ear.earNature: the J2EE model of an enterprise application
 * project, whose descriptor is META-INF/application.xml of its component.
 */
public class EarProjectNature extends J2EEProjectNature implements IEarProject {

	private ApplicationModel application;

	public EarProjectNature() {
		super("jst.ear", BasicConstants.NATURE.EAR, "META-INF/application.xml", "application");
	}

	/**
	 * Synchronized so that concurrent first calls build only one model; later calls return the
	 * same instance.
	 */
	public synchronized IApplication getApplication() {
		if (application == null) {
			application = new ApplicationModel(descriptorFile(), this);
		}
		return application;
	}

	public IDeploymentDescriptor getDeploymentDescriptor() {
		// Works only while the application model also implements IDeploymentDescriptor; otherwise
		// the cast throws.
		return (IDeploymentDescriptor) getApplication();
	}
}
