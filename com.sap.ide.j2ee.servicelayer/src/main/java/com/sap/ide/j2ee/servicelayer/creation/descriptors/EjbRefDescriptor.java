/*
 * Adds home and remote interface names to the shared reference fields of EjbViewRefDescriptor and
 * inherits its kind of 1.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbRefDescriptor;

public class EjbRefDescriptor extends EjbViewRefDescriptor implements IEjbRefDescriptor {

	String home;
	String remote;

	public void setHome(String _home) {
		home = _home;
	}

	public void setRemote(String _remote) {
		remote = _remote;
	}

	public EjbRefDescriptor(String _home, String _remote) {
		super();
		home = _home;
		remote = _remote;
	}

	/**
	 * Leaves home and remote null until their setters run.
	 */
	public EjbRefDescriptor() {
	}

	public String getHome() {
		return home;
	}

	public String getRemote() {
		return remote;
	}
}
