/*
 * Read-only description of one feature property: name, texts, required and visible flags, an
 * optional default value and an enumeration of possible values.
 */
package com.sap.ide.es.ws.soapapp.internal;

import java.util.Enumeration;

public interface PropertyDt {

	public String getName();
	
	public String getDescription();
	
	public String getDisplayName();
	
	public String getLanguage();
	
	public boolean hasDefault();
	
	public String getDefaultValue();
	
	public boolean isRequired();
	
	public boolean isVisible();

	public Enumeration getPossibleValues();

}
