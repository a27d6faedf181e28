/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the REST resources of a
 * destination are answered by the file store of its system on this machine (FileStoreResource).
 */
package com.sap.adt.communication.resources;

import com.sap.adt.communication.destinations.AdtDestinationRegistryFactory;
import com.sap.adt.destinations.model.IDestinationData;

import java.io.File;
import java.net.URI;

public final class AdtRestResourceFactory {

	private AdtRestResourceFactory() {
	}

	public static IRestResourceFactory createRestResourceFactory() {
		return new IRestResourceFactory() {
			@Override
			public IRestResource createResourceWithStatelessSession(URI uri, String destinationId) {
				IDestinationData destination = AdtDestinationRegistryFactory.getDestinationRegistry().getDestination(destinationId);
				File system = destination != null ? destination.getSystemConfiguration() : null;
				if (system == null) {
					throw new ResourceException(503, "ExceptionSystemNotAvailable",
							"No system for destination " + destinationId + " on this machine", null);
				}
				return new FileStoreResource(system, uri);
			}
		};
	}
}
