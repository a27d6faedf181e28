/*
 * Describes a session bean by its name and a session type string, built on
 * AccessibleEjbDescriptor. The transaction type is fixed and the service endpoint is not
 * supported.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISessionDescriptor;

/**
 * @see ISessionDescriptor
 */

public class SessionEjbDescriptor extends AccessibleEjbDescriptor implements ISessionDescriptor {
	
	/**
	 * Package-private and never assigned in this class, so both stay null unless code in the same
	 * package or a subclass sets them.
	 */
	ILocalClientViewDescriptor localView;
	IRemoteClientViewDescriptor remoteView;
	
	private String sessionType = "";
	
	public SessionEjbDescriptor(String ejbName, String sessionType) {
		// Passes the bean name and a fixed 2 to the superclass; sessionType then replaces its ""
		// initializer with the given value, which may be null.
		super(ejbName, 2);
		this.sessionType = sessionType;
	}

	/**
	 * @see ISessionDescriptor#getSessionType()
	 */
	public String getSessionType() {
		return sessionType;
	}

	/**
	 * @see ISessionDescriptor#setSessionType()
	 */
	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	/**
	 * This descriptor provides only CMT, therefore returning it.
	 * @see ISessionDescriptor#getTransactionType()
	 */
	public String getTransactionType() {
		// Returns the same constant on every call, whatever was passed elsewhere.
		return "Container";
	}

	/**
	 * No support.
	 * @see ISessionDescriptor#getServiceEndpoint()
	 */
	public ITypeCreationDescriptor getServiceEndpoint() {
		return null;
	}

	/**
	 * Not implemented.
	 * @see ISessionDescriptor#setTransactionType()
	 */
	public void setTransactionType(String transactionType) {
		
		// Every call throws, so the transaction type can never differ from the constant
		// getTransactionType returns.
		throw new RuntimeException("Not implemented yet");
	}

	/**
	 * Not implemented.
	 * @see ISessionDescriptor#setServiceEndpoint()
	 */
	public void setServiceEndpoint(ITypeCreationDescriptor servEndpointDescr) {
		
	}
}
