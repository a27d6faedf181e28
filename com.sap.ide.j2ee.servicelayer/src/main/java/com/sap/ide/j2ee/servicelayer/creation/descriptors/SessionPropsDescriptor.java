/*
 * Holds session bean properties on top of BeanPropsDescriptor: a timeout, whether open resources
 * are kept, and a passivation descriptor. BeanPropsDescriptor receives an empty custom property
 * array, and each getter here returns exactly what its setter last stored.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.ICustomPropertyDescriptor;
import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IPassivationDescriptor;
import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.ISessionPropsDescriptor;

/**
 * @see ISessionPropsDescriptor
 */

public class SessionPropsDescriptor extends BeanPropsDescriptor implements ISessionPropsDescriptor {
	/**
	 * Boxed, package-private fields; all three are null until set, so callers must read null as
	 * unset rather than as zero or false.
	 */
	Integer sessionTimeout;
	Boolean keepsOpenResources;
	IPassivationDescriptor passivationDescriptor = null;
	
	public SessionPropsDescriptor() {
		// Starts with no custom properties by passing a zero-length array rather than null,
		// together with a fixed 4 for the superclass.
		super(new ICustomPropertyDescriptor[0], 4);
	}	

	/**
	 * @see ISessionPropsDescriptor#getSessionTimeout()
	 */
	public Integer getSessionTimeout() {
		return sessionTimeout;
	}

	/**
	 * @see ISessionPropsDescriptor#isKeepsOpenResources()
	 */
	public Boolean isKeepsOpenResources() {
		return keepsOpenResources;
	}

	/**
	 * @see ISessionPropsDescriptor#getPassivationDescriptor()
	 */
	public IPassivationDescriptor getPassivationDescriptor() {
		return passivationDescriptor;
	}

	/**
	 * @see ISessionPropsDescriptor#setKeepsOpenResources()
	 */
	public void setKeepsOpenResources(Boolean keepsOpenResources) {
		this.keepsOpenResources = keepsOpenResources;
	}

	/**
	 * @see ISessionPropsDescriptor#setPassivationDescriptor()
	 */
	public void setPassivationDescriptor(IPassivationDescriptor passivationDescriptor) {
		this.passivationDescriptor = passivationDescriptor;
	}

	/**
	 * @see ISessionPropsDescriptor#setSessionTimeout()
	 */
	public void setSessionTimeout(Integer sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}
}
