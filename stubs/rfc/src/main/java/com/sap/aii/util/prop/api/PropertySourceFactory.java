// Stands in for the exchange infrastructure's property API (com.sap.aii.util.prop): the installed property source.
package com.sap.aii.util.prop.api;

public class PropertySourceFactory {
	private static PropertySource propertySource;

	public static void setPropertySource(PropertySource source) {
		propertySource = source;
	}

	public static PropertySource getPropertySource() {
		return propertySource;
	}
}
