// Stands in for the RFC metadata access API (com.sap.mdi): entry to the metadata of a connected system.
package com.sap.mdi;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;

public class ObjectFactory {
	private final JCO.Client client;

	public ObjectFactory(JCO.Client client) {
		if (!client.isAlive()) {
			throw new ObjectFactoryException("The client is not connected");
		}
		this.client = client;
	}

	public Rfm getRfm(String name) throws MetaDataAccessException {
		try {
			return new Rfm(client.getFunction(name));
		} catch (JCO.Exception e) {
			throw new MetaDataAccessException(e.getMessage());
		}
	}

	/** Whether the system offers a feature such as "AKH" or "RFM_RELEASED". */
	public boolean isSupported(String feature) {
		return client.isSupported(feature);
	}

	public AKHNode getAKHRoot() throws MetaDataAccessException {
		if (!isSupported("AKH")) {
			throw new MetaDataAccessException("The system has no application component hierarchy");
		}
		return new AKHNode(client.getComponentRoot(), null);
	}

	/** The home of the system's function modules: its search returns the modules that match. */
	public Rfms getRfms() {
		return new Rfms(client, new ArrayList<Rfm>());
	}
}
