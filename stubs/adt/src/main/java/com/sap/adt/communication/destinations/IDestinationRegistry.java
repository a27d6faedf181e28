/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the destinations known in
 * this session, by id.
 */
package com.sap.adt.communication.destinations;

import com.sap.adt.destinations.model.IDestinationData;

public interface IDestinationRegistry {

	void register(IDestinationData destination);

	void unregister(String destinationId);

	/** @return the destination, <code>null</code> if none is registered under the id */
	IDestinationData getDestination(String destinationId);
}
