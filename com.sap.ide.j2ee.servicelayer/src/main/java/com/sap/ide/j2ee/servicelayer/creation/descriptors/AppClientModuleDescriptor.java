/*
 * Describes an application client module: the URI is copied from the project at construction, the
 * kind is fixed at 4, and the alternate descriptor stays null until it is set.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.descriptor.IApplicationClientModuleDescriptor;

public class AppClientModuleDescriptor implements IApplicationClientModuleDescriptor {

	private String altDD;
	private String uri;


	public AppClientModuleDescriptor(IJ2EEProject prj)
	{
		this.uri = prj.getURI();
	}
	
	public int getKind() {
		return 4;
	}

	public String getAltDd() {
		return altDD;
	}

	public String getUri() {
		return uri;
	}

	public void setAltDD(String altDD) {
		this.altDD = altDD;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Writes the same field as setAltDD, so either spelling updates what getAltDd returns.
	 */
	public void setAltDd(String altDd) {
		altDD = altDd;
	}

}
