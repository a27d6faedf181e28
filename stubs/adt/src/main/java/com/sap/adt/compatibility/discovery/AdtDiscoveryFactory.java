/*
 * Stand-in for the ABAP development tools discovery API (com.sap.adt): a system offers the collection
 * of category scheme .../<category> and term <term> when its folder on this machine holds
 * <category>/<term>; the collection's URI is /sap/bc/adt/<category>/<term>, with a trailing slash for
 * a folder.
 */
package com.sap.adt.compatibility.discovery;

import com.sap.adt.communication.destinations.AdtDestinationRegistryFactory;
import com.sap.adt.destinations.model.IDestinationData;

import java.io.File;
import java.net.URI;

public final class AdtDiscoveryFactory {

	public static final URI RESOURCE_URI = URI.create("/sap/bc/adt/discovery"); //$NON-NLS-1$

	private AdtDiscoveryFactory() {
	}

	public static IAdtDiscovery createDiscovery(final String destinationId, URI discoveryUri) {
		return (scheme, term, monitor) -> {
			IDestinationData destination = AdtDestinationRegistryFactory.getDestinationRegistry().getDestination(destinationId);
			File system = destination != null ? destination.getSystemConfiguration() : null;
			if (system == null) {
				return null;
			}
			String category = scheme.substring(scheme.lastIndexOf('/') + 1);
			File collection = new File(new File(system, category), term);
			if (!collection.exists()) {
				return null;
			}
			URI uri = URI.create("/sap/bc/adt/" + category + '/' + term + (collection.isDirectory() ? "/" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return () -> uri;
		};
	}
}
