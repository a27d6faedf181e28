/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): creates destinations and
 * registers them, so that REST calls can name them by id.
 */
package com.sap.adt.destinations.model;

import com.sap.adt.communication.destinations.AdtDestinationRegistryFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AdtDestinationDataFactory {

	static final String KEY_ID = "id"; //$NON-NLS-1$

	static final String KEY_SYSTEM = "systemConfiguration"; //$NON-NLS-1$

	private AdtDestinationDataFactory() {
	}

	/** Reads a destination written by the destination serializer. */
	public static IDestinationData createDestinationData(InputStream in) throws IOException {
		Properties properties = new Properties();
		properties.load(in);
		String id = properties.getProperty(KEY_ID);
		if (id == null) {
			throw new IOException("Destination data without id"); //$NON-NLS-1$
		}
		return register(new DestinationData(id, properties.getProperty(KEY_SYSTEM)));
	}

	public static IDestinationDataWritable newDestinationData(String id) {
		return (IDestinationDataWritable) register(new DestinationData(id, null));
	}

	private static IDestinationData register(DestinationData destination) {
		AdtDestinationRegistryFactory.getDestinationRegistry().register(destination);
		return destination;
	}
}
