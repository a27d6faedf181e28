/*
 * Stand-in for the ABAP development tools transport API (com.sap.adt): the transport system of a
 * destination's system is the file transports.properties in its folder on this machine
 * (see TransportData).
 */
package com.sap.adt.transport;

import com.sap.adt.communication.destinations.AdtDestinationRegistryFactory;
import com.sap.adt.destinations.model.IDestinationData;

import java.io.File;

public final class AdtTransportServiceFactory {

	private AdtTransportServiceFactory() {
	}

	public static IAdtTransportService createTransportService(final String destinationId) {
		return (object, packageName, newObject) -> {
			IDestinationData destination = AdtDestinationRegistryFactory.getDestinationRegistry().getDestination(destinationId);
			File system = destination != null ? destination.getSystemConfiguration() : null;
			if (system == null) {
				throw new IllegalStateException("No system for destination " + destinationId + " on this machine"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return new TransportData(system).check(TransportData.objectName(object.getUri()), packageName, newObject);
		};
	}
}
