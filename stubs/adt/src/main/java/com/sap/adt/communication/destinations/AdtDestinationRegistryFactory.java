/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the destinations known in
 * this session, by id.
 */
package com.sap.adt.communication.destinations;

import com.sap.adt.destinations.model.IDestinationData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdtDestinationRegistryFactory {

	private static final IDestinationRegistry REGISTRY = new IDestinationRegistry() {
		private final Map<String, IDestinationData> destinations = new ConcurrentHashMap<>();

		@Override
		public void register(IDestinationData destination) {
			destinations.put(destination.getId(), destination);
		}

		@Override
		public void unregister(String destinationId) {
			destinations.remove(destinationId);
		}

		@Override
		public IDestinationData getDestination(String destinationId) {
			return destinations.get(destinationId);
		}
	};

	private AdtDestinationRegistryFactory() {
	}

	public static IDestinationRegistry getDestinationRegistry() {
		return REGISTRY;
	}
}
