/*
 * Abstract base for EJB reference descriptors, holding the link, JNDI reference name, reference
 * type and description, all null until set. The kind is 1 for every subclass that does not
 * override getKind.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbViewRefDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;

public abstract class EjbViewRefDescriptor implements IEjbViewRefDescriptor {
	/**
	 * Protected, so subclasses such as EjbRefDescriptor can read and write these fields directly
	 * as well as through the setters.
	 */
	protected String ejbLink;
	protected JNDIName ejbRefName;
	protected String ejbRefType;
	protected String description;

	public EjbViewRefDescriptor() {
		super();
	}

	public int getKind() {
		return 1;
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
}
