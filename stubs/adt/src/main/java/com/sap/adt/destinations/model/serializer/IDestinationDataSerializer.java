/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): writes a destination.
 */
package com.sap.adt.destinations.model.serializer;

import com.sap.adt.destinations.model.IDestinationData;

import java.io.IOException;
import java.io.InputStream;

public interface IDestinationDataSerializer {

	/** @return the serialized destination, to be read by AdtDestinationDataFactory.createDestinationData */
	InputStream serializeToByteArray(IDestinationData destinationData) throws IOException;
}
