// Stands in for the exchange infrastructure's property API (com.sap.aii.util.prop): settings kept in a Properties
// object, each key read and written with the given prefix.
package com.sap.aii.util.prop.impl;

import com.sap.aii.util.prop.api.PropertySource;

import java.util.Properties;

public class BasicPropertySource implements PropertySource {
	private final Properties properties;
	private final String prefix;

	public BasicPropertySource(Properties properties, String prefix) {
		this.properties = properties;
		this.prefix = prefix;
	}

	public String getProperty(String key) {
		return properties.getProperty(prefix + key);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(prefix + key, value);
	}
}
