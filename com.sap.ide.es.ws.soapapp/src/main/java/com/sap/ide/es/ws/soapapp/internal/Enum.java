package com.sap.ide.es.ws.soapapp.internal;

/**
 * Only contains hasMoreElements() and nextElement().
 */
public interface Enum extends java.util.Enumeration<EnumValue> {
	/**
	 * Callers should check this before each nextElement call.
	 */
	public boolean hasMoreElements();
	public EnumValue nextElement();
}
