package com.sap.ide.es.ws.soapapp.internal;

/**
 * Only contains hasMoreElements() and nextElement().
 */
public interface Enum {
	/**
	 * Callers should check this before each nextElement call.
	 */
	public boolean hasMoreElements();
	public EnumValue nextElement();
}
