/*
 * Describes a message-driven bean for creation by adding transaction type, message selector and
 * destination type to the base EJB descriptor. Each of the three starts with a default that its
 * setter overwrites, and the getters return the current value unchanged.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbLocalRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IActivationConfigDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IMessageDrivenDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISecurityIdentityDescriptor;

public class MessageDrivenEjbDescriptor extends AbstractEjbDescriptor implements IMessageDrivenDescriptor {

	/**
	 * Because of these defaults, a descriptor built only from a name reports transaction type
	 * "Container", destination type "javax.jms.Queue" and no selector.
	 */
	private String transactionType = "Container";
	/**
	 * Null stays null: unlike MessagePropsDescriptor, no placeholder text is substituted while the
	 * selector is unset.
	 */
	private String messageSelector = null;
	private String destinationType = "javax.jms.Queue";

	public MessageDrivenEjbDescriptor(String ejbName) {
		// Passes the name and the fixed value 4 to AbstractEjbDescriptor; this constructor gives
		// callers no way to choose another value.
		super(ejbName, 4);		
	}

	public String getTransactionType() {
		return transactionType;
	}

	public String getMessageSelector() {
		return messageSelector;
	}

	public String getDestinationType() {
		return destinationType;
	}

	/**
	 * Setting null here stores null, so the queue default is lost, not restored.
	 */
	public void setDestinationType(String destinationType) {
		this.destinationType = destinationType;
	}

	public void setMessageSelector(String messageSelector) {
		this.messageSelector = messageSelector;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * Always returns null, so callers must handle a missing activation config.
	 */
	public IActivationConfigDescriptor getActivationConfig() {
		return null;
	}

	// --- no implementation now ---

	public void setSecurityIdentityDescriptor(ISecurityIdentityDescriptor securityIdentityDescriptor) {
		throw new RuntimeException("Not implemented yet");
	}

	public void setEnvEntryDescriptors(IEnvEntryDescriptor[] envEntryDescriptors) {
		throw new RuntimeException("Not implemented yet");

	}
	public void setResourceEnvRefDescriptors(IResourceEnvRefDescriptor[] resourceEnvRefDescriptors) {
		throw new RuntimeException("Not implemented yet");

	}
	public void setEjbRefDescriptors(IEjbRefDescriptor[] ejbRefDescriptors) {
		throw new RuntimeException("Not implemented yet");

	}
	public void setEjbLocalRefDescriptors(IEjbLocalRefDescriptor[] ejbLocalRefDescriptors) {
		throw new RuntimeException("Not implemented yet");

	}
	public void setResourceRefDescriptors(IResourceRefDescriptor[] resourceRefDescriptors) {
		throw new RuntimeException("Not implemented yet");

	}

}
