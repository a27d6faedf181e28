package com.sap.ide.j2ee.adapter.ext.ejb.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.ext.core.archive.impl.SapArchiveProjectNature;
import com.sap.ide.j2ee.adapter.ext.ejb.ISapEjbProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.ejb.ejbNature: the server's view of an EJB module
 * project, whose descriptor is META-INF/ejb-j2ee-engine.xml.
 */
public class SapEjbProjectNature extends SapArchiveProjectNature implements ISapEjbProject {

	public SapEjbProjectNature() {
		// Shares facet jst.ejb with the CMP nature but uses ejb-j2ee-engine.xml and a jar archive.
		super("jst.ejb", BasicConstants.NATURE.EJB_EXT, "META-INF/ejb-j2ee-engine.xml", "ejb-j2ee-engine", "jar");
	}

	public IDeploymentDescriptor getEjbJ2eeEngine() {
		return getDeploymentDescriptor();
	}
}
