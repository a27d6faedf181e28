/*
 * Stand-in for the ABAP development tools destinations API (com.sap.adt): writes a destination as
 * properties (id, systemConfiguration).
 */
package com.sap.adt.destinations.model.serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

public final class AdtDestinationDataSerializerFactory {

	private AdtDestinationDataSerializerFactory() {
	}

	public static IDestinationDataSerializer createSerializer() {
		return destinationData -> {
			Properties properties = new Properties();
			properties.setProperty("id", destinationData.getId()); //$NON-NLS-1$
			if (destinationData.getSystemConfigurationName() != null) {
				properties.setProperty("systemConfiguration", destinationData.getSystemConfigurationName()); //$NON-NLS-1$
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			properties.store(out, null);
			return new ByteArrayInputStream(out.toByteArray());
		};
	}
}
