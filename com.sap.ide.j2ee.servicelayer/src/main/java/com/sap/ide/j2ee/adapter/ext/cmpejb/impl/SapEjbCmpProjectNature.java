package com.sap.ide.j2ee.adapter.ext.cmpejb.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.J2EEProjectNature;
import com.sap.ide.j2ee.adapter.ext.cmpejb.ISapEjbCmpProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.cmpejb.cmpejbNature: the server's view of the
 * container-managed persistence of an EJB module project, whose descriptor is
 * META-INF/persistent.xml.
 */
public class SapEjbCmpProjectNature extends J2EEProjectNature implements ISapEjbCmpProject {

	public SapEjbCmpProjectNature() {
		// Shares facet jst.ejb with the EJB nature. It extends J2EEProjectNature directly, so it
		// keeps no archive name or extension.
		super("jst.ejb", BasicConstants.NATURE.EJB_CMP_EXT, "META-INF/persistent.xml", "persistent-ejb-map");
	}

	public IDeploymentDescriptor getPersistentEjbMap() {
		return getDeploymentDescriptor();
	}
}
