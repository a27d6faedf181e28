// Stands in for the exchange infrastructure's settings (com.sap.aii.util.misc): read and written through the
// property source installed with PropertySourceFactory.
package com.sap.aii.util.misc.api;

import com.sap.aii.util.prop.api.PropertySourceFactory;

public class AIIProperties {
	private static final AIIProperties INSTANCE = new AIIProperties();

	public static AIIProperties getInstance() {
		return INSTANCE;
	}

	public String getProperty(String key) {
		return PropertySourceFactory.getPropertySource().getProperty(key);
	}

	public void setProperty(String key, String value) {
		PropertySourceFactory.getPropertySource().setProperty(key, value);
	}
}
