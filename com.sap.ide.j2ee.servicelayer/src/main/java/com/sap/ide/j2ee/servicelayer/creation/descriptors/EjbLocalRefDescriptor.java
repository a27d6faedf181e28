/*
 * Carries a local EJB reference: local home and local interface names, link, reference type, JNDI
 * reference name and description. Every field starts unset (null, or 0 for kind) and only changes
 * through its setter; nothing is checked or derived.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbLocalRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;

public class EjbLocalRefDescriptor implements IEjbLocalRefDescriptor {
	private String localHome;
	private String local;
	/**
	 * Unlike EjbViewRefDescriptor, whose kind is fixed at 1, this kind is whatever setKind last
	 * stored, 0 by default.
	 */
	private int kind;
	private String ejbLink;
	private String ejbRefType;
	private JNDIName ejbRefName;

	public String getLocalHome() {
		return localHome;
	}

	public String getLocal() {
		return local;
	}

	private String description;

	public EjbLocalRefDescriptor() {
		super();
	}

	public int getKind() {
		return kind;
	}

	public String getEjbLink() {
		return ejbLink;
	}

	public String getEjbRefType() {
		return ejbRefType;
	}

	public JNDIName getEjbRefName() {
		return ejbRefName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEjbLink(String ejbLink) {
		this.ejbLink = ejbLink;
	}

	public void setEjbRefName(JNDIName ejbRefName) {
		this.ejbRefName = ejbRefName;
	}

	public void setEjbRefType(String ejbRefType) {
		this.ejbRefType = ejbRefType;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setLocalHome(String localHome) {
		this.localHome = localHome;
	}

}
