// Stands in for the exchange infrastructure's property API (com.sap.aii.util.prop): a source of settings.
package com.sap.aii.util.prop.api;

public interface PropertySource {
	String getProperty(String key);

	void setProperty(String key, String value);
}
