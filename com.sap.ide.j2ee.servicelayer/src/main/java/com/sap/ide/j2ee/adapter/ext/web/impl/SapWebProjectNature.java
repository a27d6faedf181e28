package com.sap.ide.j2ee.adapter.ext.web.impl;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.ext.core.archive.impl.SapArchiveProjectNature;
import com.sap.ide.j2ee.adapter.ext.web.ISapWebProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * The nature com.sap.ide.j2ee.adapter.ext.web.webNature: the server's view of a web module
 * project, whose descriptor is WEB-INF/web-j2ee-engine.xml.
 */
public class SapWebProjectNature extends SapArchiveProjectNature implements ISapWebProject {

	public SapWebProjectNature() {
		// The descriptor lives under WEB-INF, unlike the other natures' META-INF. The archive
		// extension defaults to war.
		super("jst.web", BasicConstants.NATURE.WEB_EXT, "WEB-INF/web-j2ee-engine.xml", "web-j2ee-engine", "war");
	}

	public IDeploymentDescriptor getWebJ2eeEngine() {
		return getDeploymentDescriptor();
	}
}
