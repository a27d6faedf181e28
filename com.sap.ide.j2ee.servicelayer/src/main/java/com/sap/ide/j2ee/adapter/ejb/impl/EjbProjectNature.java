package com.sap.ide.j2ee.adapter.ejb.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ejb.ejbNature: the J2EE model of an EJB module project, whose
 * descriptor is META-INF/ejb-jar.xml of its component.
 */
public class EjbProjectNature extends J2EEProjectNature implements IEjbProject {

	private EjbJarModel ejbJar;

	public EjbProjectNature() {
		super("jst.ejb", BasicConstants.NATURE.EJB, "META-INF/ejb-jar.xml", "ejb-jar");
	}

	/**
	 * Lazily creates the single model of this nature. The lock makes all callers share that one
	 * instance.
	 */
	public synchronized IEjbJar getEjbJar() {
		if (ejbJar == null) {
			ejbJar = new EjbJarModel(descriptorFile(), this);
		}
		return ejbJar;
	}

	public IDeploymentDescriptor getDeploymentDescriptor() {
		return getEjbJar();
	}
}
