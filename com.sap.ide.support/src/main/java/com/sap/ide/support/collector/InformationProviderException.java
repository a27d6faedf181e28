package com.sap.ide.support.collector;

/**
 * Thrown by an {@link IInformationProvider} that cannot read its data.
 */
public class InformationProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String providerId;

	public InformationProviderException(String providerId, Throwable cause) {
		// The detail message becomes the cause's toString(), so no text is kept separately.
		super(cause);
		this.providerId = providerId;
	}

	public String getProviderId() {
		return providerId;
	}
}
