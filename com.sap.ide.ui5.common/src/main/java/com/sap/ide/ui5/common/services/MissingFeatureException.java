/*
 * Unchecked exception naming a feature that must be installed. getMessage gives a fixed English
 * text with the id only, while getLocalizedMessage fills the plugin's message template.
 */
package com.sap.ide.ui5.common.services;

import com.sap.ide.ui5.common.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * Missing feature
 */
public class MissingFeatureException extends RuntimeException {
	
	private static final long serialVersionUID = -1884277374534263411L;

	private final String featureId;
	private final String functionalityMessage;
	private final String featureDescription;

	public MissingFeatureException(String featureId, String functionalityMessage) {
		// No description is given, so bind argument 1 becomes an empty string.
		this(featureId, "", functionalityMessage); 
	}
	
	public MissingFeatureException(String featureId, String featureDescription, String functionalityMessage) {
		this.featureId = featureId;
		this.featureDescription = featureDescription;
		this.functionalityMessage = functionalityMessage;
	}
	
	@Override
	public String getMessage() {
		return "Please install feature "+ featureId;
	}
	
	@Override
	public String getLocalizedMessage() {
		// Arguments 0, 1 and 2 are the id, description and functionality message.
		return NLS.bind(Messages.MissingFeatureException_InstallFeature, new Object[]{featureId, featureDescription, functionalityMessage});
	}
}
