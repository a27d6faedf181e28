/*
 * Read-only description of a feature: its name, texts (also per language), properties, required
 * and visible flags, and a scope given by one of the three constants.
 */
package com.sap.ide.es.ws.soapapp.internal;

public interface FeatureDt {
	
	public static final int SCOPE_OPERATION = 1;

	public static final int SCOPE_VI = 2;

	public static final int SCOPE_WS = 3;

	public String getName();

	public String getLanguage();
	
	public String getDescription();
	
	public String getDescription(String language);
	
	public String getDisplayName();
	
	public String getDisplayName(String language);
	
	public PropertyDt[] getProperties();
	
	public boolean isRequired();
	
	public boolean isVisible();

	public int getScope();
	
}
