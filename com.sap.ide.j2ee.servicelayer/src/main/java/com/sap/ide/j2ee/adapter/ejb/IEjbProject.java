package com.sap.ide.j2ee.adapter.ejb;

import com.sap.ide.j2ee.adapter.core.IDescriptorProject;

/**
 * An EJB module project.
 */
public interface IEjbProject extends IDescriptorProject {

	/**
	 * The EJB deployment descriptor model of this project.
	 */
	IEjbJar getEjbJar();
}
